/*
 * Request body holding a single nid; ContactApi.getContactDetail sends it.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.google.gson.annotations.SerializedName;

public class ContactDeleteReq {

    @SerializedName("nid")
    private String nid;

    public ContactDeleteReq(String nid) {
        this.nid = nid;
    }
}
