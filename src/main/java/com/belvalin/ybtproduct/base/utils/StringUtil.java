package com.belvalin.ybtproduct.base.utils;

public class StringUtil {

    /** 320102199001011234 -> 3201**********1234. */
    public static String getMaskedIdNo(String idNo) {
        if (idNo == null || idNo.length() < 8) return idNo;
        StringBuilder sb = new StringBuilder(idNo.substring(0, 4));
        for (int i = 4; i < idNo.length() - 4; i++) sb.append('*');
        return sb.append(idNo.substring(idNo.length() - 4)).toString();
    }

    /** All but the last character masked: 张三 -> *三. */
    public static String getMaskedName(String name) {
        if (name == null || name.length() < 2) return name;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length() - 1; i++) sb.append('*');
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /** Breaks the text into two lines after n characters. */
    public static String get2lineChineseString(String s, int n) {
        if (s == null || s.length() <= n) return s;
        return s.substring(0, n) + "\n" + s.substring(n);
    }
}
