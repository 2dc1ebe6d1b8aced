package com.vallalor.cloudmeeting.meet.event;

public class NameEvent {
    public String name;

    /**
     * The name is stored as given, and null is not rejected.
     */
    public NameEvent(String name){
        this.name = name;
    }
}
