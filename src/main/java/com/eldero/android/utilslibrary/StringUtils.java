package com.eldero.android.utilslibrary;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern ID_CARD15 = Pattern.compile("^[1-9]\\d{7}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}$");
    private static final Pattern ID_CARD18 = Pattern.compile("^[1-9]\\d{5}(19|20)\\d{2}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}[\\dXx]$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** null, empty or only whitespace */
    public static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }

    /** 15- or 18-digit resident ID number; an 18-digit one must carry the right check digit */
    public static boolean isIDCard(String s) {
        if (s == null) return false;
        if (ID_CARD15.matcher(s).matches()) return true;
        if (!ID_CARD18.matcher(s).matches()) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return Character.toUpperCase(s.charAt(17)) == check[sum % 11];
    }
}
