/*
 * Central mapping to the SDK's VideoProfileType values. Four small getters give the shared low,
 * standard, 720p and 1080p choices used by both strategy classes. The other methods turn a profile
 * name, the device's grade, or the mobile up-stream setting into one of these values, with 1080p
 * as the usual fallback.
 */
package app.video.profile;

import android.text.TextUtils;

import app.meeting.device.DeviceTools;
import app.meeting.device.RoomsMachineGrade;
import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.UpProfile;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants.VideoProfileType;
import com.jess.arms.utils.DeviceUtils;

public class VideoProfiles {
    private static final String PROFILE_180P = "180p";
    private static final String PROFILE_360P = "360p";
    private static final String PROFILE_720P = "720p";
    private static final String PROFILE_1080P = "1080p";

    /**
     * 获取默认码率。Hi3798型号返回720P，其余走getLegacyProfile
     *
     * @return 默认视频profile
     */
    @Deprecated
    public static VideoProfileType getDefaultProfile() {
        // A model matched by DeviceTools' model check gets HD720P regardless of the legacy rule.
        if (DeviceTools.isHi3798Model()) {
            return VideoProfileType.HD720P;
        }
        return getLegacyProfile();
    }

    public static VideoProfileType getProfileByName(String name) {
        VideoProfileType profileType = get1080pProfile();
        // Null or empty names return 1080p before the switch, which matters because a switch on a
        // null String throws NullPointerException.
        if (TextUtils.isEmpty(name)) {
            return profileType;
        }
        switch (name) {
            case PROFILE_180P:
                profileType = getLowProfile();
                break;
            case PROFILE_360P:
                profileType = getStandardProfile();
                break;
            case PROFILE_720P:
                profileType = get720pProfile();
                break;
            case PROFILE_1080P:
                profileType = get1080pProfile();
                break;

            // Unrecognised names, such as "480p", keep the 1080p default.
            default:
                break;
        }
        return profileType;
    }

    /**
     * 获取机器对应码率。
     *
     * @return 机顶盒默认码率
     */
    public static VideoProfileType getDeviceProfile() {
        // Queries the meeting's device rating only for the debug log; this runs on every call,
        // before any device-type check.
        AppLogger.debug("ctsi", "DeviceRating = " +
                MeetingManager.getInstance().getMeeting().queryDeviceRating());
        // Room systems map by grade: high and standard give 1080p, low gives 720p, and TV and
        // portable give standard. A room system with no matching grade falls through to the checks
        // below.
        if (DeviceUtils.isRooms()) {
            if (RoomsMachineGrade.isHighGrade()) {
                return VideoProfileType.HD1080P;
            } else if (RoomsMachineGrade.isStandardGrade()) {
                return VideoProfileType.HD1080P;
            } else if (RoomsMachineGrade.isLowGrade()) {
                return VideoProfileType.HD720P;
            } else if (RoomsMachineGrade.isTvGrade()) {
                return VideoProfileType.Standard;
            } else if (RoomsMachineGrade.isPortableGrade()) {
                return VideoProfileType.Standard;
            }
        }
        // On mobile with a meeting attribute, the profile follows the configured up-stream
        // setting; without an attribute, or on other device types, the result is 1080p.
        if (DeviceUtils.isMobile() && MeetingManager.getInstance().getMeetingAttribute() != null) {
            String upProfile = MeetingManager.getInstance().getMeetingAttribute().getUpProfile();
            VideoProfileType videoProfileType = getUpProfileType(upProfile);
            AppLogger.info("ctsi", "mobile local up stream videoProfileType=" + videoProfileType.name());
            return videoProfileType;
        }

        return VideoProfileType.HD1080P;
    }

    public static VideoProfileType getUpProfileType(String upProfile) {
        // Each UpProfile constant maps to the matching SDK profile, e.g. SD480p gives Standard.
        // Any value that getByType does not resolve to one of these five gives HD720P.
        if (UpProfile.getByType(upProfile) == UpProfile.LOW120P) {
            return VideoProfileType.Lowest;
        } else if (UpProfile.getByType(upProfile) == UpProfile.SD240p) {
            return VideoProfileType.Low;
        } else if (UpProfile.getByType(upProfile) == UpProfile.SD480p) {
            return VideoProfileType.Standard;
        } else if (UpProfile.getByType(upProfile) == UpProfile.HD720p) {
            return VideoProfileType.HD720P;
        } else if (UpProfile.getByType(upProfile) == UpProfile.HD1080p) {
            return VideoProfileType.HD1080P;
        } else {
            return VideoProfileType.HD720P;
        }
    }

    /**
     * 获取低等级码率。
     *
     * @return 低等级码率
     */
    @Deprecated
    public static VideoProfileType getLowestProfile() {
        return VideoProfileType.Low;
    }

    /**
     * 原有的码率处理逻辑
     *
     * @return 默认视频profile
     */
    @Deprecated
    private static VideoProfileType getLegacyProfile() {
        // Unsupported models get 1080p only when DeviceTools.isInVp59List holds and 720p
        // otherwise; supported models always get 1080p.
        if (!DeviceTools.isSupportedModel()) {
            if (DeviceTools.isInVp59List()) {
                return VideoProfileType.HD1080P;
            } else {
                return VideoProfileType.HD720P;
            }
        }

        return VideoProfileType.HD1080P;
    }

    public static VideoProfileType get1080pProfile() {
        return VideoProfileType.HD1080P;
    }

    public static VideoProfileType getLowProfile() {
        return VideoProfileType.Low;
    }

    public static VideoProfileType getStandardProfile() {
        return VideoProfileType.Standard;
    }

    public static VideoProfileType get720pProfile() {
        return VideoProfileType.HD720P;
    }
}
