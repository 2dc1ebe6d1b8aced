/*
 * Kinds of overlay message, each with an integer `type` used as the adapter item type; `getByType`
 * maps a code back to its constant.
 */
package com.vallalor.cloudmeeting.meet.message;

public enum MessageEnum {

    REQUEST_SPEAK(0),  //申请发言
    NEW_MESSAGE(1),    //新消息
    VOTE_MESSAGE(2),   //投票
    RECORD_MESSAGE(3),    //录制
    JOIN_MESSAGE(4),    //加入
    LEAVE_MESSAGE(5),    //离开


    ;

    MessageEnum(int type) {
        this.type = type;
    }

    public static MessageEnum getByType(int type) {
        for (MessageEnum status : values()) {
            if (status.type == type) {
                return status;
            }
        }
        // Unknown codes fall back to `REQUEST_SPEAK` rather than null, so callers always get a
        // constant.
        return REQUEST_SPEAK;
    }

    public int type;

}
