/*
 * Gson-mapped notification payload holding meeting fields (mid, cid, name, begin/end time,
 * password, state, durationType), the creator and inviter, and a recording owner with a list of
 * recording details. Each field is bound to its JSON key by @SerializedName, so the Java name and
 * the key can differ, as with creatorNid, recordOwner and recordDetails. The outer class and both
 * nested classes implement Serializable, so the whole object graph can be written with Java
 * serialization; a nested type without it would make that write throw NotSerializableException.
 */
package com.vallalor.cloudmeeting.base.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationDataBean implements Serializable {
    /**
     * Gson builds this class through its implicit no-arg constructor and overwrites only the keys
     * present, so a payload without durationType keeps the initializer value 1 rather than 0.
     */
    @SerializedName("durationType")
    private int durationType = 1;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @SerializedName("action")
    private String action;

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorNid() {
        return creatorNid;
    }

    public void setCreatorNid(String creatorNid) {
        this.creatorNid = creatorNid;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    @SerializedName("creatorName")
    private String creatorName;

    /**
     * Filled from the JSON key "creator", not "creatorNid"; renaming the annotation value would
     * silently leave this field null.
     */
    @SerializedName("creator")
    private String creatorNid;

    @SerializedName("inviter")
    private String inviter;

    public int getDurationType() {
        return durationType;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    /**
     * Begin and end times stay as the raw strings from the payload; nothing here parses or checks
     * their format.
     */
    @SerializedName("beginTime")
    private String beginTime;
    @SerializedName("endTime")
    private String endTime;


    @SerializedName("meetPasswd")
    private String meetPasswd;
    /**
     * A primitive long, so a payload without mid yields 0 rather than null; callers cannot tell a
     * missing id from a zero id.
     */
    @SerializedName("mid")
    private long mid;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }


    @SerializedName("cid")
    private String cid;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMeetPasswd() {
        return meetPasswd;
    }

    public void setMeetPasswd(String meetPasswd) {
        this.meetPasswd = meetPasswd;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("name")
    private String name;
    /**
     * Also primitive, so a missing state reads as 0.
     */
    @SerializedName("state")
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public RecordOwner getRecordOwner() {
        return recordOwner;
    }

    public void setRecordOwner(RecordOwner recordOwner) {
        this.recordOwner = recordOwner;
    }

    public List<RecordDetail> getRecordDetails() {
        return recordDetails;
    }

    public void setRecordDetails(List<RecordDetail> recordDetails) {
        this.recordDetails = recordDetails;
    }

    /**
     * Read from the key "owner"; it stays null when the payload has no owner object.
     */
    @SerializedName("owner")
    private RecordOwner recordOwner;

    /**
     * Read from the key "details"; a missing key leaves null, not an empty list, and the getter
     * hands back this same list reference, so callers must null-check it and any change they make
     * is seen here.
     */
    @SerializedName("details")
    private List<RecordDetail> recordDetails;


    /**
     * Nested object from "owner": a name, an nid and a numeric origin, all left at null or 0 when
     * their keys are absent.
     */
    public static class RecordOwner implements Serializable {
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public long getOrigin() {
            return origin;
        }

        public void setOrigin(long origin) {
            this.origin = origin;
        }

        @SerializedName("name")
        private String name;
        @SerializedName("nid")
        private String nid;
        @SerializedName("origin")
        private long origin;
    }

    /**
     * One entry of the "details" array: duration, gtime, stime and size are primitive longs that
     * default to 0, and fileKey and shareUrl default to null.
     */
    public static class RecordDetail implements Serializable {
        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getFileKey() {
            return fileKey;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public long getGtime() {
            return gtime;
        }

        public void setGtime(long gtime) {
            this.gtime = gtime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public long getStime() {
            return stime;
        }

        public void setStime(long stime) {
            this.stime = stime;
        }

        @SerializedName("duration")
        private long duration;
        @SerializedName("fileKey")
        private String fileKey;
        @SerializedName("gtime")
        private long gtime;
        @SerializedName("shareUrl")
        private String shareUrl;
        @SerializedName("size")
        private long size;
        @SerializedName("stime")
        private long stime;
    }
}
