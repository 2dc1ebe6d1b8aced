/*
 * Request body for deleting a group, sending its id as a number under "id".
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.google.gson.annotations.SerializedName;

public class GroupIdReq {
    @SerializedName("id")
    private int id;

    public GroupIdReq(int id) {
        this.id = id;
    }
}
