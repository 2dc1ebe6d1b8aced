/*
 * Whiteboard actions, each tied to an int type from 0 to 3.
 */
package com.vallalor.cloudmeeting.meet.event;

public enum WhiteboardEnum {

    OPEN_WHITEBOARD(0),
    CLOSE_WHITEBOARD(1),
    EDIT_WHITEBOARD(2),
    CANCEL_EDIT_WHITEBOARD(3);

    public int type;

    WhiteboardEnum(int type) {
        this.type = type;
    }

    /**
     * Searches the values in order, so 2 gives EDIT_WHITEBOARD. Any unmatched value, such as 7,
     * falls back to CLOSE_WHITEBOARD rather than null.
     */
    public static WhiteboardEnum getByType(int type) {
        for (WhiteboardEnum value : WhiteboardEnum.values()) {
            if (value.type == type) {
                return value;
            }
        }
        return CLOSE_WHITEBOARD;
    }
}
