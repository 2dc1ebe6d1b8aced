/*
 * Request body pairing a numeric group id with nids, each of which NidItem wraps as an object
 * {"nid": ...}.
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupNidsReq {
    @SerializedName("id")
    private int id;
    @SerializedName("nids")
    private List<NidItem> nids;

    public GroupNidsReq(int id, List<NidItem> nids) {
        this.id = id;
        this.nids = nids;
    }
}
