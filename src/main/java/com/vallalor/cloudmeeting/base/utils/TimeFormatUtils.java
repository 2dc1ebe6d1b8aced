package com.vallalor.cloudmeeting.base.utils;

import java.util.Locale;
import java.util.TimeZone;

/** Time texts of the meeting screens. */
public class TimeFormatUtils {
    /** Offset of the default time zone from UTC in whole hours (the "zone" request header). */
    public static int getTimeZone() {
        return TimeZone.getDefault().getRawOffset() / TimeConstants.MILLIS_PER_HOUR;
    }

    /** mm:ss of a countdown in milliseconds (rounded up to the second). */
    public static String formatCountDown(long millis) {
        long seconds = Math.max(0, (millis + 999) / 1000);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** HH:mm:ss of a span in milliseconds. */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / TimeConstants.MILLIS_PER_SECOND);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Meeting duration: mm:ss under an hour, HH:mm:ss from one hour. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / TimeConstants.MILLIS_PER_SECOND);
        if (seconds < 3600) {
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }
        return formatTime(millis);
    }
}
