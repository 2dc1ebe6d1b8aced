/*
 * Serializable wrapper around one chat message that adds three flags: a forbidden-word match, a
 * pending-send state and a send failure. The constructor sets only the first two; the send-failure
 * flag starts false.
 */
package com.vallalor.cloudmeeting.meet.event;

import java.io.Serializable;

public class MeetChatEventWrap implements Serializable {
    private MeetChatEvent meetChatEvent;
    private boolean isForbiddenWords;//是否是屏蔽词
    private boolean isPendingMessage;//true-待发区消息，false-普通消息

    public MeetChatEventWrap(MeetChatEvent meetChatEvent, boolean isForbiddenWords, boolean isPendingMessage) {
        this.meetChatEvent = meetChatEvent;
        this.isForbiddenWords = isForbiddenWords;
        this.isPendingMessage = isPendingMessage;
    }

    /**
     * Starts false for every new wrapper and changes only through setSendErrorMessage.
     */
    private boolean isSendErrorMessage;//是否发送消息失败

    public boolean isSendErrorMessage() {
        return isSendErrorMessage;
    }

    /**
     * Returns the wrapped object itself, so changes made to it are also seen through this wrapper.
     */
    public MeetChatEvent getMeetChatEvent() {
        return meetChatEvent;
    }

    public boolean isForbiddenWords() {
        return isForbiddenWords;
    }

    public boolean isPendingMessage() {
        return isPendingMessage;
    }

    public void setForbiddenWords(boolean forbiddenWords) {
        isForbiddenWords = forbiddenWords;
    }

    public void setMeetChatEvent(MeetChatEvent meetChatEvent) {
        this.meetChatEvent = meetChatEvent;
    }

    public void setPendingMessage(boolean pendingMessage) {
        isPendingMessage = pendingMessage;
    }

    public void setSendErrorMessage(boolean sendErrorMessage) {
        isSendErrorMessage = sendErrorMessage;
    }
}
