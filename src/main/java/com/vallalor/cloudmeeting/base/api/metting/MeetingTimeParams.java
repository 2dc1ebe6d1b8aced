/*
 * Body for updateMeetingTime. It carries an id and optional status, begin and end times, which
 * Gson leaves out while they are null.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MeetingTimeParams {


    @SerializedName("id")
    private long id;

    /**
     * Boxed so an unset status is null and omitted from the JSON. getStatus unboxes it, so
     * setStatus must be called before getStatus.
     */
    @SerializedName("status")
    private Integer status;


    @SerializedName("beginTime")
    private Date beginTime;

    @SerializedName("endTime")
    private Date endTime;

    public MeetingTimeParams(long id) {
        this.id = id;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
