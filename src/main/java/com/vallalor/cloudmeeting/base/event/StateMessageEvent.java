/*
 * Pairs a boolean flag with a text message in one event object.
 */
package com.vallalor.cloudmeeting.base.event;

public class StateMessageEvent {
    public boolean flag;
    public String message;

    public StateMessageEvent(boolean flag, String message) {
        this.flag = flag;
        this.message = message;
    }
}
