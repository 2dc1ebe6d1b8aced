/*
 * General event carrying a single boolean in a public field.
 */
package com.vallalor.cloudmeeting.meet.event;

public class BooleanEvent {
    public BooleanEvent(boolean flag){
        this.flag = flag;
    }
    public boolean flag;
}
