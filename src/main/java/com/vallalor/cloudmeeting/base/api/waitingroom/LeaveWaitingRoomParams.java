/*
 * Body shared by leaveWaitingRoom, cancelWaitingRoomLive and leaveWaitingRoomLive. It carries the
 * same five identity fields as the join body, without name or nickName.
 */
package com.vallalor.cloudmeeting.base.api.waitingroom;

import com.google.gson.annotations.SerializedName;

public class LeaveWaitingRoomParams{

    @SerializedName("nid")
    private String nid;

    @SerializedName("cid")
    private String cid;

    @SerializedName("platform")
    private String platform;

    @SerializedName("termId")
    private int termId;

    /**
     * mid is a long and termId an int, as in JoinWaitingRoomParams, so values copied between the
     * two bodies need no conversion.
     */
    @SerializedName("mid")
    private long mid;


    public String getCid() {
        return cid;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getMid() {
        return mid;
    }


    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public int getTermId() {
        return termId;
    }
}
