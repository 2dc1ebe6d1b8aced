/*
 * Paged user search by name, sent by ContactInviteApi.searchUsers; the reply payload is a
 * ContactUserListRep.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

public class ContactSearchReq {

    @SerializedName("name")
    private String name;
    /**
     * Always 50, since there is no setter.
     */
    @SerializedName("pageSize")
    private int pageSize=50;
    @SerializedName("pageNum")
    private int pageNum;


    public ContactSearchReq(String name,int pageNum){
        this.name = name;
        this.pageNum = pageNum;
    }
}
