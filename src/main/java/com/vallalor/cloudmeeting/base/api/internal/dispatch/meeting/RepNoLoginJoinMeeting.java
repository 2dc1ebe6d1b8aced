/*
 * Holds the reply to a join without login as Gson decodes it: a flat set of string, long and int
 * fields plus four ShareBean objects, on top of the BaseRep envelope. Each JSON key maps to a
 * field of the same name, except "meetPasswd", which lands in meetingPwd. The class also
 * implements Serializable.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepNoLoginJoinMeeting extends BaseRep implements Serializable{

    /**
     * Kept as an int rather than a boolean, so any number the server sends is stored as is; an
     * absent key gives 0.
     */
    @SerializedName("allowShareScreen")
    private int allowShareScreen;
    /**
     * beginTime, endTime and serverTimeStamp are longs filled from JSON numbers. A missing key
     * leaves 0, not null, so callers cannot tell an absent value from zero.
     */
    @SerializedName("beginTime")
    private long beginTime;
    @SerializedName("cid")
    private String cid;
    @SerializedName("ctoken")
    private String ctoken;
    @SerializedName("endTime")
    private long endTime;
    /**
     * The JSON key is "meetPasswd" while the Java name is meetingPwd. Renaming the Java field does
     * not affect decoding, but editing the annotation changes what is read.
     */
    @SerializedName("meetPasswd")
    private String meetingPwd;
    @SerializedName("name")
    private String name;
    @SerializedName("nid")
    private String nid;
    @SerializedName("property")
    private String property;
    @SerializedName("serverTimeStamp")
    private long serverTimeStamp;
    /**
     * The four share fields reuse RepMeetingInfo's nested ShareBean type, so changing that class
     * changes how these are decoded. Java serialization of this object also serializes them, which
     * requires ShareBean to be Serializable.
     */
    @SerializedName("shareCopy")
    private RepMeetingInfo.DataBean.ShareBean shareCopy;
    @SerializedName("shareEmail")
    private RepMeetingInfo.DataBean.ShareBean shareEmail;
    @SerializedName("shareSMS")
    private RepMeetingInfo.DataBean.ShareBean shareSMS;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("shareWechat")
    private RepMeetingInfo.DataBean.ShareBean shareWechat;
    @SerializedName("url")
    private String url;
    @SerializedName("vendor")
    private String vendor;
    @SerializedName("webrtcUrl")
    private String webrtcUrl;
    /**
     * wsaddress and wstoken have getters but no setters, so Gson's reflective field access during
     * decoding is the only thing that assigns them.
     */
    @SerializedName("wsaddress")
    private String wsaddress;
    @SerializedName("wstoken")
    private String wstoken;

    /**
     * Getters return the decoded values unchanged; string getters return null for any key the
     * server omitted.
     */
    public int getAllowShareScreen() {
        return allowShareScreen;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCid() {
        return cid;
    }

    public String getCtoken() {
        return ctoken;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMeetingPwd() {
        return meetingPwd;
    }

    public String getName() {
        return name;
    }

    public String getNid() {
        return nid;
    }

    public String getProperty() {
        return property;
    }

    public long getServerTimeStamp() {
        return serverTimeStamp;
    }

    public RepMeetingInfo.DataBean.ShareBean getShareCopy() {
        return shareCopy;
    }

    public RepMeetingInfo.DataBean.ShareBean getShareEmail() {
        return shareEmail;
    }

    public RepMeetingInfo.DataBean.ShareBean getShareSMS() {
        return shareSMS;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public RepMeetingInfo.DataBean.ShareBean getShareWechat() {
        return shareWechat;
    }

    public String getUrl() {
        return url;
    }

    public String getVendor() {
        return vendor;
    }

    public String getWebrtcUrl() {
        return webrtcUrl;
    }

    public String getWsaddress() {
        return wsaddress;
    }

    public String getWstoken() {
        return wstoken;
    }

    public void setAllowShareScreen(int allowShareScreen) {
        this.allowShareScreen = allowShareScreen;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCtoken(String ctoken) {
        this.ctoken = ctoken;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMeetingPwd(String meetingPwd) {
        this.meetingPwd = meetingPwd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setServerTimeStamp(long serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }

    public void setShareCopy(RepMeetingInfo.DataBean.ShareBean shareCopy) {
        this.shareCopy = shareCopy;
    }

    public void setShareEmail(RepMeetingInfo.DataBean.ShareBean shareEmail) {
        this.shareEmail = shareEmail;
    }

    public void setShareSMS(RepMeetingInfo.DataBean.ShareBean shareSMS) {
        this.shareSMS = shareSMS;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareWechat(RepMeetingInfo.DataBean.ShareBean shareWechat) {
        this.shareWechat = shareWechat;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setWebrtcUrl(String webrtcUrl) {
        this.webrtcUrl = webrtcUrl;
    }


}
