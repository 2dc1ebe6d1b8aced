/*
 * Holds one token string, stored as passed without validation.
 */
package com.vallalor.cloudmeeting.meet.event;

public class TokenEvent {
    public String token;

    public TokenEvent(String token) {
        this.token = token;
    }
}
