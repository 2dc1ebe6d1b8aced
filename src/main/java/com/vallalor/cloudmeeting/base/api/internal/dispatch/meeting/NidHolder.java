/*
 * Serializes only the current user's nid, read from UserSession when the object is constructed.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class NidHolder {
    @SerializedName("nid")
    private String nid = UserSession.getUserNid();

}
