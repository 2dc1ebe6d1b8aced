/*
 * Request body with one public nid string, serialized under the same name.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.google.gson.annotations.SerializedName;

public class NidReq {

    @SerializedName("nid")
    public String nid;

    public NidReq(String nid){
        this.nid = nid;
    }
}
