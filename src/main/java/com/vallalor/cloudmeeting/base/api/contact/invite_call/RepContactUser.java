/*
 * Serializable user entry read from JSON, and the element type of the user lists in
 * ContactUserListRep, ContactGroupListRep and InviteeListRep. When a key is absent from the reply,
 * Gson leaves the int fields 0 and the strings null.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepContactUser implements Serializable {

    @SerializedName("grpId")
    public int grpId;
    @SerializedName("attr")
    public int attr;
    @SerializedName("name")
    public String name;
    @SerializedName("level")
    public int level;
    @SerializedName("nid")
    public String nid;
    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public int status;
}
