/*
 * A meeting event holding a whiteboard mode and an optional page id.
 */
package com.vallalor.cloudmeeting.meet.event;

/**
 * 白板状态改变的事件
 */
public class WhiteboardEvent implements MeetingEvent{
    public WhiteboardEnum mode;
    public long pageId;

    /**
     * This form leaves pageId at 0 when only the mode is given.
     */
    public WhiteboardEvent(WhiteboardEnum mode) {
        this.mode = mode;
    }

    public WhiteboardEvent(WhiteboardEnum mode, long pageId) {
        this.mode = mode;
        this.pageId = pageId;
    }
}
