/*
 * Holds one message string, stored as passed without a null check.
 */
package com.vallalor.cloudmeeting.meet.event;

public class MessageEvent {
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
