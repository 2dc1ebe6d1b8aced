/*
 * Thin helpers over android.util.Base64, plus a lenient decoder for String input.
 */
package pub.ydl.android;

import android.util.Base64;

public class Base64Util {
    public static String decodeToString(String base64) {
        // A null input gives an empty string rather than an exception.
        if (null == base64) {
            return "";
        }
        // Maps the URL-safe alphabet to the standard one and drops any other character, so a-b_
        // followed by a newline becomes a+b/ before decoding.
        base64 = base64.replaceAll("-", "+")
                .replaceAll("_", "/")
                .replaceAll("[^A-Za-z0-9+/=]", "");
        return decodeToString(base64.getBytes());
    }

    public static String decodeToString(byte[] bytes) {
        // The decoded bytes become a String in the platform default charset.
        return new String(Base64.decode(bytes, Base64.NO_WRAP));
    }

    public static String encodeToString(String payload, int type) {
        return encodeToString(payload.getBytes(), type);
    }

    public static String encodeToString(byte[] payload) {
        return encodeToString(payload, Base64.NO_WRAP);
    }

    public static String encodeToString(byte[] payload, int type) {
        return Base64.encodeToString(payload, type);
    }

    public static String encodeToStringNoWrap(byte[] payload) {
        return encodeToString(payload, Base64.NO_WRAP);
    }

    public static String encodeToStringUrlSafe(byte[] payload) {
        return encodeToString(payload, Base64.URL_SAFE);
    }
}
