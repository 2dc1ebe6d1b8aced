/*
 * Response to a join request, parsed by Gson on top of BaseRep: tokens, the wstoken and wsaddress
 * values, timing values, vendor and SDK settings, and flags such as waitingroomFlag. Besides Gson,
 * code can build a partial instance through the three-argument constructor and fill the rest with
 * setters. needGotoWaitingRoom is the one method that derives a value rather than returning a
 * field.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepJoinMeeting extends BaseRep implements Serializable {
    /**
     * No-argument constructor; Gson uses it when parsing, so absent keys leave the field defaults
     * of 0 and null.
     */
    public RepJoinMeeting() {
    }

    /**
     * Sets only mid, nid and nickname, through the setters; every other field keeps its default,
     * e.g. waitingroomFlag 0, so needGotoWaitingRoom() returns false.
     */
    public RepJoinMeeting(int mid, String nid, String nickname) {
        this.setMid(mid);
        this.setNid(nid);
        this.setNickname(nickname);
    }

    /**
     * Bound to the lowercase key ctoken and exposed as getCToken and setCToken.
     */
    @SerializedName("ctoken")
    private String cToken;

    @SerializedName("id")
    private String id;

    /**
     * serverTimeStamp, beginTime and endTime are kept as raw longs with no conversion.
     */
    @SerializedName("serverTimeStamp")
    private long serverTimeStamp;

    @SerializedName("beginTime")
    private long beginTime;

    @SerializedName("endTime")
    private long endTime;

    @SerializedName("mid")
    private int mid;

    @SerializedName("allowShareScreen")
    private int allowShareScreen;

    /**
     * Gson reads either nickname or nickName, and on output always writes nickname.
     */
    @SerializedName(value = "nickname", alternate = "nickName")
    private String nickname;

    @SerializedName("nid")
    private String nid;

    @SerializedName("wstoken")
    private String wstoken;

    @SerializedName("wsaddress")
    private String wsaddress;

    /**
     * Same pattern: termid or termId is accepted, and termid is written.
     */
    @SerializedName(value = "termid", alternate = "termId")
    private int termid;

    /**
     * Accepts waitingroomFlag or waitingRoomFlag on input.
     */
    @SerializedName(value = "waitingroomFlag", alternate = "waitingRoomFlag")
    private int waitingroomFlag;

    @SerializedName("vendor")
    private String vendor;

    @SerializedName("url")
    private String url;

    @SerializedName("name")
    private String name;

    @SerializedName("sdkUrl")
    private String sdkUrl;

    @SerializedName("appId")
    private String appId;

    /**
     * lzFlag and lzKeyId have getters but no setters, so only Gson fills them.
     */
    @SerializedName("lzFlag")
    private int lzFlag;
    @SerializedName("lzKeyId")
    private String lzKeyId;

    public int getAllowShareScreen() {
        return allowShareScreen;
    }

    public String getAppId() {
        return appId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCToken() {
        return cToken;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getLzFlag() {
        return lzFlag;
    }

    public String getLzKeyId() {
        return lzKeyId;
    }

    public int getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNid() {
        return nid;
    }

    public String getSdkUrl() {
        return sdkUrl;
    }

    public long getServerTimeStamp() {
        return serverTimeStamp;
    }

    public int getTermid() {
        return termid;
    }

    public String getUrl() {
        return url;
    }

    public String getVendor() {
        return vendor;
    }

    public int getWaitingroomFlag() {
        return waitingroomFlag;
    }

    public String getWsaddress() {
        return wsaddress;
    }

    public String getWstoken() {
        return wstoken;
    }

    /**
     * True only when the flag is exactly 1; 0, 2 or any other value, including the default 0 for
     * an absent key, gives false.
     */
    public boolean needGotoWaitingRoom() {
        return waitingroomFlag == 1;
    }

    public void setAllowShareScreen(int allowShareScreen) {
        this.allowShareScreen = allowShareScreen;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCToken(String cToken) {
        this.cToken = cToken;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setSdkUrl(String sdkUrl) {
        this.sdkUrl = sdkUrl;
    }

    public void setServerTimeStamp(long serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setWaitingroomFlag(int waitingroomFlag) {
        this.waitingroomFlag = waitingroomFlag;
    }

    public void setWsaddress(String wsaddress) {
        this.wsaddress = wsaddress;
    }

    public void setWstoken(String wstoken) {
        this.wstoken = wstoken;
    }
}
