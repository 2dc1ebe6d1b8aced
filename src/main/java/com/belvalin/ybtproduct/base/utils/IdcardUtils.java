package com.belvalin.ybtproduct.base.utils;

/**
 * Chinese resident ID numbers: 18 characters (17 digits and a check character from ISO 7064
 * MOD 11-2) or the old 15 digits.
 */
public class IdcardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validateCard(String idCard) {
        if (idCard == null) return false;
        String card = idCard.trim().toUpperCase();
        if (card.length() == 15) return card.matches("[0-9]{15}");
        if (card.length() != 18 || !card.matches("[0-9]{17}[0-9X]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * WEIGHTS[i];
        return CHECK[sum % 11] == card.charAt(17);
    }

    /** "M" or "F" from the sequence digit; "N" when the number is not valid. */
    public static String getGenderByIdCard(String idCard) {
        if (!validateCard(idCard)) return "N";
        String card = idCard.trim();
        char c = card.length() == 18 ? card.charAt(16) : card.charAt(14);
        return (c - '0') % 2 == 1 ? "M" : "F";
    }
}
