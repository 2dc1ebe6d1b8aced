/*
 * Body for the join call of WaitingRoomApi and WaitingRoomService: seven fields set through
 * setters and written by Gson under their annotated keys. It shares nid, cid, platform, termId and
 * mid with LeaveWaitingRoomParams, and adds name and nickName.
 */
package com.vallalor.cloudmeeting.base.api.waitingroom;

import com.google.gson.annotations.SerializedName;

public class JoinWaitingRoomParams{

    @SerializedName("nid")
    private String nid;

    @SerializedName("cid")
    private String cid;

    @SerializedName("platform")
    private String platform;

    /**
     * termId and mid are primitives, so an unset one is sent as 0 rather than left out.
     */
    @SerializedName("termId")
    private int termId;

    @SerializedName("mid")
    private long mid;

    /**
     * name and nickName have setters but no getters, so they leave the object only through
     * serialization.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("nickName")
    private String nickName;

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

    public void setName(String name) {
        this.name = name;
    }

    public String getNid() {
        return nid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public int getTermId() {
        return termId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
