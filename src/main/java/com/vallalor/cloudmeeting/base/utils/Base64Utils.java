package com.vallalor.cloudmeeting.base.utils;

import android.util.Base64;

/** Base64 (no line wraps) of byte arrays. */
public class Base64Utils {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
