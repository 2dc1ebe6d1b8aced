/*
 * Body for AccountApi.changePassword: a mutable bean whose three strings are filled through
 * setters before the request is wrapped.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordParams {

    @SerializedName("nid")
    private String nid;

    /**
     * The wire keys oldpasswd and newpasswd differ from the Java names. A field can be renamed
     * freely, but the annotation text must stay as the server expects.
     */
    @SerializedName("oldpasswd")
    private String oldPasswd;

    @SerializedName("newpasswd")
    private String newPasswd;


    public String getNewPasswd() {
        return newPasswd;
    }

    public void setNewPasswd(String newPasswd) {
        this.newPasswd = newPasswd;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getOldPasswd() {
        return oldPasswd;
    }

    public void setOldPasswd(String oldPasswd) {
        this.oldPasswd = oldPasswd;
    }
}
