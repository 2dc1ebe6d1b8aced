/*
 * Holds one text string, stored as passed with no null check.
 */
package com.vallalor.cloudmeeting.meet.event;

public class TextEvent {
    public String text;

    public TextEvent(String text){
        this.text = text;
    }
}
