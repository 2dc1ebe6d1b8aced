/*
 * Checked exception carrying a message and, optionally, the cause it wraps.
 */
package com.vallalor.cloudmeeting.base.logger;

public class CustomException extends Exception {

    public CustomException(String message) {
        super(message);
    }

    public CustomException(String message, Throwable cause) {
        super(message, cause);
    }
}
