/*
 * Gson model of a recording query result: a status code, label, message and storage state, plus a
 * list of Details entries, each describing one stored file by size, duration, two timestamps, a
 * file key and two URLs. It does not extend BaseRep, so it carries its own code and message
 * fields. Every value is a plain field behind a getter and setter with no checks.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecordingDetails implements Serializable {

    public int getCode() {
        return code;
    }

    /**
     * Returns the list Gson built, or null when the details key is absent; changes the caller
     * makes to it also change this object.
     */
    public List<Details> getDetails() {
        return details;
    }

    public int getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }

    public int getStorageState() {
        return storageState;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStorageState(int storageState) {
        this.storageState = storageState;
    }


    @SerializedName("code")
    private int code;
    @SerializedName("label")
    private int label;

    @SerializedName("message")
    private String message;
    @SerializedName("storageState")
    private int storageState;
    @SerializedName("details")
    private List<Details> details;

    /**
     * One entry of the details array; its numeric fields stay 0 and its strings stay null when the
     * JSON omits them.
     */
    public static class Details implements Serializable {
        @SerializedName("size")
        private long size;

        @SerializedName("duration")
        private int duration;
        @SerializedName("gtime")
        private long gtime;
        @SerializedName("stime")
        private long stime;

        @SerializedName("fileKey")
        private String fileKey;
        @SerializedName("shareUrl")
        private String shareUrl;
        @SerializedName("url")
        private String url;

        public int getDuration() {
            return duration;
        }

        public String getFileKey() {
            return fileKey;
        }

        public long getGtime() {
            return gtime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public long getSize() {
            return size;
        }

        public long getStime() {
            return stime;
        }

        public String getUrl() {
            return url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public void setGtime(long gtime) {
            this.gtime = gtime;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setStime(long stime) {
            this.stime = stime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
