/*
 * Registration request body with email, phone number, name, nid and verification code, each mapped
 * to a JSON key by Gson; only nid gets a value without a setter call.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class RegisterBody {

    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("name")
    private String name;
    @SerializedName("nid")
    private String nid=UserSession.getUserNid();
    @SerializedName("verfcode")
    private String verfCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getVerfCode() {
        return verfCode;
    }

    public void setVerfCode(String verfCode) {
        this.verfCode = verfCode;
    }
}
