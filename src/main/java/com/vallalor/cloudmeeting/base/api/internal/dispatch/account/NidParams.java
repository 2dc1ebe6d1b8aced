/*
 * Body whose single nid is read from UserSession.getUserNid() once, when the object is
 * constructed.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class NidParams {

    @SerializedName("nid")
    private String nid = UserSession.getUserNid();
}
