// Stand-in for the vivo Push SDK (com.vivo.push.model.UPSNotificationMessage): a notification message.
package com.vivo.push.model;

import java.io.Serializable;

public class UPSNotificationMessage implements Serializable {

    private long msgId;
    private String title;
    private String content;
    private int notifyType;
    private String skipContent;

    public UPSNotificationMessage(long msgId, String title, String content, int notifyType, String skipContent) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.notifyType = notifyType;
        this.skipContent = skipContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getSkipContent() {
        return skipContent;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", notifyType=" + notifyType + ", skipContent=" + skipContent + "}";
    }
}
