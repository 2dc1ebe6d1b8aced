/*
 * Gson response for sharing a meeting, extending BaseRep: its data object carries the meeting's
 * name, agenda, times as strings, duration, password and status, plus strings such as webrtcUrl,
 * miniProgram and mobile and a nested pair of pre-join URLs. Apart from that pair, every member is
 * a field accessor with no checks.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepMeetingShare extends BaseRep {


    /**
     * Null when the response has no data key.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("agenda")
        private String agenda;
        /**
         * beginTime and endTime stay strings exactly as sent, with no parsing, unlike the Date
         * fields of RepMeetingInfo.
         */
        @SerializedName("beginTime")
        private String beginTime;
        @SerializedName("cid")
        private String cid;
        /**
         * Held as a long and returned unchanged by getDuration, without the -1 cap that
         * RepMeetingInfo applies.
         */
        @SerializedName("duration")
        private long duration;
        @SerializedName("endTime")
        private String endTime;
        /**
         * cid and meetPasswd are filled only by Gson; this class offers getters for them but no
         * setters.
         */
        @SerializedName("meetPasswd")
        private String meetPasswd;
        @SerializedName("miniProgram")
        private String miniProgram;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        /**
         * A nested object rather than a string: Gson expects the keys mobileTerminalUrl and
         * pcAndWeb inside preJoinUrl.
         */
        @SerializedName("preJoinUrl")
        private JoinUrls preJoinUrl;
        @SerializedName("status")
        private int status;
        @SerializedName("webrtcUrl")
        private String webrtcUrl;

        public String getAgenda() {
            return agenda;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getCid() {
            return cid;
        }

        public long getDuration() {
            return duration;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getMeetPasswd() {
            return meetPasswd;
        }

        public String getMiniProgram() {
            return miniProgram;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public JoinUrls getPreJoinUrl() {
            return preJoinUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getWebrtcUrl() {
            return webrtcUrl;
        }

        public void setAgenda(String agenda) {
            this.agenda = agenda;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        /**
         * Takes an int and widens it into the long field, so values over Integer.MAX_VALUE cannot
         * be set here, though Gson can still read them.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setMiniProgram(String miniProgram) {
            this.miniProgram = miniProgram;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreJoinUrl(JoinUrls preJoinUrl) {
            this.preJoinUrl = preJoinUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWebrtcUrl(String webrtcUrl) {
            this.webrtcUrl = webrtcUrl;
        }

        /**
         * Two join URLs, one under mobileTerminalUrl and one under pcAndWeb; either may be null
         * when its key is absent.
         */
        public static class JoinUrls implements Serializable {
            @SerializedName("mobileTerminalUrl")
            private String mobileTerminalUrl;
            @SerializedName("pcAndWeb")
            private String pcAndWeb;

            public String getMobileTerminalUrl() {
                return mobileTerminalUrl;
            }

            public void setMobileTerminalUrl(String mobileTerminalUrl) {
                this.mobileTerminalUrl = mobileTerminalUrl;
            }

            public String getPcAndWeb() {
                return pcAndWeb;
            }

            public void setPcAndWeb(String pcAndWeb) {
                this.pcAndWeb = pcAndWeb;
            }
        }
    }
}
