/*
 * Request body for ContactInviteApi.inviteUsers, naming whom to invite through two lists, grpIds
 * and nids, together with cid, mid and an action string; the reply payload is a RepContactInvite.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactInviteReq {

    /**
     * Starts at 1 and has no setter, so every invite sends level 1.
     */
    @SerializedName("level")
    private int level =1;
    @SerializedName("grpIds")
    private List<String> grpIds;
    @SerializedName("nids")
    private List<String> nids;
    @SerializedName("cid")
    private String cid;
    @SerializedName("mid")
    private long mid;
    @SerializedName("action")
    private String action;

    public ContactInviteReq(List<String> grpIds,List<String> nids,String cid,long mid,String action){
        this.grpIds = grpIds;
        this.nids = nids;
        this.cid = cid;
        this.mid = mid;
        this.action = action;
    }

}
