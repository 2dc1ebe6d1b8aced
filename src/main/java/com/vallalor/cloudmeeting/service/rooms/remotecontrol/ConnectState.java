/*
 * Two connection states, each carrying a lowercase string used when converting to and from text.
 */
package com.vallalor.cloudmeeting.service.rooms.remotecontrol;

public enum ConnectState {
    CONNECT("connect"),
    DISCONNECT("disconnect");

    private final String value;

    ConnectState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches case-insensitively, so "CONNECT" gives CONNECT. Null or any other text falls back to
     * DISCONNECT instead of throwing.
     */
    public static ConnectState getByValue(String type) {
        for (ConnectState connectState: ConnectState.values()) {
            if (connectState.value.equalsIgnoreCase(type)) {
                return connectState;
            }
        }
        return DISCONNECT;
    }
}
