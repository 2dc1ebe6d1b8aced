/*
 * Chooses the video profile to request for each room-system layout: picture-in-picture focus and
 * small members, uniform grid, speaker mode, and speech focus or top panel. Each method starts
 * from a default, overrides it by the machine grade from RoomsMachineGrade, logs the result and
 * returns it. The grade checks are separate if statements, so when several grade checks hold, the
 * last matching one wins. checkNeedReSubscribe mirrors getUniformProfile and reports true only
 * when a level change crosses a boundary where the uniform profile changes for the current grade.
 */
package app.video.profile;

import static app.video.profile.VideoProfiles.get1080pProfile;
import static app.video.profile.VideoProfiles.get720pProfile;
import static app.video.profile.VideoProfiles.getLowProfile;
import static app.video.profile.VideoProfiles.getStandardProfile;

import app.meeting.device.RoomsMachineGrade;
import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants.VideoProfileType;

public class RoomsProfileStrategy {
    private static final String TAG = "RoomsProfileStrategy";

    /**
     * 画中画 焦点人员
     */
    public static VideoProfileType getPipFocusProfile() {
        // A device that matches no grade keeps HD1080P.
        VideoProfileType videoProfileType = get1080pProfile();

        if (RoomsMachineGrade.isHighGrade()) {
            videoProfileType = get1080pProfile();
        }
        if (RoomsMachineGrade.isStandardGrade()) {
            videoProfileType = get1080pProfile();
        }
        // Low and TV grades share 720p here; portable grade drops further to the standard profile.
        if (RoomsMachineGrade.isLowGrade() || RoomsMachineGrade.isTvGrade()) {
            videoProfileType = get720pProfile();
        }
        if (RoomsMachineGrade.isPortableGrade()) {
            videoProfileType = getStandardProfile();
        }
        AppLogger.info(TAG, "getRoomsPIPFocusMemberResolutionRatio = " + videoProfileType);
        return videoProfileType;
    }

    /**
     * 统一布局下的码率
     */
    public static VideoProfileType getUniformProfile(int level) {
        // level picks the profile only for high and standard grades; other grades ignore it.
        VideoProfileType videoProfileType = get1080pProfile();

        if (RoomsMachineGrade.isHighGrade()) {
            // High grade steps down as level grows: up to 3 gives 1080p, 4 gives 720p, 5 through 9
            // give standard, and 10 and above give low. For example, level 7 yields standard.
            if (level <= 3) {
                videoProfileType = get1080pProfile();
            } else if (level == 4) {
                videoProfileType = get720pProfile();
            } else if (level <= 9) {
                videoProfileType = getStandardProfile();
            } else {
                videoProfileType = getLowProfile();
            }
        }
        if (RoomsMachineGrade.isStandardGrade()) {
            // Standard grade has a single step at 4/5: up to 4 gives 720p, and 5 and above give
            // standard.
            if (level <= 4) {
                videoProfileType = get720pProfile();
            } else {
                videoProfileType = getStandardProfile();
            }
        }
        if (RoomsMachineGrade.isLowGrade() || RoomsMachineGrade.isTvGrade()) {
            videoProfileType = getStandardProfile();
        }
        if (RoomsMachineGrade.isPortableGrade()) {
            videoProfileType = getLowProfile();
        }
        AppLogger.info(TAG, "getRoomsUniformResolutionRatio = " + videoProfileType);
        return videoProfileType;
    }

    public static boolean checkNeedReSubscribe(int oldLevel, int newLevel) {
        // Only the boundaries of getUniformProfile count: 3/4, 4/5 and 9/10 for high grade, and
        // 4/5 for standard grade, in either direction. Pairs are compared exactly, e.g. 9 to 10
        // returns true while 8 to 9 returns false.
        if (RoomsMachineGrade.isHighGrade()) {
            if (oldLevel == 3 && newLevel == 4 ||
                    oldLevel == 4 && newLevel == 3) {
                AppLogger.info(TAG, "checkNeedReSubscribeOnUniform: HighPerformanceDevice " + (oldLevel == 3 ?
                        "4->3" : "3->4") + " , need resubscribe");
                return true;
            } else if (oldLevel == 4 && newLevel == 5 ||
                    oldLevel == 5 && newLevel == 4) {
                AppLogger.info(TAG, "checkNeedReSubscribeOnUniform: HighPerformanceDevice " + (oldLevel == 4 ?
                        "5->4" : "4->5") + " , need resubscribe");
                return true;
            } else if (oldLevel == 9 && newLevel == 10 ||
                    oldLevel == 10 && newLevel == 9) {
                AppLogger.info(TAG, "checkNeedReSubscribeOnUniform: HighPerformanceDevice " + (oldLevel == 9 ?
                        "10->9" : "9->10") + " , need resubscribe");
                return true;
            } else {
                AppLogger.info(TAG, "checkNeedReSubscribeOnUniform: HighPerformanceDevice , not need resubscribe");
                return false;
            }
        } else if (RoomsMachineGrade.isStandardGrade()) {
            if (oldLevel == 4 && newLevel == 5 ||
                    oldLevel == 5 && newLevel == 4) {
                AppLogger.info(TAG, "checkNeedReSubscribeOnUniform: StandardPerformanceDevice " + (oldLevel == 4 ?
                        "5->4" : "4->5") + " , need resubscribe");
                return true;
            } else {
                AppLogger.info(TAG, "checkNeedReSubscribeOnUniform: StandardPerformanceDevice , not need resubscribe");
                return false;
            }
        } else if (RoomsMachineGrade.isLowGrade() || RoomsMachineGrade.isTvGrade()) {
            AppLogger.info(TAG, "checkNeedReSubscribeOnUniform: LowPerformanceDevice , not need resubscribe");
            return false;
        } else if (RoomsMachineGrade.isPortableGrade()) {
            AppLogger.info(TAG, "checkNeedReSubscribeOnUniform: isPortableDevice , not need resubscribe");
            return false;
        } else {
            return false;
        }
    }

    /**
     * 画中画 小画面成员
     */
    public static VideoProfileType getPipSmallMemberProfile() {
        // Small members get less than the focus view on every matched grade: standard for high
        // grade, and low for all the others.
        VideoProfileType videoProfileType = get1080pProfile();

        if (RoomsMachineGrade.isHighGrade()) {
            videoProfileType = getStandardProfile();
        }
        if (RoomsMachineGrade.isStandardGrade()) {
            videoProfileType = getLowProfile();
        }
        if (RoomsMachineGrade.isLowGrade() || RoomsMachineGrade.isTvGrade()) {
            videoProfileType = getLowProfile();
        }
        if (RoomsMachineGrade.isPortableGrade()) {
            videoProfileType = getLowProfile();
        }
        AppLogger.info(TAG, "getRoomsPIPSmallMemberResolutionRatio = " + videoProfileType);
        return videoProfileType;
    }

    /**
     * 演讲者模式
     */
    public static VideoProfileType getSpeakerModeProfile() {
        // Speaker mode steps down by grade: 1080p for high, 720p for standard, standard for low
        // and TV, and low for portable; unmatched grades keep 1080p.
        VideoProfileType videoProfileType = get1080pProfile();

        if (RoomsMachineGrade.isHighGrade()) {
            videoProfileType = get1080pProfile();
        }
        if (RoomsMachineGrade.isStandardGrade()) {
            videoProfileType = get720pProfile();

        }
        if (RoomsMachineGrade.isLowGrade() || RoomsMachineGrade.isTvGrade()) {
            videoProfileType = getStandardProfile();
        }
        if (RoomsMachineGrade.isPortableGrade()) {
            videoProfileType = getLowProfile();
        }
        AppLogger.info(TAG, "getRoomsSpeakerModeResolutionRatio = " + videoProfileType);
        return videoProfileType;
    }

    /**
     * 焦点人员模式
     */
    public static VideoProfileType getSpeechFocusProfile() {
        // All grades, including unmatched ones, resolve to HD1080P.
        VideoProfileType videoProfileType = get1080pProfile();

        if (RoomsMachineGrade.isHighGrade()) {
            videoProfileType = get1080pProfile();

        }
        if (RoomsMachineGrade.isStandardGrade()) {
            videoProfileType = get1080pProfile();
        }
        AppLogger.info(TAG, "getRoomsSpeechFocusMemberResolutionRatio = " + videoProfileType);
        return videoProfileType;
    }

    /**
     * 上面板模式
     */
    public static VideoProfileType getSpeechTopPanelProfile() {
        // Unlike the other layouts, the default here is low, so grades other than high and
        // standard get the low profile.
        VideoProfileType videoProfileType = getLowProfile();

        if (RoomsMachineGrade.isHighGrade()) {
            // A high-grade device gives the top panel the standard profile only when there is no
            // speaker, that is, when the meeting attribute is missing or its speaker user id is 0.
            // With a speaker set, it uses low. The null check keeps getSpeakerUserId from being
            // called on a missing attribute.
            if (MeetingManager.getInstance().getMeetingAttribute() != null
                    && MeetingManager.getInstance().getMeetingAttribute().getSpeakerUserId() != 0) {
                videoProfileType = getLowProfile();
            } else {
                videoProfileType = getStandardProfile();
            }
        }
        if (RoomsMachineGrade.isStandardGrade()) {
            videoProfileType = getLowProfile();
        }
        AppLogger.info(TAG, "getRoomsSpeechTopPanelResolutionRatio = " + videoProfileType);
        return videoProfileType;
    }
}
