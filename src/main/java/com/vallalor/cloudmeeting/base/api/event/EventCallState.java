/*
 * Carries a call-state update for one cid, read from the JSON keys "cid" and "state"; its setters
 * also let code build one by hand.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

public class EventCallState {
    @SerializedName(value = "cid")
    private String cid;
    @SerializedName(value = "state")
    private int state;

    public String getCid() {
        return cid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getState() {
        return state;
    }
}
