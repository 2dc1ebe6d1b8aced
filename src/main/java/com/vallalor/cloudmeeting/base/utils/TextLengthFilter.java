/*
 * Input filter that keeps a field within maxLength characters and rejects inserts containing any
 * character outside the set allowed by illegalCharPattern. In either case the whole insert is
 * dropped, never cut down to fit.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制输入总长度，并过滤非法字符
 */
public class TextLengthFilter implements InputFilter {
    int maxLength;

    public TextLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    String chineseRegex="[\\u4e00-\\u9fa5]";
    private int countChineseChars(String s) {
        Pattern p=Pattern.compile(chineseRegex);
        Matcher m=p.matcher(s);
        int sumLen = 0;
        while (m.find()){
            for(int i=0;i<=m.groupCount();i++){
                sumLen += 1;
            }
        }
        return sumLen;
    }

    //非法字符
    Pattern illegalCharPattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {

        // The limit counts the existing text without the replaced range dstart..dend, plus the
        // insert.
        String value = dest.subSequence(0, dstart).toString()
                + charSequence.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()).toString();

        int sumLen = value.length();

        // For example, with maxLength 10 and 8 characters in the field, pasting 3 characters makes
        // sumLen 11 and the paste is dropped whole; length counts chars, so a Chinese character
        // counts as 1.
        if (sumLen <= maxLength)
        {
            Matcher matcher = illegalCharPattern.matcher(charSequence);
            // The negated class makes find() succeed on the first character not listed, and
            // returning "" rejects the insert; returning charSequence keeps it as typed.
            if(matcher.find()) return "";
            return charSequence;
        }
        return "";
    }
}
