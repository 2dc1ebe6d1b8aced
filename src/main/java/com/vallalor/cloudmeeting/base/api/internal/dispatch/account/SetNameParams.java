/*
 * Body for AccountApi.updateNickname: the new name comes from the constructor, and nid is read
 * from UserSession.getUserNid() once, at construction.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class SetNameParams {

    public SetNameParams(String name) {
        this.name = name;
    }

    @SerializedName("nid")
    private String nid = UserSession.getUserNid();

    @SerializedName("name")
    private String name;
}
