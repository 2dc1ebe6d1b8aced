/*
 * Gson target for the searchUsers reply: a userCount and a list of RepContactUser entries on top
 * of the BaseRep fields.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUserListRep extends BaseRep {

    @SerializedName("userCount")
    public int userCount;
    @SerializedName("userData")
    private List<RepContactUser> userData;
}
