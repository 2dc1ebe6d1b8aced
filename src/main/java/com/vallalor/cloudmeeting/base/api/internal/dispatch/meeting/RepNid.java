/*
 * Response model adding the string "nid" to BaseRep; it stays null when the response omits that
 * key.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class RepNid extends BaseRep {
    @SerializedName("nid")
    private String nid;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }
}
