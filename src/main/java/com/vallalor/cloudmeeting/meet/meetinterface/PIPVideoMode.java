/*
 * Constants for the picture-in-picture video stream kinds, each carrying a fixed integer code from
 * 0 to 7 that `getValue` returns.
 */
package com.vallalor.cloudmeeting.meet.meetinterface;

public enum PIPVideoMode {

    SHARE_STREAM(0),
    FOCUS_STREAM(1),
    SELECT_STREAM(2),
    NORMAL_STREAM(3),
    ACTIVE_STREAM(4),
    HOST_STREAM(5),
    WHITEBOARD_STREAM(6),
    SPEAKER_STREAM(7),


    ;
    private int value;

    PIPVideoMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
