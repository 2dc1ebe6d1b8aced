package app.video.profile;

/**
 * 码率策略开关
 */
public class ProfileFlags {

    /**
     * Always returns false, so every caller sees the strategy switch off.
     */
    public static boolean isEnabled() {
        return false;
    }
}
