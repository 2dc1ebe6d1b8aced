/*
 * Request body that carries one meeting cid under the JSON key "cid". It is posted by
 * getMeetingCidState and extends BaseRep.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class MeetingCidRequest extends BaseRep {
    @SerializedName("cid")
    private String cid;

    public MeetingCidRequest(String cid) {
        this.cid = cid;
    }
}
