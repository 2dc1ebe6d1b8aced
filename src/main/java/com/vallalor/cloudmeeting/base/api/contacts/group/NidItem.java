/*
 * Wraps one nid so that it serializes as an object with the key "nid".
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.google.gson.annotations.SerializedName;

public class NidItem {
    @SerializedName("nid")
    private String nid;

    public NidItem(String nid) {
        this.nid = nid;
    }
}
