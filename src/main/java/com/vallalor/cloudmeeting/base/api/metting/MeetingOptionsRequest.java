/*
 * Body for getMeetingOptions. Its only field, "nid", is read from UserSession when the object is
 * constructed.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class MeetingOptionsRequest {
    @SerializedName("nid")
    private String nid;

    public MeetingOptionsRequest() {
        nid = UserSession.getUserNid();
    }
}
