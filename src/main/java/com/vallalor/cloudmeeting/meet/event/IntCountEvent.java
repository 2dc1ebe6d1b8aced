/*
 * Event carrying a single int count in a public field.
 */
package com.vallalor.cloudmeeting.meet.event;

public class IntCountEvent {
    public IntCountEvent(int count) {
        this.count = count;
    }
    public int count;
}
