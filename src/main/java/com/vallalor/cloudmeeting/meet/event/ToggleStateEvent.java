/*
 * A meeting event with an initial flag set at construction and a state that stays false until
 * setState is called.
 */
package com.vallalor.cloudmeeting.meet.event;

public class ToggleStateEvent implements MeetingEvent{
    public boolean state;
    public boolean initial;

    public ToggleStateEvent(boolean initial){
        this.initial = initial;
    }

    public void setState(boolean state){
        this.state = state;
    }

    public boolean getState(){
        return this.state;
    }
}
