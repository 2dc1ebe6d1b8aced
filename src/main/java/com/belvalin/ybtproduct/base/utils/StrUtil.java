package com.belvalin.ybtproduct.base.utils;

import java.math.BigDecimal;

public class StrUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** 13812345678 -> 138****5678; shorter numbers come back as given. */
    public static String getMaskedMobileNo(String mobile) {
        if (mobile == null || mobile.length() < 11) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static String getBigDecimalStringPrice(BigDecimal price) {
        if (price == null) return "0.00";
        return price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static boolean isMobileNoLength(String mobile) {
        return mobile != null && mobile.length() == 11;
    }

    /** True when s is exactly len digits. */
    public static boolean isExtraLenghNum(String s, int len) {
        return s != null && s.length() == len && s.matches("[0-9]+");
    }
}
