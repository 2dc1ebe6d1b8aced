/*
 * Abstract base for view animators that holds a target view, a PopupAnimation choice and one
 * duration shared by every instance. Subclasses set the view's start state in init, then move it
 * with show and hide.
 */
package com.vallalor.cloudmeeting.base.animate;

import android.view.View;

public abstract class BaseAnimator {
    public View target;
    public PopupAnimation animation;
    /**
     * Static and never reassigned here, so every animator reports 360 from getDuration.
     */
    private static int duration = 360;

    /**
     * Leaves target and animation null.
     */
    public BaseAnimator(){}
    public BaseAnimator(View target) {
        this(target, null);
    }

    public BaseAnimator(View target, PopupAnimation animation) {
        super();
        this.target = target;
        this.animation = animation;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * 初始化动画，动画的初始状态必须在初始化的时候完成
     */
    public abstract void init();

    public abstract void hide();

    public abstract void show();
}
