/*
 * Event carrying one enabled flag in a public field.
 */
package com.vallalor.cloudmeeting.meet.event;

public class SwitchEvent {

    public  SwitchEvent(boolean enabled){
        this.enabled = enabled;
    }

    public boolean enabled;

}
