/*
 * Identifies a meeting by an optional numeric id and a cid, serialized under the keys id and cid.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

public class MeetingIdentity {
    public MeetingIdentity(Long id, String cid) {
        this.id = id;
        this.cid = cid;
    }

    /**
     * Leaves id null, so with Gson's default settings only cid is written.
     */
    public MeetingIdentity(String cid) {
        this.cid = cid;
    }

    @SerializedName("id")
    private Long id;
    @SerializedName("cid")
    private String cid;

    public String getCid() {
        return cid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Long getId() {
        return id;
    }
}
