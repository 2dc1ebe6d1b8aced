/*
 * Serializable record of one meeting participant: identity, platform, roles, media and sharing
 * flags, join time and presence status. setPlatform maps a lowercase platform string to
 * MemberPlatform. For the web, rooms and SIP gateway clients it also overwrites platformName with
 * a localized label from app resources; for the other platforms platformName keeps whatever
 * setPlatformName stored. Presence is judged from status alone, and isJoined and isNotJoined
 * always return opposite values. A new instance has status DEFAULT and a null platform, so it
 * counts as joined and as supporting the waiting room.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import android.app.Application;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.base.MeetingApp;

import java.io.Serializable;

public class ParticipantsMemberInfo implements Serializable {

    /**
     * Each constant carries the exact string that setPlatform compares against, using
     * case-sensitive equals.
     */
    public enum MemberPlatform {
        ANDROID("android"),
        IOS("ios"),
        WINDOWS("windows"),
        MAC("mac"),
        ROOMS("rooms"),
        WEB("web"),
        SIP_GATEWAY("sipgateway");
        public String platform;

        MemberPlatform(String platform) {
            this.platform = platform;
        }
    }

    /**
     * OFFLINE and NOTJOIN count as not joined; DEFAULT, FOCUS and SPEAKING count as joined.
     */
    public enum MemberStatus {
        DEFAULT, FOCUS, SPEAKING, OFFLINE, NOTJOIN
    }


    private long userId;
    private String platformName = "";
    /**
     * Null until setPlatform matches a known string; an unrecognized string leaves the previous
     * value in place.
     */
    private MemberPlatform platform;
    private String userName = "";
    private boolean isHost;
    private String iconText = "";
    private boolean isFocus;
    private boolean isSpeaker;
    private boolean isHandsup;
    private boolean isMicMute;
    private boolean isVideoMute;
    private boolean isShareScreen;
    private boolean isShareWhiteBoard;
    private long joinTime;

    private MemberStatus status = MemberStatus.DEFAULT;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public MemberPlatform getPlatform() {
        return platform;
    }


    /**
     * A null name is stored as an empty string, so this setter never stores null.
     */
    public void setPlatformName(String platformName) {
        this.platformName = platformName == null ? "" : platformName;
    }


    /**
     * Matches the string exactly, so "Android" in capitals matches nothing and leaves both
     * platform and platformName unchanged. A null argument throws NullPointerException because
     * equals is called on it. Call order matters for web, rooms and SIP gateway: calling
     * setPlatformName afterwards replaces the localized label, while calling it before lets the
     * label win. For example, setPlatform("rooms") sets ROOMS and the client_rooms text.
     */
    public void setPlatform(String platformStr) {
        if (platformStr.equals(MemberPlatform.ANDROID.platform)) {
            platform = MemberPlatform.ANDROID;
        } else if (platformStr.equals(MemberPlatform.IOS.platform)) {
            platform = MemberPlatform.IOS;
        } else if (platformStr.equals(MemberPlatform.WINDOWS.platform)) {
            platform = MemberPlatform.WINDOWS;
        } else if (platformStr.equals(MemberPlatform.MAC.platform)) {
            platform = MemberPlatform.MAC;
        } else if (platformStr.equals(MemberPlatform.WEB.platform)) {
            platform = MemberPlatform.WEB;
            // The label is resolved from the application's resources at call time, so it follows
            // the locale active at that moment and needs MeetingApp to be initialized.
            platformName = MeetingApp.getApplication().getString(R.string.client_web);
        } else if (platformStr.equals(MemberPlatform.ROOMS.platform)) {
            platform = MemberPlatform.ROOMS;
            platformName = MeetingApp.getApplication().getString(R.string.client_rooms);
        } else if (platformStr.equals(MemberPlatform.SIP_GATEWAY.platform)) {
            platform = MemberPlatform.SIP_GATEWAY;
            platformName = MeetingApp.getApplication().getString(R.string.client_third);
        }
    }


    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public boolean isSpeaker() {
        return isSpeaker;
    }

    public void setSpeaker(boolean speaker) {
        isSpeaker = speaker;
    }

    public boolean isHandsup() {
        return isHandsup;
    }

    public void setHandsup(boolean handsup) {
        isHandsup = handsup;
    }

    public boolean isMicMute() {
        return isMicMute;
    }

    public void setMicMute(boolean micMute) {
        isMicMute = micMute;
    }

    public boolean isVideoMute() {
        return isVideoMute;
    }

    public void setVideoMute(boolean videoMute) {
        isVideoMute = videoMute;
    }

    public MemberStatus getStatus() {
        return status;
    }

    public void setStatus(MemberStatus status) {
        this.status = status;
    }

    /**
     * Always false in this class, whatever the status.
     */
    public boolean isInWaitingRoom() {
        return false;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    /**
     * For example, status FOCUS gives true, while OFFLINE or NOTJOIN give false.
     */
    public boolean isJoined() {
        return status != MemberStatus.OFFLINE && status != MemberStatus.NOTJOIN;
    }

    public boolean isNotJoined() {
        return status == MemberStatus.OFFLINE || status == MemberStatus.NOTJOIN;
    }

    /**
     * True for every platform except ROOMS, including when the platform is still null.
     */
    public boolean supportWaitingRoom() {
        return platform != MemberPlatform.ROOMS;
    }

    public boolean isShareScreen() {
        return isShareScreen;
    }

    public void setShareScreen(boolean shareScreen) {
        isShareScreen = shareScreen;
    }

    public boolean isShareWhiteBoard() {
        return isShareWhiteBoard;
    }

    public void setShareWhiteBoard(boolean shareWhiteBoard) {
        isShareWhiteBoard = shareWhiteBoard;
    }
}
