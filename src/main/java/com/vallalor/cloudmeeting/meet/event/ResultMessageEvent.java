/*
 * Event reporting success or failure together with a message string.
 */
package com.vallalor.cloudmeeting.meet.event;

public class ResultMessageEvent {
    public ResultMessageEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean success;
    public String message;
}
