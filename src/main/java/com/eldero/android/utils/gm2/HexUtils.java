package com.eldero.android.utils.gm2;

public class HexUtils {
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) throw new IllegalArgumentException("hex: " + hex);
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("hex: " + hex);
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }

    public static String bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
