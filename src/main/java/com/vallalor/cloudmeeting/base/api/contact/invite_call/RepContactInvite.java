/*
 * Serializable reply payload of inviteUsers, holding only the inviteId string from the JSON.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepContactInvite implements Serializable {
    @SerializedName("inviteId")
    public String inviteId;

}
