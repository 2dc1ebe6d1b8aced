package com.vallalor.cloudmeeting.meet.event;

public class ModeEvent {
    public static final int MODE_START_SCREEN_SHARE = 1;
    public static final int MODE_STOP_SCREEN_SHARE = 2;
    public int mode;

    /**
     * Any int is accepted here, not only MODE_START_SCREEN_SHARE or MODE_STOP_SCREEN_SHARE.
     */
    public ModeEvent(int mode) {
        this.mode = mode;
    }
}
