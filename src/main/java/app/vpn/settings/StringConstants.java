package app.vpn.settings;

import app.vpn.strings.StringDecoder;

public class StringConstants {
    public static String firstValue=StringDecoder.decode(
            new byte[]{});

    public static String secondValue=StringDecoder.decode(
            new byte[]{});
    public static String thirdValue=StringDecoder.decode(
            new byte[]{});
    public static String fourthValue =StringDecoder.decode(
            new byte[]{});
}
