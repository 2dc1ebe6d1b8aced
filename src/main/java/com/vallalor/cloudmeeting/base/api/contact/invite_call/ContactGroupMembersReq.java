/*
 * Paged request for the members of one group, sent by ContactInviteApi.getGroupUsers; callers set
 * only grpId and pageNum.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

public class ContactGroupMembersReq {

    @SerializedName("grpId")
    private int grpId;
    /**
     * There is no setter, so pageSize is always 50.
     */
    @SerializedName("pageSize")
    private int pageSize=50;
    @SerializedName("pageNum")
    private int pageNum;


    public ContactGroupMembersReq(int grpId,int pageNum){
        this.grpId = grpId;
        this.pageNum = pageNum;
    }
}
