/*
 * Event holding one int value, stored unchanged in a public field.
 */
package com.vallalor.cloudmeeting.meet.event;

public class IntValueEvent {

    public IntValueEvent(int value){
        this.value = value;
    }
    public int value;
}
