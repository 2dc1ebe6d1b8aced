// Stand-in for the Huawei HMS Core SDK (com.huawei.hms.push.RemoteMessage): a data message.
package com.huawei.hms.push;

public class RemoteMessage {

    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }
}
