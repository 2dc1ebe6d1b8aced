/*
 * Request body that adds one member, identified by nid, to the group with a numeric id.
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.google.gson.annotations.SerializedName;

public class GroupMemberReq {
    @SerializedName("id")
    private int id;
    @SerializedName("nid")
    private String nid;

    public GroupMemberReq(int id, String nid) {
        this.id = id;
        this.nid = nid;
    }
}
