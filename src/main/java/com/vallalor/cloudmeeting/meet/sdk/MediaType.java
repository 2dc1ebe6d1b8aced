/*
 * Holds media value types: device type and status enums, plain per-user audio, video and sharing
 * state holders, an audio level holder, and a scaling enum with explicit int codes. The holders
 * have public mutable fields with field defaults. A fresh instance therefore reads as stopped at
 * its default profile until its fields are filled in.
 */
package com.vallalor.cloudmeeting.meet.sdk;

public class MediaType {
    public enum DeviceType {    //音视频设备类型

        CAMERA,             //摄像头
        MICROPHONE,         //麦克风
        SPEAKER,            //扬声器
    }

    /**
     * Without explicit values the ordinal is the only numeric form: NONE is 0, OPEN 1, CLOSE 2,
     * which is what EnumsUtil.valueOf matches.
     */
    public enum DeviceStatusType {  //设备开启状态类型

        NONE,              //未开启设备
        OPEN,               //开启状态
        CLOSE,              //关闭状态
    }

    public static class UserAudioState {
        public long userId = 0;                                                //用户id
        public CtsiConstants.MediaState state = CtsiConstants.MediaState.Stop;                          //流状态
    }

    public static class UserVideoState {
        public long userId = 0;                                                //用户id
        /**
         * Defaults to -1 rather than 0 until a stream id is set.
         */
        public int streamId = -1;                                              //视频流id
        public CtsiConstants.MediaState state = CtsiConstants.MediaState.Stop;                          //流状态
        public CtsiConstants.VideoProfileType maxProfile = CtsiConstants.VideoProfileType.HD720P;       //分辨率
    }

    public static class UserSharingState {
        public long userId = 0;                                              //用户id
        public CtsiConstants.MediaState state = CtsiConstants.MediaState.Stop;                          //流状态
        /**
         * Sharing defaults to HD1080P while video defaults to HD720P.
         */
        public CtsiConstants.VideoProfileType maxProfile = CtsiConstants.VideoProfileType.HD1080P;       //分辨率
    }

    public static class RtcAudioLevel {
        public long userId = 0;                            //用户id
        public int level = 0;                              //音量
        public boolean active = false;                     //发声状态
    }

    /**
     * Each code equals the constant's ordinal (0 to 3), so getValue() and EnumsUtil.valueOf agree;
     * code 2 gives SCALE_ASPECT_FILL either way. Adding a constant whose code differs from its
     * position would break this agreement.
     */
    public enum ScalingType {
        SCALE_ASPECT_FIT           (0),
        SCALE_ASPECT_BALANCED      (1),
        SCALE_ASPECT_FILL          (2),
        SCALE_ASPECT_ADJUST        (3);

        private final int value;
        ScalingType(int value) {
            this.value = value;
        }
        public int getValue() {
            return this.value;
        }
    }
}
