package com.vallalor.cloudmeeting.meet.event;

public class ModeEvent {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public int mode;

    /**
     * Any int is accepted here, not only MODE_ONE or MODE_TWO.
     */
    public ModeEvent(int mode) {
        this.mode = mode;
    }
}
