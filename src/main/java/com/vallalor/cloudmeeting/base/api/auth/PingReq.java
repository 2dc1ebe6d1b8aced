package com.vallalor.cloudmeeting.base.api.auth;

import com.google.gson.annotations.SerializedName;

/** auth.ping parameters: whether a login is attached, a random probe id and the user's nid. */
public class PingReq {
    @SerializedName("auth")
    private int auth;
    @SerializedName("randomId")
    private String randomId;
    @SerializedName("nid")
    private String nid;

    public PingReq(int auth, String randomId, String nid) {
        this.auth = auth;
        this.randomId = randomId;
        this.nid = nid;
    }

    public int getAuth() {
        return auth;
    }

    public String getRandomId() {
        return randomId;
    }

    public String getNid() {
        return nid;
    }
}
