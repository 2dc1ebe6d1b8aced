/*
 * One overlay message entry; each constructor fills only the fields its message kind uses, and
 * `messageEnum` selects the row layout through `getItemType`.
 */
package com.vallalor.cloudmeeting.meet.message;

import com.elrozo.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MessageInfo implements Serializable, MultiItemEntity {

    public long userId;
    public String userName;
    public String messageInfo;

    public String voteCode;
    public MessageEnum messageEnum;

    public MessageInfo(long userId, String userName, MessageEnum messageEnum) {
        this.userId = userId;
        this.userName = userName;
        this.messageEnum = messageEnum;
    }

    public MessageInfo(MessageEnum messageEnum) {
        this.messageEnum = messageEnum;
    }

    public MessageInfo(String messageInfo, MessageEnum messageEnum) {
        this.messageInfo = messageInfo;
        this.messageEnum = messageEnum;
    }

    /**
     * The vote name is stored in `userName` because the adapter renders `userName` for vote rows.
     */
    public MessageInfo(String voteName, String voteCode, MessageEnum messageEnum) {
        this.userName = voteName;
        this.voteCode = voteCode;
        this.messageEnum = messageEnum;
    }

    @Override
    public int getItemType() {
        return messageEnum.type;
    }
}
