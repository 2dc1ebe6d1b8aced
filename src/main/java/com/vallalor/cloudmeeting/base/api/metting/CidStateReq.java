package com.vallalor.cloudmeeting.base.api.metting;

import com.google.gson.annotations.SerializedName;

/** Params of "meeting.queryCidState". */
public class CidStateReq {
    @SerializedName("cid")
    private String cid;

    public CidStateReq(String cid) {
        this.cid = cid;
    }
}
