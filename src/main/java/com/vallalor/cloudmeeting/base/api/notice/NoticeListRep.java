/*
 * Response model for DispatchApi.queryNoticeList. Gson fills it from the reply, adding a notices
 * array to the BaseRep fields. Each Notice gives a message type, a title, a count and a creation
 * time.
 */
package com.vallalor.cloudmeeting.base.api.notice;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeListRep extends BaseRep {
    /**
     * Gson sets this only when the notices key is present, so it stays null for a reply without
     * it.
     */
    @SerializedName("notices")
    private List<Notice> notices;

    public static class Notice{
        @SerializedName("msgType")
        private String msgType;
        @SerializedName("title")
        private String title;
        /**
         * Read as an int, so a missing count key leaves it at 0.
         */
        @SerializedName("count")
        private int count;
        /**
         * Kept as the raw text from the reply; nothing here parses it into a date.
         */
        @SerializedName("createdTime")
        private String createdTime;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    public List<Notice> getNotices() {
        return notices;
    }
}
