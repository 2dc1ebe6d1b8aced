/*
 * Holds one meeting's settings as public fields: chat, share and invite permissions, a video
 * profile, waiting-room and join rules, speaker and microphone flags, two int mode fields and the
 * creator's details. Each nested enum pairs its constants with lowercase wire strings, and its
 * fromValue method turns a received string back into a constant by case-insensitive comparison.
 * CreatorInfo.fromValue builds the creator's details from a JSON object, and ShareAnnotationConfig
 * carries the two annotation flags for a share.
 */
package com.vallalor.cloudmeeting.meet.sdk.meetingcontrol;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.EnumsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CtsiMeetingConfig {
    public ChatPermission chatPermission;
    public OperatePermission sharePermission;
    public OperatePermission invitePermission;
    public CtsiConstants.VideoProfileType videoQuality;

    public boolean waitingRoomEnable;
    public AllowJoinPermission allowJoinPermission;
    public boolean allowJoinBeforeHost;
    public boolean openSpeakerWhenJoin;
    public boolean openSpeakerBySelf;
    public boolean closeMicWhenJoin;
    /**
     * Only waitingRoomEnable has an accessor pair; every other field, including those declared
     * after it, is read and written directly.
     */
    public boolean isWaitingRoomEnable() {
        return waitingRoomEnable;
    }

    public void setWaitingRoomEnable(boolean waitingRoomEnable) {
        this.waitingRoomEnable = waitingRoomEnable;
    }
    public boolean openMicBySelf;
    public int MeetingMode; //会议模式
    public int ExtendedFinish; //延长结束
    public CreatorInfo creatorInfo;
    /*
     * 更新的配置内容
     */
    public enum ConfigUpdateType {
        None,
        Chat,
        Share,
        Invite,
        Join,
        OpneMic,
        CloseMic,
        VideoQuality,
        JoinPermission,
        OpenSpeakerWhenJoin,
        OpenSpeakerBySelf,
        MeetingMode,
        ExtendedFinish,
    }

    /*
     * 创建者信息
     */
    public static class CreatorInfo {
        public int oid;
        public int ouId;
        public String ouPath;
        public String creatorName;
        public String creatorId;
        public String oName;
        public String ouName;

        /**
         * Returns null for a null object. Keys are read in the order shown, and getInt/getString
         * throw JSONException for a missing or unconvertible key. The catch only prints the
         * exception, so the result keeps the fields set before the failing key and the rest stay 0
         * or null. For example, an object without OuPath gives oid and ouId filled and all five
         * strings null.
         */
        static public CreatorInfo fromValue(JSONObject o) {
            if (o == null)
                return null;

            CreatorInfo ret = new CreatorInfo();
            try {
                ret.oid = o.getInt("OId");
                ret.ouId = o.getInt("OuId");
                ret.ouPath = o.getString("OuPath");
                ret.creatorName = o.getString("CreatorName");
                ret.creatorId = o.getString("CreatorId");
                ret.oName = o.getString("OName");
                ret.ouName = o.getString("OuName");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return ret;
        }

    }

    /*
     * 接受加入的权限对象
     */
    public enum AllowJoinPermission implements EnumsUtil.IStringEnum {
        Free("free"),
        OnlyInvite("onlyinvite");

        private String value;

        AllowJoinPermission(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose string equals
         * the argument ignoring case, so "OnlyInvite" gives OnlyInvite. No match, null included,
         * throws IllegalArgumentException with no message; the other fromValue methods here behave
         * the same way.
         */
        public static AllowJoinPermission fromValue(String value) {
            for (AllowJoinPermission b : AllowJoinPermission.values()) {
                if (b.getValue().equalsIgnoreCase(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    /*
     * 视频画质
     */
    public enum VideoQuality implements EnumsUtil.IStringEnum {
        /**
         * Lookup is by these strings, not by constant names: fromValue("720P") gives Quality720p,
         * while "Quality720p" throws.
         */
        Quality360p("360p"),
        Quality480p("480p"),
        Quality720p("720p"),
        Quality1080p("1080p"),
        Quality4k("4k");

        private String value;

        VideoQuality(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }

        public static VideoQuality fromValue(String value) {
            for (VideoQuality b : VideoQuality.values()) {
                if (b.getValue().equalsIgnoreCase(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    /*
     * 操作权限
     */
    public enum OperatePermission implements EnumsUtil.IStringEnum {
        Assign("assign"),
        All("all"),
        HostOnly("hostonly");

        private String value;

        OperatePermission(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }

        public static OperatePermission fromValue(String value) {
            for (OperatePermission b : OperatePermission.values()) {
                if (b.getValue().equalsIgnoreCase(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    /*
     * 聊天权限
     */
    public enum ChatPermission implements EnumsUtil.IStringEnum {
        /**
         * Two constants have names that differ from their strings: PrivateToHost is "onlytohost"
         * and OnlyPrivate is "private", so fromValue("private") gives OnlyPrivate. Free shares the
         * string "free" with AllowJoinPermission.Free, but the two belong to separate types.
         */
        OnlyPublic("onlypublic"),
        PrivateToHost("onlytohost"),
        OnlyPrivate("private"),
        Forbid("forbid"),
        Free("free");

        private String value;

        ChatPermission(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }

        public static ChatPermission fromValue(String value) {
            for (ChatPermission b : ChatPermission.values()) {
                if (b.getValue().equalsIgnoreCase(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    /*
     * 标注配置信息
     */
    public static class ShareAnnotationConfig {
        public boolean isAllowAnnotation;//是否允许标注
        public boolean isShowAnnotationName;//是否显示标注姓名

        /**
         * This is the only constructor, so both flags must be given. The fields stay public and
         * can also be changed directly or through the setters.
         */
        public ShareAnnotationConfig(boolean isAllowAnnotation, boolean isShowAnnotationName) {
            this.isAllowAnnotation = isAllowAnnotation;
            this.isShowAnnotationName = isShowAnnotationName;
        }

        public boolean isAllowAnnotation() {
            return isAllowAnnotation;
        }

        public void setAllowAnnotation(boolean allowAnnotation) {
            isAllowAnnotation = allowAnnotation;
        }

        public boolean isShowAnnotationName() {
            return isShowAnnotationName;
        }

        public void setShowAnnotationName(boolean showAnnotationName) {
            isShowAnnotationName = showAnnotationName;
        }
    }
}
