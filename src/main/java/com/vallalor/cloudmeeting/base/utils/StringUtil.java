/*
 * String helpers: null-to-empty conversion, truncation by GB2312 byte length with a trailing
 * "...", checks for lowercase, uppercase, digit and non-word characters, and an IPv4 dotted-quad
 * check.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static  String nullToEmpty(String str){
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static  String truncateToBytes(String str,int length){

        if(str == null ||str.isEmpty()) return "";
        boolean isAppend = false;

        char[] array = str.toCharArray();

        StringBuilder name = new StringBuilder();
        try {
            int index = 0;
            for (char item : array){
                // Each char is measured by its GB2312 encoding, where Chinese characters take 2
                // bytes and ASCII 1: with length 5, "ab中文" counts 1, 2, 4, then 6 at 文 and stops,
                // returning "ab中..."; the "..." is not counted against length.
                index += String.valueOf(item).getBytes("GB2312").length;
                if(index >length){
                    isAppend = true;
                    break;
                }
                name.append(item);
            }
        }catch (Exception e){
            e.printStackTrace();
            // If encoding throws, the input comes back unshortened.
            return str;
        }

        str = name.toString();

        if(isAppend)
        {
            str +="...";
        }
        return  str;

    }

    public static boolean containsLowercase(String str) {
        Pattern pattern = Pattern.compile(".*[a-z].*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isNotEmpty(String str){
        return !(str == null || str.isEmpty());
    }

    public static boolean containsDigit(String str) {
        Pattern pattern = Pattern.compile(".*\\d.*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean containsSpecialChar(String str) {
        // \W matches anything outside [A-Za-z0-9_], so a space or a Chinese character counts as
        // special but an underscore does not; like the other contains checks, str must not be
        // null.
        Pattern pattern = Pattern.compile(".*\\W.*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean containsUppercase(String str) {
        Pattern pattern = Pattern.compile(".*[A-Z].*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isValidIpv4(String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }

        // Limit -1 keeps trailing empty parts, so "1.2.3." splits into four parts and is then
        // rejected by the digit check instead of passing the count check.
        String[] ipParts = ip.split("\\.", -1);
        if (ipParts.length != 4) {
            return false;
        }

        if (ip.length() < 7 || ip.length() > 15) {
            return false;
        }

        // Every one of the four numbers must be 1 to 3 digits worth 0..255; leading zeros such as "010" pass.
        for (String part : ipParts) {
            if (!part.matches("[0-9]{1,3}")) {
                return false;
            }

            int value = Integer.parseInt(part);
            if (value < 0 || value > 255) {
                return false;
            }
        }

        return true;
    }

    /** 短字符串长度 */
    public static final int LENGTH_SMALL = 10;
    /** 中等字符串长度 */
    public static final int LENGTH_MEDIUM = 15;
    /** 长字符串长度 */
    public static final int LENGTH_LARGE = 20;
}
