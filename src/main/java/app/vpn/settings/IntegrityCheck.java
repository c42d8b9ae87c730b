package app.vpn.settings;

import android.content.Context;

import com.adiba.tunnel.R;

import java.io.UnsupportedEncodingException;

import net.openvpn.openvpn.Util;

/**
 * Exits the process when the app string resource does not match the value from Util.getApp().
 */
public class IntegrityCheck {

	public static void verify(Context c) {
		String appName = null;
		try {
			appName = Util.getApp();
		} catch (UnsupportedEncodingException e) {
		}
		
		if( !c.getString(R.string.app).equals(appName) )
			System.exit(0);
	}
}
