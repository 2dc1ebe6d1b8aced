// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk.MiPushMessage): a pushed message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {

    public static final int MESSAGE_TYPE_REG = 0;
    public static final int MESSAGE_TYPE_ALIAS = 1;
    public static final int MESSAGE_TYPE_TOPIC = 2;

    private String messageId;
    private int messageType;
    private String content;
    private String title;
    private HashMap<String, String> extra = new HashMap<>();

    public MiPushMessage(String messageId, int messageType, String title, String content, Map<String, String> extra) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.title = title;
        this.content = content;
        if (extra != null) {
            this.extra.putAll(extra);
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", messageType=" + messageType + ", title=" + title
                + ", content=" + content + ", extra=" + extra + "}";
    }
}
