/*
 * Request body for the nid-based lookups in ContactApi. chnl is always 3 because it has no setter,
 * while nid can be replaced through setNid.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.google.gson.annotations.SerializedName;

public class ContactNidReq {

    @SerializedName("nid")
    private String nid;
    @SerializedName("chnl")
    private int chnl = 3;

    public ContactNidReq(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }
}
