/*
 * Mutable value object for one push; the platform receivers in this document fill only message and
 * leave the other fields null. senderId and appId are not exposed by IPushMessage and appear only
 * in toString.
 */
package com.pelronor.messagepush.platform;

import com.pelronor.messagepush.interfaces.IPushMessage;

public class PushMessage implements IPushMessage {

    public String messageId;
    public String extra;
    public String message;
    public String contentType;
    public String title;
    public String senderId;
    public String appId;

    /**
     * Leaves every field null; callers assign the public fields directly.
     */
    public PushMessage() {
    }

    /**
     * Sets the five interface fields; senderId and appId stay null.
     */
    public PushMessage(String messageId, String extra, String message, String contentType, String title) {
        this.messageId = messageId;
        this.extra = extra;
        this.message = message;
        this.contentType = contentType;
        this.title = title;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Prints all seven fields, with nulls shown as "null", for logging.
     */
    @Override
    public String toString() {
        return "PushMessage{" +
                "messageId='" + messageId + '\'' +
                ", extra='" + extra + '\'' +
                ", message='" + message + '\'' +
                ", contentType='" + contentType + '\'' +
                ", title='" + title + '\'' +
                ", senderId='" + senderId + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }
}
