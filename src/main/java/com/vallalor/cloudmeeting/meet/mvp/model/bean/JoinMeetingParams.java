/*
 * Plain data holder that groups the inputs for joining a meeting into seven nested option groups,
 * so the whole set can be filled and passed as one object. All fields are public and unchecked;
 * unset references stay null and unset numbers and flags stay 0 or false.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import com.vallalor.cloudmeeting.base.datastore.effect.model.EffectConfig;

public class JoinMeetingParams {
    public static class UserInfo {
        public String nickname;
        public String nid;
        public String deviceSerial;
        public String upProfile;
        public String memberUrl;
        public String token;
        public String ctoken;
        public int roomsVideoConfLevel;
        public String mobileMachinePerformanceType;
    }

    public static class MeetingRoomsOptions {
        public String roomsAuthCode;
        public String roomsScreenCode;
    }

    public static class MeetingServerOptions {
        public String domain;
        public String appid;
        public String meetingSDKWSUrl;
    }

    public static class JoinMeetingOption {
        public boolean muteMic;
        /**
         * The only field here with a non-default starting value: the speaker is on unless a caller
         * turns it off, while the other flags start false.
         */
        public boolean openSpeaker = true;
        public boolean openCamera;
        public boolean openAudioTip;
        public boolean openTextTip;
        public boolean isMirror;
        public boolean isDisablePip;
        public EffectConfig effectConfig;
    }

    public static class MeetingOptions {
        public String cid;
        public String meetPasswd;
        public String meetingName;
        public long serverTimeStamp;//服务器当前时间戳
        public long beginTime;//会议开始时间
        public long endTime;//会议结束时间
        public String dialCode;
        public String dialType;
        public int meetingMode;
    }

    public static class MeetingUIOptions {
        public String language;
        public String regionCode;
        public String version;
    }

    public static class MeetingProxyOptions{
        /**
         * Stored as an int flag rather than a boolean; nothing here limits it to 0 or 1.
         */
        public int proxyEnable;
        public String proxyServerAddress;
        public int proxyServerPort;
        public String proxyServerUser;
        public String proxyServerPassword;
    }

    public UserInfo userInfo;
    public MeetingRoomsOptions meetingRoomsOptions;
    public MeetingServerOptions meetingServerOptions;
    public JoinMeetingOption joinMeetingOptions;
    public MeetingOptions meetingOptions;
    public MeetingUIOptions meetingUIOptions;
    public MeetingProxyOptions meetingProxyOptions;
}
