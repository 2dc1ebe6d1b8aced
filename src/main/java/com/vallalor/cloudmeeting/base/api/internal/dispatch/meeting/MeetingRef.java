/*
 * Write-only JSON body with a numeric id and a cid. It has no accessors, so its fields are read
 * only by Gson reflection.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

public class MeetingRef {
    public MeetingRef(long id, String cid){
        this.id = id;
        this.cid = cid;
    }

    @SerializedName("id")
    private long id;

    @SerializedName("cid")
    private String cid;
}
