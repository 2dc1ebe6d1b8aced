/*
 * Picks video profiles for mobile clients: a fixed 1080p profile by default, a uniform-layout
 * profile chosen from a level, and a check that tells whether moving between two levels changes
 * that choice.
 */
package app.video.profile;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants.VideoProfileType;

public class MobileProfileStrategy {
    private static final String TAG = "MobileProfileStrategy";

    /**
     * 获取移动端码率
     */
    public static VideoProfileType getMobileProfile() {
        return VideoProfiles.get1080pProfile();
    }

    public static VideoProfileType getUniformProfile(int level) {
        VideoProfileType videoProfileType;

        // Levels up to 2 get HD1080P and anything higher gets HD720P, e.g. level 3 gives HD720P.
        if (level <= 2) {
            videoProfileType = VideoProfileType.HD1080P;
        } else {
            videoProfileType = VideoProfileType.HD720P;
        }
        AppLogger.info(TAG, "getMobileUniformResolutionRatio = " + videoProfileType);
        return videoProfileType;
    }

    public static boolean checkNeedReSubscribe(int oldLevel, int newLevel) {
        // Only a move across the 2/3 boundary, where getUniformProfile switches profile, asks for
        // a resubscribe.
        if (oldLevel == 3 && newLevel == 2 ||
                oldLevel == 2 && newLevel == 3) {
            AppLogger.info(TAG, "checkNeedReSubscribe:" + (oldLevel == 3 ?
                    "2->3" : "3->2") + " , need resubscribe");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 移动端低等级
     */
    public static VideoProfileType getLowProfile() {
        return VideoProfiles.getLowProfile();
    }

    public static VideoProfileType getDefaultMobileProfile() {
        return VideoProfiles.get1080pProfile();
    }

}
