/*
 * Gson target for the getInvitees reply, holding the invitees as a list of RepContactUser entries.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteeListRep extends BaseRep {
    @SerializedName("invitees")
    private List<RepContactUser> invitees;
}
