package com.vallalor.cloudmeeting.base.api.region.live;

import com.google.gson.annotations.SerializedName;

/** Params of "live.getAddres": the meeting whose live address is asked for. */
public class LiveAddressReq {
    @SerializedName("cid")
    private String cid;

    public LiveAddressReq(String cid) {
        this.cid = cid;
    }
}
