/*
 * Paged body for getPeriodList. It holds a meeting id plus fixed paging of page 1 and size 400,
 * which no setter can change.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.google.gson.annotations.SerializedName;

public class MeetingPeriodParams {

    @SerializedName("pagenum")
    private int pageNum = 1;

    @SerializedName("pagesize")
    private int pageSize=400;


    @SerializedName("id")
    private long id;

    public MeetingPeriodParams(long id) {
        this.id = id;
    }
}
