package app.vpn.settings;

import java.net.Socket;

public class SocketGuard {

	public static SocketCheck checker;
	
	public static boolean isAllowed(Socket socket) {
		if (checker == null)
			return false;
		else
			return checker.accept(socket);
	}

	public interface SocketCheck{
		boolean accept(Socket socket);
	}
}
