/*
 * Builds random strings by picking characters from an alphabet with Math.random, defaulting to 16
 * characters of digits and lowercase letters.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.text.TextUtils;

public class RandomStringUtil {

    /**
     * 默认 16位（0-9a-z）
     */
    public static String randomString(){
       return randomString("0123456789abcdefghijklmnopqrstuvwxyz",16);
    }

    /**
     * 随机字符串
     */
    public static String randomString(String source,int length){
        if (TextUtils.isEmpty(source)) return "";
        StringBuilder stringBuilder = new StringBuilder();
        char[] sourceChars =  source.toCharArray();
        int max = sourceChars.length;
        double count = 0;
        for (int i = 0; i < length; i++) {
            // Math.random is below 1, so the index stays within 0..max-1, e.g. 0.999 * 36
            // truncates to 35; a zero or negative length gives an empty string.
            count = Math.random() * max;
            stringBuilder.append(sourceChars[(int)count]);
        }
        return stringBuilder.toString();
    }

}
