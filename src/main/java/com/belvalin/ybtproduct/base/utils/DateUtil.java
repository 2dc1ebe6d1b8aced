package com.belvalin.ybtproduct.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public class DateUtil {

    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /** Now, in the given format (e.g. "yyyyMMdd"). */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /** A time in milliseconds in the given format; "" for none. */
    public static String getStringByFormat(Long milliseconds, String format) {
        if (milliseconds == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(milliseconds));
    }
}
