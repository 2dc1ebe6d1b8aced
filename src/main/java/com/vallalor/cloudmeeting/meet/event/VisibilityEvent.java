/*
 * Holds an initial flag and a visible flag that starts true until setVisible changes it.
 */
package com.vallalor.cloudmeeting.meet.event;

public class VisibilityEvent {
    public boolean visible = true;
    public boolean initial;

    public VisibilityEvent(boolean initial){
        this.initial = initial;
    }

    public void setVisible(boolean visible){
        this.visible = visible;
    }
}
