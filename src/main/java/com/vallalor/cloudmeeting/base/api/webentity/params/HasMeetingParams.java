package com.vallalor.cloudmeeting.base.api.webentity.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** meeting.hasMeet parameters (the days to look at). */
public class HasMeetingParams implements Serializable {
    @SerializedName("beginTime")
    private long beginTime;
    @SerializedName("endTime")
    private long endTime;

    public HasMeetingParams(long beginTime, long endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
