/*
 * Has no state, so every caller gets the same fixed text.
 */
package net.openvpn.openvpn;

import java.io.UnsupportedEncodingException;

public class Util {

	/**
	 * The app's name, which the app string resource must match.
	 */
	public static String getApp() throws UnsupportedEncodingException {
		// The body cannot throw, even though the signature declares UnsupportedEncodingException.
		return "Tunnel";
	}
}
