/*
 * Event carrying one int value in a public mutable field.
 */
package com.vallalor.cloudmeeting.meet.event;

public class IntPayloadEvent {
    public IntPayloadEvent(int value) {
        this.value = value;
    }
    public int value;
}
