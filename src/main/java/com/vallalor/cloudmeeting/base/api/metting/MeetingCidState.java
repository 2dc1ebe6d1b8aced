/*
 * Response model for getMeetingCidState. It holds the integer read from the "cidState" JSON key,
 * which is 0 when the key is absent.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class MeetingCidState extends BaseRep {
    @SerializedName("cidState")
    private int cidState;

    public int getCidState() {
        return cidState;
    }

    public void setCidState(int cidState) {
        this.cidState = cidState;
    }
}
