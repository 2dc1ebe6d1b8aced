/*
 * Response for a join-meeting lookup, holding a meeting URL and name.
 */
package com.vallalor.cloudmeeting.base.api.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class MeetingInfoRep extends BaseRep {
    @SerializedName("url")
    private String url;
    @SerializedName("meetName")
    private String meetName;

    /**
     * Returns the value parsed from the "meetName" key, despite the shorter getter name.
     */
    public String getName() {
        return meetName;
    }

    public String getUrl() {
        return url;
    }
}
