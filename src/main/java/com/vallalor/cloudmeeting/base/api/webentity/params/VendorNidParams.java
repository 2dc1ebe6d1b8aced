/*
 * Body carrying "vendor" and "nid", both read from UserSession when the object is built. There are
 * no setters, so later session changes do not reach an existing instance.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class VendorNidParams {

    @SerializedName("vendor")
    private String vendor;
    @SerializedName("nid")
    private String nid;

    public VendorNidParams() {
        vendor = UserSession.getVendor();
        nid = UserSession.getUserNid();
    }
}
