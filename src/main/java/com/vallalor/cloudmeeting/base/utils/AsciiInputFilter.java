/*
 * Input filter for text fields that accepts an insert only when every character is an ASCII
 * letter, digit or one of the listed punctuation marks; any other character, a space included,
 * makes it drop the whole insert rather than just that character.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AsciiInputFilter implements InputFilter{

    private boolean isAllowedChar(char c) {
        String regex = "[a-zA-Z0-9~!@#$%^&*()_+{}|:\"<>?`=\\-\\[\\]\\\\;',.\\/]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(String.valueOf(c));
        return matcher.matches();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                if (type == Character.OTHER_SYMBOL   //emoji
                        || type == Character.SURROGATE) {
                    return "";
                }
                boolean allowed = isAllowedChar(source.charAt(i));
                if (!allowed) {
                    return "";
                }
            }
        }
        // Returning null tells Android to keep the inserted text as typed; deletions, where start
        // equals end, always reach here.
        return null;
    }
}
