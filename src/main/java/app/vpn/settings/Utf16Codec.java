/*
 * Turns text into a storable Base64 form and back. Both directions need the same charset name, and
 * the Base64 flag stays NO_WRAP on both sides, so the output never contains line breaks.
 */
package app.vpn.settings;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Stored form of PrefsWrapper's keys and values: the text's bytes in the named charset, in Base64.
 */
public class Utf16Codec {

	public static byte[] encode(String text, String charsetName) throws UnsupportedEncodingException {
		// Example: encode("b", "UTF-8") gives the single byte 0x62, which becomes the ASCII bytes
		// of "Yg==".
		return Base64.encode(text.getBytes(charsetName), Base64.NO_WRAP);
	}

	/**
	 * Reverses encode: gives the original text's bytes in the default charset.
	 * Throws on null or on text not in Base64.
	 */
	public static byte[] decode(String encoded, String charsetName) throws UnsupportedEncodingException {
		// The decoded bytes are read as text in charsetName and then re-encoded with the platform
		// default, so the result matches the original bytes only when both charsets agree.
		return new String(Base64.decode(encoded, Base64.NO_WRAP), charsetName).getBytes();
	}
}
