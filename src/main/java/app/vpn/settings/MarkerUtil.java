package app.vpn.settings;

public class MarkerUtil {
	public interface Marker{}
	
	public static void inspect(Object tested) {
		if(tested instanceof Marker) {
			Marker m = (Marker) tested;
		}
	}
}
