/*
 * Value pairing a navigation key event with the KeyFrom source that produced it.
 */
package com.vallalor.cloudmeeting.service.keyevent;

public class RoomsKey {
    public enum KeyEvent {
        DOWN, UP, LEFT, RIGHT, OK, OK_CALL
    }

    public enum KeyFrom {
        BaseKeyEventPopupDialog, MeetScreenShareDialog
    }

    /**
     * Both fields are public and mutable, so a listener can change the event that later listeners
     * receive.
     */
    public KeyEvent event;
    public KeyFrom from;

    /**
     * Neither argument is checked, so either field may be null.
     */
    public RoomsKey(KeyEvent event, KeyFrom from) {
        this.event = event;
        this.from = from;
    }
}
