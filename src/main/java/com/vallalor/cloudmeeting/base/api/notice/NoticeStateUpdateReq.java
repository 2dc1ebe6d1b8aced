/*
 * Request body for DispatchApi.updateNoticeState, carrying a message type, a new state value and a
 * list of message ids.
 */
package com.vallalor.cloudmeeting.base.api.notice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NoticeStateUpdateReq {
    @SerializedName("msgType")
    private String msgType;
    @SerializedName("state")
    private int state;
    /**
     * Starts as an empty list, so Gson writes it as an empty array rather than null.
     */
    @SerializedName("msgIds")
    private List<String> msgIds = new ArrayList<>();

    /**
     * Only the type and state are taken here; msgIds keeps the empty list created above.
     */
    public NoticeStateUpdateReq(String msgType, int state){
        this.msgType = msgType;
        this.state = state;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getState() {
        return state;
    }
}
