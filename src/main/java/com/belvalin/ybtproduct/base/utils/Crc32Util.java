package com.belvalin.ybtproduct.base.utils;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class Crc32Util {

    /** The CRC32 of the text, as a hex string (used as a pref key). */
    public static String Crc32(String s) {
        CRC32 crc = new CRC32();
        crc.update(s.getBytes(StandardCharsets.UTF_8));
        return Long.toHexString(crc.getValue());
    }
}
