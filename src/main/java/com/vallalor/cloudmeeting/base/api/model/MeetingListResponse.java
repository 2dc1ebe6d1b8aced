/*
 * Extends BaseRep with a list of ItemMeetingInfo records and a totalCount, each read from its own
 * JSON key.
 */
package com.vallalor.cloudmeeting.base.api.model;

import com.vallalor.cloudmeeting.base.api.webentity.response.body.ItemMeetingInfo;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetingListResponse extends BaseRep {

    /**
     * totalCount is parsed independently of data, so it can exceed data.size(), as it would for
     * one page of a larger result.
     */
    @SerializedName(value = "totalCount")
    private int totalCount;

    @SerializedName(value = "data")
    private List<ItemMeetingInfo> data;

    public List<ItemMeetingInfo> getData() {
        return data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setData(List<ItemMeetingInfo> data) {
        this.data = data;
    }


    public int getTotalCount() {
        return totalCount;
    }

    public static class EmptyChild {

    }
}
