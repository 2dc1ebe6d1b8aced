/*
 * Request body for fetching group details, sending the group id as a string under "id".
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.google.gson.annotations.SerializedName;

public class GroupCodeReq {
    @SerializedName("id")
    private String id;

    public GroupCodeReq(String id) {
        this.id=id;
    }
}
