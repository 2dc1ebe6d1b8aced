package com.vallalor.cloudmeeting.base.api.metting;

import com.google.gson.annotations.SerializedName;

/** Params of "meeting.periodList". */
public class PeriodListReq {
    @SerializedName("intervalType")
    private int intervalType;

    public PeriodListReq(int intervalType) {
        this.intervalType = intervalType;
    }
}
