/*
 * Carries meeting detail for a terminal: cid, nid and termId at the top, and a nested
 * MeetingDetailInfo with name, end time and state. Outside the class only meetingDetail can be
 * replaced, because cid, nid and termId have getters but no setters and so keep the values they
 * were parsed with.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

/**
 * 会议详情
 */
public class EventMeetingDetail {
    @SerializedName(value = "cid")
    private String cid;
    @SerializedName(value = "nid")
    private String nid;
    @SerializedName(value = "termId")
    private int termId;
    @SerializedName(value = "meetingDetail")
    private MeetingDetailInfo meetingDetail;

    public String getCid() {
        return cid;
    }

    public void setMeetingDetail(MeetingDetailInfo meetingDetail) {
        this.meetingDetail = meetingDetail;
    }

    public MeetingDetailInfo getMeetingDetail() {
        return meetingDetail;
    }

    public String getNid() {
        return nid;
    }

    /**
     * state runs from 0 to 3 for booked, connecting, in progress and ending. A payload with no
     * "state" key leaves the int at 0, which reads as booked.
     */
    public static class MeetingDetailInfo {
        /**
         * 会议名称
         */
        @SerializedName(value = "name")
        private String name;
        /**
         * 会议结束时间
         */
        @SerializedName(value = "endTime")
        private String endTime;
        /**
         * 会议状态
         * <p>
         * 已预约 = 0;
         * 连接中 = 1;
         * 进行中 = 2;
         * 结束中 = 3;
         */
        @SerializedName(value = "state")
        private int state;

        public String getEndTime() {
            return endTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getState() {
            return state;
        }
    }

    public int getTermId() {
        return termId;
    }
}
