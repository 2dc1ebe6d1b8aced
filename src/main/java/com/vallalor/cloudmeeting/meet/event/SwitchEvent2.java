/*
 * Carries one on/off flag, set by the constructor and publicly mutable.
 */
package com.vallalor.cloudmeeting.meet.event;

public class SwitchEvent2 {
    public boolean on;

    public SwitchEvent2(boolean on){
        this.on = on;
    }
}
