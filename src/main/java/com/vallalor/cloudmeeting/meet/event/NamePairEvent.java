/*
 * Holds two strings, first and second, stored in argument order without checks.
 */
package com.vallalor.cloudmeeting.meet.event;

public class NamePairEvent {
    public String first;
    public String second;

    public NamePairEvent(String first,String second){
        this.first = first;
        this.second = second;
    }
}
