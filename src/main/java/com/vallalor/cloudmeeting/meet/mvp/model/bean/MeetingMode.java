/*
 * Meeting modes keyed by an integer code. getByType returns the first constant whose code matches,
 * so 0 gives NORMAL rather than DEFAULT, and an unknown code gives DEFAULT.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

public enum MeetingMode {
    NORMAL(0),
    WIRE_SHARING(1),
    DEFAULT(0);
    public int type;

    MeetingMode(int type) {
        this.type = type;
    }


    public static MeetingMode getByType(int type) {
        MeetingMode[] values = MeetingMode.values();
        for (MeetingMode value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return MeetingMode.DEFAULT;
    }
}
