/*
 * Integer codes for the four screen orientations produced by DisplaySensorManager, plus checks
 * grouping them into landscape and portrait.
 */
package com.jess.arms.sensor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ================================================
 * 屏幕转向配置
 * <p>
 */
public class OrientationConfig {
    public static final int PORTRAIT = 0; // 正向竖屏
    public static final int LANDSCAPE_LEFT = 1; // 向左横屏
    public static final int LANDSCAPE_RIGHT = 2; // 向右横屏
    public static final int PORTRAIT_REVERSE = 3; // 反向竖屏

    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {

    }

    /**
     * Any value outside 0..3 is neither landscape nor portrait, so both checks return false.
     */
    public static boolean isLandscape(int orientation) {
        return orientation == LANDSCAPE_LEFT || orientation == LANDSCAPE_RIGHT;
    }

    public static boolean isPortrait(int orientation) {
        return orientation == PORTRAIT || orientation == PORTRAIT_REVERSE;
    }
}
