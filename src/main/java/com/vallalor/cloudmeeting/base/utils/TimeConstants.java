/*
 * Holds millisecond counts per time unit as int constants; a full day, 86,400,000, still fits in
 * an int.
 */
package com.vallalor.cloudmeeting.base.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public final class TimeConstants {

    public static final int MILLISECOND = 1;
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * Unit has no members, and source retention drops it from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
