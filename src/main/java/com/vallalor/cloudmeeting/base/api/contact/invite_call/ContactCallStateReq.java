/*
 * Request body whose two values Gson writes under the JSON keys cid and mid;
 * ContactInviteApi.getInvitees sends it wrapped in a WrapReq.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

public class ContactCallStateReq {

    @SerializedName("cid")
    private String cid;
    @SerializedName("mid")
    private int mid;

    public ContactCallStateReq(String cid,int mid){
        this.cid = cid;
        this.mid = mid;
    }

}
