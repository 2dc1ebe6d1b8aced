/*
 * Serializable chat message holding text, a timestamp, and sender and receiver ids, all kept as
 * strings. Objects are built with the no-argument constructor and then filled through the setters.
 */
package com.vallalor.cloudmeeting.meet.event;

import android.text.TextUtils;

import java.io.Serializable;

public class MeetChatEvent implements Serializable {

    private String message;
    private String timestamp;
    private String sendUserId;
    private String receiveUserId;

    public MeetChatEvent() {
    }


    public String getMessage() {
        return message;
    }

    public String getReceiveUserId() {
        // A null or empty id reads as "0", while the stored field itself is left unchanged.
        return TextUtils.isEmpty(receiveUserId)?"0":receiveUserId;
    }

    public String getSendUserId() {
        return TextUtils.isEmpty(sendUserId)?"0":sendUserId;
    }

    public String getTimestamp() {
        // Uses the same "0" default as the ids. getMessage has no default and can return null.
        return TextUtils.isEmpty(timestamp)?"0":timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
