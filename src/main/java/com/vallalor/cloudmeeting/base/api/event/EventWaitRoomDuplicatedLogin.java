/*
 * Reports that user nid logged in again from another terminal while in the waiting room of meeting
 * cid.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 等候室重复登录通知
 */
public class EventWaitRoomDuplicatedLogin implements Serializable {
    /**
     * 用户nid
     */
    @SerializedName(value = "nid")
    private String nid;
    /**
     * 会议号
     */
    @SerializedName(value = "cid")
    private String cid;
    /**
     * 并发登陆终端号
     */
    @SerializedName(value = "termId")
    private int termId;
    /**
     * 并发登陆的平台
     */
    @SerializedName(value = "platform")
    private String platform;

    public String getCid() {
        return cid;
    }

    public String getNid() {
        return nid;
    }

    /**
     * termId is the number of the other, concurrent terminal; it reads 0 if the payload has no
     * "termId".
     */
    public int getTermId() {
        return termId;
    }
}
