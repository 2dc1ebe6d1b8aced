/*
 * Request body for updateRemark, pairing a contact nid with the new remark text. Both fields have
 * setters, so one instance can be refilled before it is sent.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.google.gson.annotations.SerializedName;

public class ContactRemarkReq {

    @SerializedName("nid")
    private String nid;
    @SerializedName("remark")
    private String remark;

    public ContactRemarkReq(String nid, String remark) {
        this.nid = nid;
        this.remark = remark;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
