package com.vallalor.cloudmeeting.base.api.contacts.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An enterprise contact as the server returns it. */
public class ContactInfo implements Serializable {
    @SerializedName("nid")
    private String nid;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
