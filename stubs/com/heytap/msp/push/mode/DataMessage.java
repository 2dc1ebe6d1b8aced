// Stand-in for the OPPO (HeyTap) Push SDK (com.heytap.msp.push.mode.DataMessage): a data message.
package com.heytap.msp.push.mode;

public class DataMessage {

    public static final int TYPE_DATA = 4103;

    private final String messageID;
    private final String title;
    private final String content;
    private final String description;
    private final int type;

    public DataMessage(String messageID, String title, String content, String description, int type) {
        this.messageID = messageID;
        this.title = title;
        this.content = content;
        this.description = description;
        this.type = type;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
