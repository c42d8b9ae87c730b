/*
 * Stand-in: the decoder of the app's hidden strings is not part of this project.
 * This one decodes nothing and gives no text, so that StringConstants loads.
 */
package app.vpn.strings;

public class StringDecoder {

	/**
	 * Returns null for every input, so any caller of decode always receives null.
	 */
	public static String decode(byte[] encoded) {
		return null;
	}
}
