package com.belvalin.ybtproduct.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String checks and formatting.
 */
public class StrUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** 13812345678 -> 138****5678; shorter strings are returned as they are. */
    public static String getMaskedMobileNo(String mobileNo) {
        if (mobileNo == null || mobileNo.length() < 11) {
            return mobileNo;
        }
        return mobileNo.substring(0, 3) + "****" + mobileNo.substring(mobileNo.length() - 4);
    }

    /** A price with two decimals, e.g. 12.5 -> "12.50". */
    public static String getBigDecimalStringPrice(BigDecimal price) {
        if (price == null) {
            return "0.00";
        }
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A mainland mobile number has 11 digits. */
    public static boolean isMobileNoLength(String mobileNo) {
        return isExactLengthNum(mobileNo, 11);
    }

    /** True when str is exactly length digits. */
    public static boolean isExactLengthNum(String str, int length) {
        return str != null && str.length() == length && str.matches("[0-9]+");
    }
}
