/*
 * Maps a JSON object whose data key holds a list of period records onto DataBean instances, with
 * Gson filling each field by its serialized name.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RepGetPeriodList {

    @SerializedName("data")
    private List<DataBean> periods;

    public List<DataBean> getPeriods() {
        return periods;
    }

    static public class DataBean implements Serializable {
        @Expose(serialize = false)
        private String MM;
        /**
         * Gson parses beginTime and endTime into Date using the date format its instance is
         * configured with, so a string in another format makes the parse fail.
         */
        @SerializedName("beginTime")
        private Date beginTime;
        @SerializedName("endTime")
        private Date endTime;
        @SerializedName("id")
        private int id;
        /**
         * The count arrives as a long, so values beyond the int range still parse.
         */
        @SerializedName("presentMemberCount")
        private long presentMemberCount;
        @SerializedName("status")
        private int status;
        @Expose(serialize = false)
        private String yyyy;

        public Date getBeginTime() {
            return beginTime;
        }

        public Date getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getMM() {
            return MM;
        }

        public long getPresentMemberCount() {
            return presentMemberCount;
        }

        public int getStatus() {
            return status;
        }

        public String getYyyy() {
            return yyyy;
        }

        public void setBeginTime(Date beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(Date endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMM(String MM) {
            this.MM = MM;
        }

        public void setPresentMemberCount(long presentMemberCount) {
            this.presentMemberCount = presentMemberCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setYyyy(String yyyy) {
            this.yyyy = yyyy;
        }
    }
}
