/*
 * Response model adding the integer "cidState" to BaseRep; Gson leaves it at 0 when the key is
 * absent.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class RepCidState extends BaseRep {
    @SerializedName("cidState")
    private int cidState;

    public int getCidState() {
        return cidState;
    }

    public void setCidState(int cidState) {
        this.cidState = cidState;
    }
}
