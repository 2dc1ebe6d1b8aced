/*
 * Query body for the meeting list calls in MeetingOptionsApi, posted in the LiveData, Call and Rx
 * forms. Defaults ask for page "1" with size "50" and include history. type, state, nid and the
 * time bounds are omitted while null.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

import com.google.gson.annotations.SerializedName;

public class MeetingListParams {
    @SerializedName("nid")
    private String nid;

    /**
     * Page number and size are sent as JSON strings, not numbers, so callers pass text such as
     * "2".
     */
    @SerializedName("pagenum")
    private String pageNum="1";

    @SerializedName("pagesize")
    private String pageSize="50";

    /**
     * beginTime and endTime are plain strings sent as given; their format is set by the caller.
     */
    @SerializedName("beginTime")
    private String beginTime;

    @SerializedName("endTime")
    private String endTime;

    /**
     * Starts at 1, so history is included unless setIncludeHistory changes it.
     */
    @SerializedName("includeHistory")
    private int includeHistory = 1;

    @SerializedName("type")
    private String type;

    /**
     * Boxed so the state filter stays null and is omitted until setState is called. There is no
     * getter that would unbox it.
     */
    @SerializedName("state")
    private Integer state;

    public void setType(String type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }


    public String getBeginTime() {
        return beginTime;
    }

    public void setIncludeHistory(int includeHistory) {
        this.includeHistory = includeHistory;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIncludeHistory() {
        return includeHistory;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageSize() {
        return pageSize;
    }
}
