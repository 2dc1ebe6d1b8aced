/*
 * Request body for DispatchApi.queryNoticeList, selecting notices by nid, message type and a
 * numeric msgState.
 */
package com.vallalor.cloudmeeting.base.api.notice;

import com.google.gson.annotations.SerializedName;

public class NoticeStateReq {
    @SerializedName("msgType")
    private String msgType;
    @SerializedName("msgState")
    private int msgState;
    @SerializedName("nid")
    private String nid;

    /**
     * As in NoticePageReq, nid comes first. msgState is a primitive int and is always serialized,
     * so a value of 0 is sent rather than left out.
     */
    public NoticeStateReq(String nid, String msgType, int msgState){
        this.nid = nid;
        this.msgType = msgType;
        this.msgState = msgState;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }
}
