/*
 * Holds the settings and live state of one meeting session: connection credentials, join
 * preferences, time-sync values, ids of the users who are speaking, sharing or in focus, and the
 * content share type for each sharing user. Most members are plain accessors with no validation,
 * so a value passes through exactly as a caller set it. A few methods derive values:
 * setContentShareType turns a numeric mode into an enum, isMuteMic merges the local flag with the
 * global meeting config, and setServerTimeStamp substitutes the device clock for zero. Nothing
 * enforces a call order; every field starts from the default shown in its declaration.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.datastore.effect.model.EffectConfig;
import com.vallalor.cloudmeeting.meet.bean.MeetingRoomDataWrap;
import com.vallalor.cloudmeeting.meet.manager.LayoutModelEnum;

import java.util.HashMap;
import java.util.Map;

public class MeetingAttribute {
    /**
     * Kinds of content a user can share; setContentShareType derives one from a numeric code and
     * stores it per user.
     */
    public enum ContentShareType {
        SCREEN,
        APPLICATION,
        LOCAL_DOCUMENT,
        ONLINE_DOCUMENT
    }
    private String appId = "";
    private String domain = "";
    private String appToken = "";
    private String wsUrl = "";
    private String wsToken = "";
    private String meetingNumber = "";
    private String meetingPassword = "";
    private String meetingName = "";
    private String userName = "";
    /**
     * Default upload profile string, kept until setUpProfile replaces it; the setter does not
     * check its format.
     */
    private String upProfile = "720p";
    private long userId;
    private String roomsAuthCode = "";
    private boolean openCamera = false;
    private boolean muteMic = false;
    private boolean speakerStatus = true;
    private boolean isMirror = true;
    private boolean disablePip = false;
    private boolean openTextTip = false;
    private boolean openAudioTip = false;
    private long beginTime;
    private long endTime;
    private int currentPage = 0;
    private LayoutModelEnum currentLayoutModelEnum = LayoutModelEnum.MODE_UNDEFINED;
    /**
     * These six user-id fields are volatile, so a write from one thread is seen by reads on other
     * threads without locking. Compound updates such as check-then-set are still not atomic. Each
     * is 0 until set.
     */
    private volatile long sharingWhiteboardUserId;
    private volatile long speakerUserId;
    private volatile long sharingUserId;
    private volatile long focusId;
    private volatile long activeId;
    private volatile long selectUserId;
    private boolean isAllowAnnotation = false;
    private boolean isAllowAnnotationCursor = false;
    private boolean isFrontCamara = true;
    private boolean isHostMuteSpeaker = false;
    private boolean isSecondaryDisplayShow = false;
    private String language = "zh-cn";
    private String regionCode = "";
    private long localServerTimeStampDiff;
    private long serverTimeStamp;
    /**
     * Unlike most string fields this one has no initializer, so it is null until set.
     */
    private String mobileMachinePerformanceType;
    private String version = "";
    private String dialCode = "";
    private String dialType = "";
    private String deviceSerial = "";
    /**
     * One entry per user id, since put replaces an earlier entry. This is a plain HashMap and,
     * unlike the volatile id fields, gives no cross-thread guarantees.
     */
    private Map<Long, ContentShareType> mContentShareTypeMap = new HashMap<>();    

    /**
     * proxyEnable is an int flag rather than a boolean; it and proxy_port default to 0, and the
     * proxy strings default to null.
     */
    private int proxyEnable;
    private String proxy_address;
    private int proxy_port;
    private String proxy_username;
    private String proxy_password;
    private MeetingMode meetingMode = MeetingMode.DEFAULT;

    private String roomsScreenCode = "";
    private String meetingScreenCode = "";

    private int roomsVideoConfLevel;

    /**
     * Null until setMeetingRoomDisplayData is called; getMeetingRoomDisplayData returns it as
     * stored.
     */
    private MeetingRoomDataWrap mMeetingRoomDataWrap;

    private EffectConfig effectConfig;

    /**
     * Maps a mode code to a share type and records it for the user. Codes 1, 2 and 3 give
     * APPLICATION, LOCAL_DOCUMENT and ONLINE_DOCUMENT. Code 0 and any other value, such as 7 or
     * -1, give SCREEN. For example, setContentShareType(42, 2) stores LOCAL_DOCUMENT under user 42
     * and replaces any earlier entry for 42.
     */
    public void setContentShareType(long userId, long sharingMode) {
        // The SCREEN preset is the value kept for codes outside 0–3.
        ContentShareType type = ContentShareType.SCREEN;
        if (sharingMode == 0) {
            type = ContentShareType.SCREEN;
        } else if (sharingMode == 1) {
            type = ContentShareType.APPLICATION;
        } else if (sharingMode == 2) {
            type = ContentShareType.LOCAL_DOCUMENT;
        } else if (sharingMode == 3) {
            type = ContentShareType.ONLINE_DOCUMENT;
        }
        mContentShareTypeMap.put(userId, type);
    }

    /**
     * Removing a user who has no entry leaves the map unchanged.
     */
    public void removeContentShareType(long userId) {
        mContentShareTypeMap.remove(userId);
    }

    /**
     * Returns null for a user who was never set or has been removed, so callers must handle null
     * before switching on the result.
     */
    public ContentShareType getContentShareType(long userId) {
        return mContentShareTypeMap.get(userId);
    }

    public String getMeetingScreenCode() {
        return meetingScreenCode;
    }

    public void setMeetingScreenCode(String meetingScreenCode) {
        this.meetingScreenCode = meetingScreenCode;
    }

    public String getRoomsScreenCode() {
        return roomsScreenCode;
    }

    public void setRoomsScreenCode(String roomsScreenCode) {
        this.roomsScreenCode = roomsScreenCode;
    }


    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }


    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public LayoutModelEnum getCurrentLayoutModelEnum() {
        return currentLayoutModelEnum;
    }

    public void setCurrentLayoutModelEnum(LayoutModelEnum currentLayoutModelEnum) {
        this.currentLayoutModelEnum = currentLayoutModelEnum;
    }

    public boolean isAllowAnnotation() {
        return isAllowAnnotation;
    }

    public void setAllowAnnotation(boolean allowAnnotation) {
        isAllowAnnotation = allowAnnotation;
    }

    public boolean isAllowAnnotationCursor() {
        return isAllowAnnotationCursor;
    }

    public void setAllowAnnotationCursor(boolean allowAnnotationCursor) {
        isAllowAnnotationCursor = allowAnnotationCursor;
    }

    public boolean isFrontCamara() {
        return isFrontCamara;
    }

    public void setFrontCamara(boolean frontCamara) {
        isFrontCamara = frontCamara;
    }

    public boolean isHostMuteSpeaker() {
        return isHostMuteSpeaker;
    }

    public void setHostMuteSpeaker(boolean hostMuteSpeaker) {
        isHostMuteSpeaker = hostMuteSpeaker;
    }

    public boolean isSpeakerStatus() {
        return speakerStatus;
    }

    public void setSpeakerStatus(boolean speakerStatus) {
        this.speakerStatus = speakerStatus;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }



    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public void setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String user) {
        this.userName = user;
    }

    public String getUpProfile() {
        return upProfile;
    }

    public void setUpProfile(String upProfile) {
        this.upProfile = upProfile;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    /**
     * Reports only the locally set flag; isMuteMic also takes the global join config into account.
     */
    public boolean isJoinMuteMic() {
        return muteMic;
    }

    public void setMuteMic(boolean muteMic) {
        this.muteMic = muteMic;
    }

    /**
     * Returns true if either the local flag or closeMicWhenJoin from the global meeting config is
     * true. For example, muteMic false with closeMicWhenJoin true gives true. The
     * non-short-circuit | reads the config even when muteMic is already true. Any exception while
     * reaching the config makes the method fall back to the local flag alone.
     */
    public boolean isMuteMic() {
        try {
            return muteMic | MeetingManager.getInstance().getMeetingConfig().closeMicWhenJoin;
        }catch (Exception e) {
            return muteMic;
        }
    }

    /**
     * Reads the same field as isSpeakerStatus.
     */
    public boolean isSpeakerOpen() {
        return speakerStatus;
    }


    public boolean isMirror() {
        return isMirror;
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }


    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }


    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSpeakerUserId() {
        return speakerUserId;
    }

    /**
     * Each id setter is a single volatile write, visible to other threads as soon as it returns.
     */
    public void setSpeakerUserId(long speakerUserId) {
        this.speakerUserId = speakerUserId;
    }

    public long getSharingUserId() {
        return sharingUserId;
    }

    public void setSharingUserId(long sharingUserId) {
        this.sharingUserId = sharingUserId;
    }

    public long getSelectUserId() {
        return selectUserId;
    }

    public void setSelectUserId(long selectUserId) {
        this.selectUserId = selectUserId;
    }

    public long getFocusId() {
        return focusId;
    }

    public void setFocusId(long focusId) {
        this.focusId = focusId;
    }

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public boolean isDisablePip() {
        return disablePip;
    }

    public void setDisablePip(boolean disablePip) {
        this.disablePip = disablePip;
    }

    public boolean isOpenTextTip() {
        return openTextTip;
    }

    public void setOpenTextTip(boolean openTextTip) {
        this.openTextTip = openTextTip;
    }

    public boolean isOpenAudioTip() {
        return openAudioTip;
    }

    public void setOpenAudioTip(boolean openAudioTip) {
        this.openAudioTip = openAudioTip;
    }


    public String getRoomsAuthCode() {
        return roomsAuthCode;
    }

    public void setRoomsAuthCode(String roomsAuthCode) {
        this.roomsAuthCode = roomsAuthCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getLocalServerTimeStampDiff() {
        return localServerTimeStampDiff;
    }

    public void setLocalServerTimeStampDiff(long localServerTimeStampDiff) {
        this.localServerTimeStampDiff = localServerTimeStampDiff;
    }



    public long getServerTimeStamp() {
        return serverTimeStamp;
    }

    /**
     * A zero timestamp is replaced by the device's current time in milliseconds. Any other value,
     * including a negative one, is stored unchanged; for example, setServerTimeStamp(0) stores
     * System.currentTimeMillis() at the moment of the call.
     */
    public void setServerTimeStamp(long serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp == 0 ? System.currentTimeMillis() : serverTimeStamp;
    }

    public String getMobileMachinePerformanceType() {
        return mobileMachinePerformanceType;
    }

    public void setMobileMachinePerformanceType(String mobileMachinePerformanceType) {
        this.mobileMachinePerformanceType = mobileMachinePerformanceType;
    }


    public long getSharingWhiteboardUserId() {
        return sharingWhiteboardUserId;
    }

    public void setSharingWhiteboardUserId(long sharingWhiteboardUserId) {
        this.sharingWhiteboardUserId = sharingWhiteboardUserId;
    }


    public String getDialType() {
        return dialType;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public boolean isSecondaryDisplayShow() {
        return isSecondaryDisplayShow;
    }

    public void setSecondaryDisplayShow(boolean secondaryDisplayShow) {
        isSecondaryDisplayShow = secondaryDisplayShow;
    }


    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }


    public String getWsUrl() {
        return wsUrl;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public String getWsToken() {
        return wsToken;
    }

    public void setWsToken(String wsToken) {
        this.wsToken = wsToken;
    }

    public int getProxyEnable() {
        return proxyEnable;
    }

    public void setProxyEnable(int proxyEnable) {
        this.proxyEnable = proxyEnable;
    }

    public String getProxy_address() {
        return proxy_address;
    }

    public void setProxy_address(String proxy_address) {
        this.proxy_address = proxy_address;
    }

    public int getProxy_port() {
        return proxy_port;
    }

    public void setProxy_port(int proxy_port) {
        this.proxy_port = proxy_port;
    }

    public String getProxy_username() {
        return proxy_username;
    }

    public void setProxy_username(String proxy_username) {
        this.proxy_username = proxy_username;
    }

    public String getProxy_password() {
        return proxy_password;
    }

    public void setProxy_password(String proxy_password) {
        this.proxy_password = proxy_password;
    }


    public MeetingMode getMeetingMode() {
        return meetingMode;
    }

    public void setMeetingMode(MeetingMode meetingMode) {
        this.meetingMode = meetingMode;
    }

    public int getRoomsVideoConfLevel() {
        return roomsVideoConfLevel;
    }

    public void setRoomsVideoConfLevel(int roomsVideoConfLevel) {
        this.roomsVideoConfLevel = roomsVideoConfLevel;
    }


    public MeetingRoomDataWrap getMeetingRoomDisplayData() {
        return mMeetingRoomDataWrap;
    }

    public void setMeetingRoomDisplayData(MeetingRoomDataWrap meetingRoomDisplayData) {
        mMeetingRoomDataWrap = meetingRoomDisplayData;
    }

    /**
     * Null until setEffectConfig is called.
     */
    public EffectConfig getEffectConfig() {
        return effectConfig;
    }

    public void setEffectConfig(EffectConfig effectConfig) {
        this.effectConfig = effectConfig;
    }
}
