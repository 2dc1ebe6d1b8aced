package com.vallalor.cloudmeeting.meet.event;

public class NameEvent {
    public String json;

    /**
     * The json is stored as given, and null is not rejected.
     */
    public NameEvent(String json){
        this.json = json;
    }
}
