/*
 * Holds one error string, stored as passed; null is not rejected.
 */
package com.vallalor.cloudmeeting.meet.event;

public class ErrorEvent {
    public String error;

    public ErrorEvent(String error){
        this.error = error;
    }
}
