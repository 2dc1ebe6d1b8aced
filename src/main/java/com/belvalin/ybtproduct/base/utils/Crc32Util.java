package com.belvalin.ybtproduct.base.utils;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * CRC32 of a string, used to obscure preference keys.
 */
public class Crc32Util {

    public static String Crc32(String str) {
        CRC32 crc32 = new CRC32();
        crc32.update(str.getBytes(StandardCharsets.UTF_8));
        return String.valueOf(crc32.getValue());
    }
}
