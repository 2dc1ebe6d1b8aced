/*
 * Event carrying two strings in public mutable fields.
 */
package com.vallalor.cloudmeeting.meet.event;

public class StringPairEvent {
    public StringPairEvent(String first, String second){
        this.firstValue = first;
        this.secondValue = second;
    }
    public String firstValue, secondValue;
}
