/*
 * Holds the SDK's shared constants: plain int values, bit flags and enums used as arguments,
 * options, states and result codes across the API. Every enum except AudioDevice wraps a fixed int
 * code that is read through getValue(). Many codes are sparse, start below zero or start above
 * zero, so ordinal() cannot stand in for getValue(). QResult and WBToolType also build a static
 * reverse map from code to constant and expose valueOf(int), which returns a fallback constant for
 * codes it does not know.
 */
package video.pano.meet.api;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK中的常量
 */
public class Constants {
    /**
     * Negative sentinel for a page number that does not point at any page.
     */
    public static final int kInvalidPageNumber = -1;

    public static final int kDefaultVideoStreamId = 0;

    /**
     * Quadrants are numbered row by row, so code = row * 2 + column; for example BottomLeft (row
     * 1, column 0) is 2 and BottomRight (row 1, column 1) is 3.
     */
    public enum QuadIndex {
        TopLeft(0),
        TopRight(1),
        BottomLeft(2),
        BottomRight(3);
        private final int value;

        private QuadIndex(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each channel service flag is a distinct single bit, so flags can be OR-ed into one mask:
     * media plus message gives 0x01 | 0x04 = 0x05, and a service is present when mask & flag is
     * non-zero.
     */
    public static final int kChannelServiceMedia = 0x01;
    public static final int kChannelServiceWhiteboard = 0x02;
    public static final int kChannelServiceMessage = 0x04;

    /**
     * Option codes are sparse (there is no 3, 4, 7 or 11, for example), so the number sent for an
     * option must come from getValue() and never from ordinal(). For instance, VideoFrameRate has
     * ordinal 2 but code 5.
     */
    public enum PanoOptionType {
        EnableUploadDebugLogs(1),// bool enableUploadLogs
        EnableUploadAudioDump(2),// bool enableUploadAudioDump
        VideoFrameRate(5),// int videoFps
        EnableAudioEarMonitoring (6),// bool bEnabled
        EnableUploadDebugLogsAtFailure(8),// bool len
        EnableCpuAdaption(9),// bool enableCpuAdaption
        EnablePanoAudioProfile(10),// int audioProfile
        /**
         * The 0/1/2 flag described here uses the same codes as AudioPreProcessModeOption, and the
         * flag for AudioAutoGainControl uses the same codes as AudioAutoGainControlOption.
         */
        AudioPreProcessMode(12),// int flag. 0--default, 1--enable, 2--disable. Defalut: system control
        AudioNoiseSuppressionLevel(13),// int level. Defalut: system control
        AudioAutoGainControl(14),// int flag. 0--default, 1--enable, 2--disable. Defalut: system control. Note: this param should not be changed if not required
        EnableVideoQualityAdaption(15),// bool enabled. enabled by default
        AudioVoiceChangerMode(16),// int mode
        ScreenOptimization(17), // int OptFlag for optimization. 1:high quality mode or 0:default mode
        VideoCaptureStateCheckInterval(19), // millisecond: min 300 if less. default 1000
        AudioBwe (22),//0-off  1-on
        AudioStartWithPlayback(23), // 0--default value: audio capture starts as device player. 1--capture first, then playback.
        AudioAecSuppressionLevel(24),
        DisableAV1Encoding(25), //0: disable or 1: enable
        MaxSimulcastLayerNum(26), //max simulcast layer num ≥1 default 1 max limit 3
        AudioBlueToothOptimization(33), // 0--disable(default) 1--enable
        ExternalCryptoKey(37), // should be 16 bytes
        JoinTimeoutInterval(38); // millisecond, default to 30000

        private final int value;

        private PanoOptionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 呼叫类型
     */
    public enum AudioCallType {
        /**
         * VoIP (0) is also the initial type in PanoAudio.UserAudioCallType.
         */
        VoIP(0),
        PSTN(1),
        SIP(2),
        H323(3);
        private final int value;

        private AudioCallType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VideoProcessorType {
        TexturePreprocessor(1);
        private final int value;

        private VideoProcessorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * Codes start at 1, so each processor type's ordinal() is one lower than its getValue(); for
     * example, RenderExProcessor has ordinal 2 and code 3.
     */
    public enum AudioProcessorType {
        CaptureExProcessor(1),
        CaptureExEffectProcessor (2),
        RenderExProcessor (3);
        private final int value;

        private AudioProcessorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Uses the same three codes as AudioPreProcessModeOption: 0 for Default, 1 for Enable and 2
     * for Disable.
     */
    public enum AudioAutoGainControlOption {
        Default(0),
        Enable(1),
        Disable(2);
        private final int value;

        private AudioAutoGainControlOption(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unlike AudioAutoGainControlOption and AudioPreProcessModeOption, Disable is 1 here, not 2.
     * The levels then rise from Low 2 to VeryHigh 4, so a code must not be copied from one of
     * these enums into another by constant name.
     */
    public enum AudioNoiseSuppressionLevelOption {
        Default(0),
        Disable(1),
        Low(2),
        High (3),
        VeryHigh(4);
        private final int value;

        private AudioNoiseSuppressionLevelOption(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Default keeps code 0, as in the other audio option enums, and Bypass, Linear and Normal take
     * 1 to 3 in declaration order.
     */
    public enum AudioSoftwareAecLevelOption {
        Default(0),
        Bypass(1),
        Linear(2),
        Normal (3);
        private final int value;

        private AudioSoftwareAecLevelOption(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    public enum AudioPreProcessModeOption {
        Default(0),
        Enable(1),
        Disable(2);
        private final int value;

        private AudioPreProcessModeOption(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Unknown holds code 0, and the named codecs take 1 to 5.
     */
    public enum AudioCodecType {
        Unknown(0),
        G711(1),
        G722(2),
        ILBC(3),
        ISAC(4),
        OPUS(5);
        private final int value;

        private AudioCodecType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unknown holds code 0, and the named codecs start at 1.
     */
    public enum VideoCodecType {
        Unknown(0),
        H264(1),
        AV1X (2);
        private final int value;

        private VideoCodecType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VideoFrameRateType {
        Low(0),//25
        Standard(1);//30
        private final int value;

        private VideoFrameRateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ImageFileFormat {
        JPEG(0),
        PNG(1),
        BMP (2);
        private final int value;

        private ImageFileFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 设备状态评级枚举
     */
    public enum DeviceRating {
        /**
         * Codes rise with the rating from Unavailable 0 to Excellent 5, so two ratings can be
         * compared by their codes; for example, Good (4) ranks above Poor (3).
         */
        Unavailable(0),
        VeryBad(1),
        Bad(2),
        Poor(3),
        Good (4),
        Excellent(5);
        private final int value;

        private DeviceRating(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 网络状态评级枚举
     */
    public enum QualityRating {
        /**
         * Uses the same 0 to 5 scale as DeviceRating, so the constants with the same name have the
         * same code in both enums.
         */
        Unavailable(0),
        VeryBad(1),
        Bad(2),
        Poor(3),
        Good (4),
        Excellent(5);
        private final int value;

        private QualityRating(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AudioMixingState {
        Started(0),
        Finished(1);
        private final int value;

        private AudioMixingState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TextureType {
        TextureOES(0),
        Texture2D(1);
        private final int value;

        private TextureType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unknown takes -1, so each constant's ordinal() is one higher than its code; for example,
     * General has ordinal 1 and code 0.
     */
    public enum FeedbackType {
        Unknown(-1),
        General(0),
        Audio(1),
        Video(2),
        Whiteboard(3),
        Sharing(4);
        private final int value;

        private FeedbackType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WBDrawEventType {
        DrawStart(0),
        DrawEnd(1),
        TextInput(2),
        TextUpdate(3);
        private final int value;

        private WBDrawEventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WBSnapshotMode {
        View(0),
        All(1);
        private final int value;

        private WBSnapshotMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Draws (1) and BackgroundImage (2) are single bits, and All (0xFF) sets the low eight bits.
     * Both All & Draws and All & BackgroundImage are therefore non-zero, so All covers both kinds
     * of content.
     */
    public enum WBClearType {
        Draws(1),
        BackgroundImage(2),
        All(0xFF);
        private final int value;

        private WBClearType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WBImageScalingMode {
        /**
         * 图片按宽高比适应view的大小（默认）
         */
        Fit(0),
        /**
         * 图片自动填充view的大小，多余部分会被裁剪。
         */
        AutoFill(1),
        /**
         * 图片宽度和view的大小一样，多余部分会被裁剪。
         */
        FillWidth(2),
        /**
         * 图片高度和view的大小一样，多余部分会被裁剪。
         */
        FillHeight(3),
        /**
         * 图片大小和view的大小一样（不按宽高比缩放）
         */
        FitCenter(4);

        private final int value;

        private WBImageScalingMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    public enum WBHtmlState {
        LoadStart(0),
        LoadComplete(1),
        LoadTimeout(2),
        Reloaded(3);
        private final int value;

        private WBHtmlState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WBImageState {
        LoadStart(0),
        LoadComplete(1),
        LoadFail(2);

        private final int value;

        private WBImageState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WBFontStyle {
        Normal(0),
        Bold(1),
        Italic(2),
        BoldItalic(3);
        private final int value;

        private WBFontStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WBFillType {
        None(0),
        Color(1);
        private final int value;

        private WBFillType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes jump from 10 to 15, so 11 to 14 match no tool, and valueOf(int) maps those codes and
     * any other unlisted code to None.
     */
    public enum WBToolType {
        None(0),
        Select(1),
        Path(2),
        Line(3),
        Rect(4),
        Ellipse(5),
        Image(6),
        Text(7),
        Delete(8),
        Brush(9),
        Arrow(10),
        Laser(15),
        Stamp(16);

        private final int value;
        /**
         * Raw map from code to constant, filled once by the static block below. It must stay
         * declared above that block: enum constants are built first, then static fields and blocks
         * run in source order, so the loop would hit a null map if this line moved after the
         * block.
         */
        private static final Map map = new HashMap<>();

        private WBToolType(int value) {
            this.value = value;
        }

        static {
            // Each code is boxed to an Integer key. All tool codes are distinct, so no put
            // overwrites an earlier entry.
            for (WBToolType toolType : WBToolType.values()) {
                map.put(toolType.value, toolType);
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String) with a lookup by int code, and never returns
         * null. For example, valueOf(15) gives Laser, while valueOf(12) finds no entry and gives
         * None.
         */
        public static WBToolType valueOf(int toolType) {
            WBToolType retValue = (WBToolType) map.get(toolType);
            return retValue == null ? None : retValue;
        }
    }

    /**
     * Admin holds code 0, and Attendee and Viewer follow in declaration order.
     */
    public enum WBRoleType {
        Admin(0),
        Attendee(1),
        Viewer(2);
        private final int value;

        private WBRoleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum FailoverState {
        Reconnecting(0),
        Success(1),
        Failed(2);
        private final int value;

        private FailoverState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The codes fit a two-bit pattern in which Both (3) equals EncodeOnly (1) | DecodeOnly (2),
     * and None is 0.
     */
    public enum ForceEnableVideoHwType {
        None(0), EncodeOnly(1), DecodeOnly(2), Both(3);
        private final int value;

        private ForceEnableVideoHwType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Same code layout as ForceEnableVideoHwType, so the constants with the same name have the
     * same code in both enums.
     */
    public enum VideoHwAccelerationType {
        None(0), EncodeOnly(1), DecodeOnly(2), Both(3);
        private final int value;

        private VideoHwAccelerationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VideoDevicePosition {
        Unspecified(0), Back(1), Front(2);
        private final int value;

        private VideoDevicePosition(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VideoCaptureState {
        Unknown(0), Normal(1), Suspended(2);
        private final int value;

        private VideoCaptureState(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    public enum VideoDeviceState {
        Added(0),
        Removed(1);
        private final int value;

        private VideoDeviceState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VideoDeviceType {
        Unknown(0),
        Capture(1);
        private final int value;

        private VideoDeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 音频品质
     */
    public enum PanoAudioProfileQuality {
        Default(0), //高噪声 压低说话
        High(1); //低噪声 压低背景
        private final int value;

        private PanoAudioProfileQuality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 音频通道
     */
    public enum PanoAudioChannel {
        /**
         * Each code equals the channel count: 1 for Mono and 2 for Stereo.
         */
        Mono(1),
        Stereo(2);
        private final int value;

        private PanoAudioChannel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 音频采样频率(16KHz，48KHz)
     */
    public enum PanoAudioSampleRate {
        /**
         * Each code is the sample rate in hertz, so getValue() can be used directly as a rate; for
         * example, AudioSampleRate48KHz gives 48000.
         */
        AudioSampleRate16KHz(16000),
        AudioSampleRate48KHz(48000);
        private final int value;

        private PanoAudioSampleRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * None takes code 0, and the other options take 1 to 6 in declaration order.
     */
    public enum AudioVoiceChangerOption {
        None(0), Monster(1), Male(2), Female(3), Echo(4), Thriller(5), Loli(6);
        private int value;

        private AudioVoiceChangerOption(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes run from 0 to 9 in declaration order, so here ordinal() and getValue() happen to be
     * equal.
     */
    public enum AudioReverbMode {
        None(0), VocalI(1), VocalII(2), Bathroom(3), SmallRoomBright(4), SmallRoomDark(5), MediumRoom(6),
        LargeRoom(7), ChurchHall(8), Cathedral(9);
        private final int value;

        private AudioReverbMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes run from 0 to 13 in declaration order, with None at 0.
     */
    public enum AudioEqualizationMode {
        None(0), Bass(1), Loud(2), VocalMusic(3), Strong(4), Pop(5), Live(6), DanceMusic(7), Club(8), Soft(9),
        Rock(10), Party(11), Classical(12), Test(13);
        private final int value;

        private AudioEqualizationMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 回声消除类型(AEC), 按类别获取索引. 对于Android,默认索引为AudioSource.VOICE_COMMUNICATION
     */
    public enum AudioAecType {
        Off(0), Default(1), Software(2);
        private final int value;

        private AudioAecType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 音频设备状态
     */
    public enum AudioDeviceState {
        Active(0),
        Inactive(1);
        private final int value;

        private AudioDeviceState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 音频设备类型
     */
    public enum AudioDeviceType {
        Unknown(0),
        Record(1),
        Playout(2);
        private final int value;

        private AudioDeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * 音频输出设备类型
     */
    public enum AudioDevice {
        /**
         * This enum has no int code. Its only numeric form is ordinal(), which follows declaration
         * order (None 0 to Bluetooth 4) and shifts if constants are reordered or inserted.
         */
        None,
        Speakerphone,
        Earpiece,
        WiredHeadset,
        Bluetooth
    }

    /**
     * 视频质量等级
     */
    public enum VideoProfileType {
        /**
         * Codes rise with profile from Lowest 0 to HD1080P 4, so a higher code names a higher
         * profile.
         */
        Lowest(0),
        Low(1),
        Standard(2),
        HD720P(3),
        HD1080P(4);
        private final int value;

        private VideoProfileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ActionType {
        Add(0),
        Update(1),
        Remove(2);
        private final int value;

        private ActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
   }

    /**
     * Codes run from Idle 0 to Closed 6 in declaration order.
     */
    public enum MediaServerState {
        Idle(0),
        Connecting(1),
        Open(2),
        Reconnecting(3),
        Reconnected(4),
        Error(5),
        Closed(6);

       private final int value;

       private MediaServerState(int value) {
           this.value = value;
       }

       public int getValue() {
           return value;
       }
   }

   /**
    * Stop (4) is also the initial state in PanoAudio.UserAudioState.
    */
   public enum MediaState {
       Start(0),
       Mute(1),
       Unmute(2),
       Update(3),
       Stop(4);
       private final int value;

       private MediaState(int value) {
           this.value = value;
       }

       public int getValue() {
           return value;
       }
   }

    /**
     * 通用结果返回码.
     */
    public enum QResult {
        /**
         * OK is the only non-negative code, and every other code is negative. They fall into
         * ranges: general errors from -1 to -20, authentication from -101, channel from -151 to
         * -190, network from -301, and device at -402.
         */
        OK(0),
        Failed(-1),
        Fatal(-2),
        InvalidArgs(-3),
        InvalidState(-4),
        InvalidIndex(-5),
        alreadyExist(-6),
        NotExist (-7),
        NotFound(-8),
        NotSupported(-9),
        NotImplemented(-10),
        NotInitialized(-11),
        LimitReached(-12),
        NoPrivilege(-13),
        InProgress(-14),
        WrongThread(-15),
        Timeout(-16),
        Aborted(-17),
        TooManyOps(-18),
        OutOfMemory(-19),
        OutOfDiskSpace(-20),

        // authentication related
        AuthFailed(-101),
        UserRejected(-102),
        UserExpelled(-103),
        UserDuplicate(-104),

        // channel
        ChannelClosed (-151),
        ChannelFull(-152),
        ChannelLocked(-153),
        ChannelMode(-154),
        ChannelCryptoType(-155),
        GroupDissmissed(-190),

        // network
        NetworkError(-301),
        OutOfPanoService(-302),
        OutOfMediaService(-303),

        DeviceOccupied(-402);

        private final int value;

        /**
         * Reverse map from code to constant, filled by the static block below. Like the map in
         * WBToolType, it must stay declared above that block, or the block would run against a
         * null map.
         */
        private static final Map<Integer, QResult> map = new HashMap<>();

        private QResult(int value) {
            this.value = value;
        }

        static {
            // All result codes are distinct, so each constant gets its own key and no put replaces
            // another.
            for (QResult qResult : QResult.values()) {
                map.put(qResult.value, qResult);
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes not in the map collapse to Failed, so a Failed result can stand for code -1 or for
         * any unlisted code. For example, valueOf(-402) gives DeviceOccupied, while valueOf(-21)
         * gives Failed.
         */
        public static QResult valueOf(int qResult) {
            QResult retValue = map.get(qResult);
            return retValue == null ? Failed : retValue;
        }
    }

    /**
     * Each code is the rotation in degrees, so getValue() can be used directly as an angle;
     * ordinal() would give 0 to 3 instead.
     */
    public enum VideoRotation {
        Rotation_0(0),
        Rotation_90(90),
        Rotation_180(180),
        Rotation_270(270);
        private final int value;

        private VideoRotation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
