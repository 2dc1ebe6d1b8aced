/*
 * Gson-mapped record of one meeting as read from a response: ids, host, name, start and end times,
 * password, status and type codes, counts, creator and a nested property block. Most fields map
 * from their annotated JSON keys, and the two time fields also accept all-lowercase keys. The
 * class is Serializable, so a whole instance, including the nested property, can be written out by
 * Java serialization. getPresentationEndTime falls back to endTime when the response has no
 * separate presentation end.
 */
package com.vallalor.cloudmeeting.base.api.webentity.response.body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ItemMeetingInfo implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("cid")
    private String cid;//会议唯一id
    @SerializedName("host")
    private String host;//主持节点id
    @SerializedName("name")
    private String name;//会议名
    @SerializedName("hostName")
    private String hostName;
    /**
     * With alternate, Gson fills this field from either "beginTime" or "begintime". How the text
     * becomes a Date depends on the date format of the Gson instance doing the parse.
     */
    @SerializedName(value = "beginTime", alternate = {"begintime"})
    private Date beginTime;//开始时间
    @SerializedName(value = "endTime",alternate = {"endtime"})
    private Date endTime;//结束时间
    @SerializedName("meetPasswd")
    private String meetPasswd;//会议密码
    @SerializedName("status")
    private int status;//会议状态
    @SerializedName("durationType")
    private int durationType;
    @SerializedName("mt_type")
    private int mt_type;
    /**
     * The JSON key documentCount differs from the field name docCount, so the key in the
     * annotation, not the field name, decides which response value lands here.
     */
    @SerializedName("documentCount")
    private int docCount;// 会议文档数量
    @SerializedName("createNid")
    private String createNid;
    @SerializedName("createName")
    private String createName;
    @SerializedName("property")
    private MeetingProperty property;
    @SerializedName("presentMemberCount")
    private long presentMemberCount; // 当前在线人数
    @SerializedName("lzFlag")
    private int lzFlag;
    
    public int getLzFlag() {
		return lzFlag;
	}

	public String getLzKeyId() {
		return lzKeyId;
	}

	@SerializedName("lzKeyId")
    private String lzKeyId;
    
    @SerializedName("presentationEndTime")
    private Date presentationEndTime;

    /**
     * This field has no annotation, so Gson reads and writes it under its own name "isSelected".
     * It is not transient, so Java serialization also carries it.
     */
    public boolean isSelected;

    public int getDocCount() {
        return docCount;
    }

    public void setDocCount(int docCount) {
        this.docCount = docCount;
    }

    public String getCreateNid() {
        return createNid;
    }

    public String getCreateName() {
        return createName;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public String getCid() {
        return cid;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getHost() {
        return host;
    }

    public String getHostName() {
        return hostName;
    }

    public long getId() {
        return id;
    }

    public String getMeetPasswd() {
        return meetPasswd;
    }

    public int getMt_type() {
        return mt_type;
    }

    public String getName() {
        return name;
    }

    public long getPresentMemberCount() {
        return presentMemberCount;
    }

    /**
     * Returns endTime whenever presentationEndTime is null. For example, if the response omits
     * presentationEndTime and endTime is set, callers get endTime, so the result is null only when
     * both are null.
     */
    public Date getPresentationEndTime() {
        return presentationEndTime == null ? endTime : presentationEndTime;
    }

    public int getStatus() {
        return status;
    }

    public MeetingProperty getProperty() {
        return property;
    }

    public int getDurationType() {
        return durationType;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }



    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMeetPasswd(String meetPasswd) {
        this.meetPasswd = meetPasswd;
    }

    public void setMt_type(int mt_type) {
        this.mt_type = mt_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresentMemberCount(long presentMemberCount) {
        this.presentMemberCount = presentMemberCount;
    }

    public void setPresentationEndTime(Date presentationEndTime) {
        this.presentationEndTime = presentationEndTime;
    }

    public void setProperty(MeetingProperty property) {
        this.property = property;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Covers id through status only; hostName is included, but docCount, property, the counts and
     * the creator fields are left out of the text.
     */
    @Override
    public String toString() {
        return "ItemMeetingInfo{" +
                "id=" + id +
                ", cid='" + cid + '\'' +
                ", host='" + host + '\'' +
                ", name='" + name + '\'' +
                ", hostName='" + hostName + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", meetPasswd='" + meetPasswd + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Nested block read from the "property" key holding two ints. It implements Serializable so
     * that an enclosing ItemMeetingInfo with a property set can still be serialized as a whole.
     */
    public static class MeetingProperty implements Serializable {
        @SerializedName("noHost")
        private int noHost;
        @SerializedName("advanceJoinTime")
        private int advanceJoinTime;

        public int getAdvanceJoinTime() {
            return advanceJoinTime;
        }

        public void setAdvanceJoinTime(int advanceJoinTime) {
            this.advanceJoinTime = advanceJoinTime;
        }

        public int getNoHost() {
            return noHost;
        }

        public void setNoHost(int noHost) {
            this.noHost = noHost;
        }
    }
}
