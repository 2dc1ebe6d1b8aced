package com.vallalor.cloudmeeting.base.logger;

public class ThrowableUtil2 {
    /**
     * Rethrows the given throwable and silently discards it.
     */
    public static void swallow(Throwable t) {
        try {
            throw t;
        } catch (Throwable e1) {
            return;
        }
    }
}
