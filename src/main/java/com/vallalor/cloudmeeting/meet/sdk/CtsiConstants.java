/*
 * Collects the meeting SDK's shared value types: enums that pair each constant with a fixed int or
 * String code, a plain feedback record, and lookups that turn incoming codes back into constants.
 * Most int-coded enums hand their code out through getValue. QResult looks codes up in a static
 * map built once when the class loads. DeviceRating and the three String-keyed enums scan values()
 * instead and return a default constant when nothing matches. MediaState and UserType are
 * Parcelable: they write their int code and read it back as an index into values(), so their codes
 * must stay equal to declaration order.
 */
package com.vallalor.cloudmeeting.meet.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A holder with no state or methods of its own; every type is nested, so callers name them as
 * CtsiConstants.State, CtsiConstants.QResult and so on.
 */
public class CtsiConstants {

    /**
     * 媒体服务器状态
     */
    public enum MediaServerState {
        /**
         * 空闲
         */
        Idle(0),
        /**
         * 连接中
         */
        Connecting(1),
        /**
         * 已连接
         */
        Open(2),
        /**
         * 重连中
         */
        Reconnecting(3),
        /**
         * 重连成功
         */
        Reconnected(4),
        /**
         * 错误
         */
        Error(5),
        /**
         * 连接关闭
         */
        Closed(6);

        /**
         * The code for each state is its declaration position, 0 for Idle through 6 for Closed.
         * Inserting a constant mid-list without renumbering would make two states share a code.
         */
        private final int value;

        private MediaServerState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * 会议控制指令
     */
    public enum Command {
        /**
         * getValue returns the String given here rather than the constant name, so MUTE_VIDEO
         * yields "muteVideo".
         */
        MUTE_VIDEO("muteVideo"),
        UNMUTE_VIDEO("unmuteVideo"),
        RENAME("rename");


        private final String value;

        private Command(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 用户会议视频清晰度视频质量等级
     */
    public enum VideoProfileType {

        /**
         * 最差质量
         */
        Lowest(0),

        /**
         * 差质量
         */
        Low(1),

        /**
         * 标准质量
         */
        Standard(2),

        /**
         * 480P
         */
        SD480P(3),

        /**
         * 720P
         */
        HD720P(4),

        /**
         * 1080P
         */
        HD1080P(5),

        /**
         * 4K超清
         */
        HD4K(6);

        /**
         * Codes rise with quality, from Lowest at 0 to HD4K at 6, so comparing getValue results
         * orders two profiles by quality.
         */
        private final int value;

        VideoProfileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 业务操作结果
     */
    public enum QResult {
        /**
         * 接口调用成功
         */
        OK(0),

        /**
         * 接口调用失败
         */
        Failed(-1),

        /**
         * 出现致命错误
         */
        Fatal(-2),

        /**
         * 参数错误
         */
        InvalidArgs(-3),

        /**
         * 状态错误
         */
        InvalidState(-4),

        /**
         * 非法索引
         */
        InvalidIndex(-5),

        /**
         * 已经存在
         */
        alreadyExist(-6),

        /**
         * 非存在
         */
        NotExist(-7),

        /**
         * 无法找到
         */
        NotFound(-8),

        /**
         * 暂不支持
         */
        NotSupported(-9),

        /**
         * 未实现
         */
        NotImplemented(-10),

        /**
         * 未初始化
         */
        NotInitialized(-11),

        /**
         * 达到限值
         */
        LimitReached(-12),

        /**
         * 无权限
         */
        NoPrivilege(-13),

        /**
         * 处理中
         */
        InProgress(-14),

        /**
         * 线程错误
         */
        WrongThread(-15),

        /**
         * 超出时间限定
         */
        Timeout(-16),

        /**
         * 认证失败
         */
        AuthFailed(-101),

        /**
         * 用户被拒绝
         */
        UserRejected(-102),

        /**
         * 用户被踢出
         */
        UserExpelled(-103),

        /**
         * 有重复的用户
         */
        UserDuplicate(-104),

        /**
         * 会议室已关闭
         */
        ChannelClosed(-151),

        /**
         * 会议室已满员
         */
        ChannelFull(-152),

        /**
         * 会议室已锁定
         */
        ChannelLocked(-153),

        /**
         * 会议室模式错误
         */
        ChannelMode(-154),

        /**
         * 网络错误
         */
        NetworkError(-301),

        /**
         * WebSocket地址错误
         */
        WSAddressError(-1000),

        /**
         * 被移入等候室
         */
        RemoveToWaitingRoom(-2006),

        /**
         * 等候成员网络失败
         */
        WaitingMemberNetFailed(-2007),

        /**
         * 呼叫超时
         */
        DialTimeOut(-2008),

        /**
         * 共享与会议关闭
         */
        SharingAndMeetingClose(-2009),

        /**
         * 重连成功
         */
        WSReconnectSuccess(-3000);


        /**
         * The map is keyed by each constant's numeric code. Every code in the list above is
         * distinct, so no entry overwrites another. Adding a constant with a code already in use
         * would leave only the later constant reachable through valueOf.
         */
        private static final Map<Integer, QResult> map = new HashMap<>();

        static {
            // Enum constants are built before the static initializer runs, and the map field is
            // declared above this block, so both values() and map are ready here.
            for (QResult type : QResult.values()) {
                map.put(type.value, type);
            }
        }

        /**
         * This overloads the implicit valueOf(String) with a lookup by numeric code. Any code not
         * in the map falls back to Failed. For example, valueOf(-2006) gives RemoveToWaitingRoom,
         * while valueOf(7) and valueOf(-17) both give Failed, so an unknown code cannot be told
         * apart from a real -1.
         */
        public static QResult valueOf(int pageType) {
            return  (map.get(pageType) == null ? Failed : map.get(pageType));
        }

        /**
         * Declared after the static block. It is still assigned for every constant before the
         * block reads type.value, because all constants are constructed first.
         */
        private final int value;

        private QResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Parcelable lets a MediaState be written directly into a Parcel. UserInfo in CtsiMeeting does
     * this for its audio, video and sharing states.
     */
    public enum MediaState implements Parcelable {
        /**
         * 开启
         */
        Start(0),
        /**
         * 媒体关闭
         */
        Mute(1),
        /**
         * 媒体打开
         */
        Unmute(2),
        /**
         * 媒体更新
         */
        Update(3),

        /**
         * 停止
         */
        Stop(4);

        /**
         * This code is the only thing written to a Parcel. It equals the ordinal, Start 0 through
         * Stop 4, and CREATOR relies on that.
         */
        private final int value;

        public int getValue() {
            return value;
        }

        private MediaState(int value) {
            this.value = value;
        }

        MediaState(Parcel in) {
            value = in.readInt();
        }


        /**
         * createFromParcel reads the int written by writeToParcel and indexes values() with it.
         * Unmute, for example, writes 2 and values()[2] is Unmute again. An int outside 0 to 4
         * throws ArrayIndexOutOfBoundsException.
         */
        public static final Creator<MediaState> CREATOR = new Creator<MediaState>() {
            @Override
            public MediaState createFromParcel(Parcel in) {
                return values()[in.readInt()];
            }

            @Override
            public MediaState[] newArray(int size) {
                return new MediaState[size];
            }
        };


        @Override
        public int describeContents() {
            // Zero means the parceled form holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The flags argument is ignored. Only the single int goes into the Parcel, matching
            // the single readInt in CREATOR.
            parcel.writeInt(value);
        }
    }

    /**
     * The numbering differs from MediaServerState. Locked and Unlocked sit at 3 and 4, so
     * Reconnecting is 5 here but 3 there; a code from one enum cannot be reused for the other.
     */
    public enum State {
        /**
         * 空闲
         */
        Idle(0),
        /**
         * 正在连接
         */
        Connecting(1),
        /**
         * 已经连接
         */
        Open(2),
        /**
         * 已经锁定
         */
        Locked(3),
        /**
         * 已经开锁
         */
        Unlocked(4),
        /**
         * 重新连接中
         */
        Reconnecting(5),
        /**
         * 重新连接成功
         */
        Reconnected(6),
        /**
         * 错误
         */
        Error(7),

        /**
         * 连接关闭
         */
        Closed(8),

        /**
         * 就绪
         */
        Ready(9);

        private final int value;

        public int getValue() {
            return value;
        }

        private State(int value) {
            this.value = value;
        }
    }

    /**
     * Unknown is -1, so here codes are offset from ordinals by one: General is 0 while its ordinal
     * is 1.
     */
    public enum FeedbackType {
        /**
         * 未知
         */
        Unknown(-1),
        /**
         * 通用
         */
        General(0),
        /**
         * 音频
         */
        Audio(1),
        /**
         * 视频
         */
        Video(2),
        /**
         * 白板
         */
        Whiteboard(3),
        /**
         * 共享
         */
        Sharing(4);

        private final int value;

        public int getValue() {
            return value;
        }

        private FeedbackType(int value) {
            this.value = value;
        }
    }

    /**
     * Zero is reserved for Unknown; the concrete codecs start at 1.
     */
    public enum VideoCodecType {
        /**
         * 未知
         */
        Unknown(0),
        /**
         * H264
         */
        H264(1),
        /**
         * AV1X
         */
        AV1X(2);

        private final int value;

        public int getValue() {
            return value;
        }

        private VideoCodecType(int value) {
            this.value = value;
        }
    }

    /**
     * As with video codecs, 0 is Unknown and the named codecs take 1 through 5.
     */
    public enum AudioCodecType {
        /**
         * 未知
         */
        Unknown(0),
        /**
         * G711
         */
        G711(1),
        /**
         * G722
         */
        G722(2),
        /**
         * ILBC
         */
        ILBC(3),
        /**
         * ISAC
         */
        ISAC(4),
        /**
         * OPUS
         */
        OPUS(5);

        private final int value;

        public int getValue() {
            return value;
        }

        private AudioCodecType(int value) {
            this.value = value;
        }
    }

    /**
     * Ratings run from 1 for VeryBad to 5 for Excellent, so a higher code is a better rating; 0
     * means no rating is available.
     */
    public enum QualityRating {
        /**
         * 评分不可用
         */
        Unavailable(0),
        /**
         * 很差
         */
        VeryBad(1),
        /**
         * 差
         */
        Bad(2),
        /**
         * 较差
         */
        Poor(3),
        /**
         * 好
         */
        Good(4),
        /**
         * 很好
         */
        Excellent(5);

        private final int value;

        public int getValue() {
            return value;
        }

        private QualityRating(int value) {
            this.value = value;
        }
    }

    /**
     * This enum has the same six levels and codes as QualityRating, but the two are separate types
     * and only this one offers a reverse lookup.
     */
    public enum DeviceRating {
        /**
         * 评分不可用
         */
        Unavailable(0),
        /**
         * 很差
         */
        VeryBad(1),
        /**
         * 差
         */
        Bad(2),
        /**
         * 较差
         */
        Poor(3),
        /**
         * 好
         */
        Good(4),
        /**
         * 很好
         */
        Excellent(5);

        private final int value;

        DeviceRating(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 通过value获取枚举,找不到时返回Unavailable
         * @param value 枚举值
         * @return 枚举
         */
        public static DeviceRating getByType(int value) {
            // A linear scan over the six constants, comparing codes. A code with no match, such as
            // 9 or -1, returns Unavailable, the same result as a code of 0.
            for (DeviceRating dientifyResultType : values()) {
                if (dientifyResultType.getValue() == value) {
                    return dientifyResultType;
                }
            }

            return Unavailable;
        }
    }

    /**
     * 视频硬件加速类型
     */
    public enum VideoHwAccelerationType {
        /**
         * 不使用硬件加速
         */
        None(0),
        /**
         * 编码
         */
        EncodeOnly(1),
        /**
         * 解码
         */
        DecodeOnly(2),
        /**
         * 编码&解码
         */
        Both(3);

        /**
         * Both is 3, which numerically equals EncodeOnly (1) plus DecodeOnly (2), though no code
         * here combines them as bits.
         */
        private final int value;

        public int getValue() {
            return value;
        }

        private VideoHwAccelerationType(int value) {
            this.value = value;
        }
    }

    /**
     * 音频设备
     */
    public enum AudioDevice {
        /**
         * 未知
         */
        None,
        /**
         * 扬声器
         */
        Speakerphone,
        /**
         * 听筒
         */
        Earpiece,
        /**
         * 有线耳机
         */
        WiredHeadset,
        /**
         * 蓝牙设备
         */
        Bluetooth
    }

    /**
     * 音频设备状态
     */
    public enum AudioDeviceState {
        /**
         * 激活
         */
        Active(0),
        /**
         * 不可用
         */
        Inactive(1);

        /**
         * Active is 0 and Inactive is 1, the reverse of a true-equals-1 convention, so a code
         * cannot be read as a boolean flag.
         */
        private final int value;

        public int getValue() {
            return value;
        }

        private AudioDeviceState(int value) {
            this.value = value;
        }
    }

    /**
     * 音频设备类型
     */
    public enum AudioDeviceType {
        /**
         * 未知
         */
        Unknown(0),
        /**
         * 采集
         */
        Record(1),
        /**
         * 播放
         */
        Playout(2);

        /**
         * Record and Playout are told apart only by code 1 and 2; 0 stands for an unknown device
         * role.
         */
        private final int value;

        public int getValue() {
            return value;
        }

        private AudioDeviceType(int value) {
            this.value = value;
        }
    }

    /**
     * 视频设备类型
     */
    public enum VideoDeviceType {
        /**
         * 未知
         */
        Unknown(0),
        /**
         * 采集
         */
        Capture(1);

        private final int value;

        public int getValue() {
            return value;
        }

        private VideoDeviceType(int value) {
            this.value = value;
        }
    }

    /**
     * 视频设备事件
     */
    public enum VideoDeviceState {
        /**
         * 设备连接
         */
        Added(0),
        /**
         * 设备断开
         */
        Removed(1);

        /**
         * Added is 0 and Removed is 1, matching the order they are declared in.
         */
        private final int value;

        public int getValue() {
            return value;
        }

        private VideoDeviceState(int value) {
            this.value = value;
        }
    }

    /**
     * 视频设备采集状态
     */
    public enum VideoCaptureState {
        /**
         * 未知
         */
        Unknown(0),
        /**
         * 正常
         */
        Normal(1),
        /**
         * 暂停
         */
        Suspended(2);

        /**
         * Suspended (2) is distinct from Unknown (0); only Normal (1) marks capture as running.
         */
        private final int value;

        public int getValue() {
            return value;
        }

        private VideoCaptureState(int value) {
            this.value = value;
        }
    }

    /**
     * Parcelable in the same way as MediaState; UserInfo writes its userType through this.
     */
    public enum UserType implements Parcelable{
        /**
         * 普通成员
         */
        Normal(0),
        /**
         * PSTN成员
         */
        PSTN(1),

        /**
         * SIP成员
         */
        SIP(2),

        /**
         * H323设备
         */
        H323(3);

        /**
         * Codes equal ordinals, Normal 0 through H323 3, which the values()-index read in CREATOR
         * depends on.
         */
        private final int value;

        public int getValue() {
            return value;
        }

        private UserType(int value) {
            this.value = value;
        }

        UserType(Parcel in) {
            value = in.readInt();
        }

        public static final Creator<UserType> CREATOR = new Creator<UserType>() {
            @Override
            public UserType createFromParcel(Parcel in) {
                // Reads back the int from writeToParcel as an index. PSTN, for example, writes 1
                // and values()[1] is PSTN; any int outside 0 to 3 throws
                // ArrayIndexOutOfBoundsException.
                return values()[in.readInt()];
            }

            @Override
            public UserType[] newArray(int size) {
                return new UserType[size];
            }
        };
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Only the code is written, one int per constant, matching the one readInt in
            // createFromParcel.
            parcel.writeInt(value);
        }
    }

    public enum ActionType {
        /**
         * 新增
         */
        Add(0),
        /**
         * 更新
         */
        Update(1),
        /**
         * 删除
         */
        Remove(2);

        /**
         * Add, Update and Remove take 0 to 2 in declaration order.
         */
        private final int value;

        public int getValue() {
            return value;
        }

        private ActionType(int value) {
            this.value = value;
        }
    }

    public enum RecordStatusType {
        Recording("recording"),
        Pause("pause"),
        Stop("stop");

        private final String type;
        private RecordStatusType(String type) {
            this.type = type;
        }

        /**
         * Matching ignores case, so "PAUSE" gives Pause. A null or unrecognised string matches
         * nothing, because equalsIgnoreCase returns false for null, and so returns Stop.
         */
        public static RecordStatusType getByType(String type) {
            for (RecordStatusType accountType : values()) {
                if (accountType.type.equalsIgnoreCase(type)) {
                    return accountType;
                }
            }

            return Stop;
        }
    }

    public enum AccountType {
        Enterprise("enterprise"),
        Trial("trial"),
        General("general");

        private final String type;
        private AccountType(String type) {
            this.type = type;
        }

        /**
         * Case-insensitive like RecordStatusType: "Trial" or "TRIAL" give Trial, and null or any
         * other text returns General.
         */
        public static AccountType getByType(String type) {
            for (AccountType accountType : values()) {
                if (accountType.type.equalsIgnoreCase(type)) {
                    return accountType;
                }
            }

            return General;
        }

    }

    public enum Status {
        ONLINE("online"),
        OFFLINE("offline"),
        NOTJOIN("notjoin");

        private final String type;
        private Status(String type) {
            this.type = type;
        }

        /**
         * "NotJoin" matches NOTJOIN regardless of case. A null or unknown status returns OFFLINE,
         * so a missing value reads as offline rather than as not joined.
         */
        public static Status getByType(String type) {
            for (Status status : values()) {
                if (status.type.equalsIgnoreCase(type)) {
                    return status;
                }
            }

            return OFFLINE;
        }

    }

    /**
     * No code is attached, so only the constant's name and ordinal identify it.
     */
    public enum RecordCommandType {
        Start,
        Pause,
        Resume,
        Stop;
    }

    /**
     * 反馈信息
     */
    public final static class FeedbackInfo {
        /**
         * All fields are public and have no initial values. type and the String fields start null,
         * and uploadLogs starts false, until the caller fills them in.
         */
        public CtsiConstants.FeedbackType type;
        public String productName;
        public String description;
        public String contact;
        public String extraInfo;
        public boolean uploadLogs;
    }

    public enum EventType {
        Pano,
        Signal
    }

    public enum TextureType {
        /**
         * @brief 2D GL_TEXTURE_EXTERNEL_OES
         */
        TextureOES(0),
        /**
         * @brief 2D GL_TEXTURE_2D
         */
        Texture2D(1);

        /**
         * Holds the code returned by getValue: 0 for the external OES texture target and 1 for the
         * plain 2D target, as the constant comments note.
         */
        private final int _value;

        TextureType(int value) {
            this._value = value;
        }

        public int getValue() {
            return _value;
        }
    }
}
