/*
 * Scale-and-fade animator for a view. The constructor runs init, which sets the view to zero scale
 * and alpha and, once layout has run, moves the pivot to the centre or corner that the
 * PopupAnimation names. show and hide animate scale and alpha together to 1 or 0 over the shared
 * duration on a fast-out-slow-in curve. createShowAnimator and createHideAnimator build the same
 * motion as unstarted AnimatorSets for a caller to run.
 */
package com.vallalor.cloudmeeting.base.animate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ScaleAnimator extends BaseAnimator {
    public ScaleAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
        // init runs inside the constructor, so target must already be non-null here.
        init();
    }

    /**
     * Pivot is in the view's own pixels; for ScaleAlphaFromCenter a view measured 201 by 100 gets
     * pivot (100, 50), because the halves use integer division. PopupAnimation values other than
     * these five cases leave the pivot unchanged, and a null animation makes the switch throw
     * NullPointerException.
     */
    private void updatePivot() {
        switch (animation) {
            case ScaleAlphaFromCenter:
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(target.getMeasuredHeight() / 2);
                break;
            case ScaleAlphaFromLeftTop:
                target.setPivotX(0);
                target.setPivotY(0);
                break;
            case ScaleAlphaFromRightTop:
                target.setPivotX(target.getMeasuredWidth());
                target.setPivotY(0);
                break;
            case ScaleAlphaFromLeftBottom:
                target.setPivotX(0);
                target.setPivotY(target.getMeasuredHeight());
                break;
            case ScaleAlphaFromRightBottom:
                target.setPivotX(target.getMeasuredWidth());
                target.setPivotY(target.getMeasuredHeight());
                break;
        }
    }

    @Override
    public void hide() {
        // Animates from the view's current values, so calling it during a show reverses the view
        // from wherever it has reached.
        target.animate().scaleX(0f).scaleY(0f).alpha(0f)
                .setDuration(getDuration())
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    @Override
    public void show() {
        target.animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(getDuration())
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    @Override
    public void init() {
        // Start state of zero scale and alpha is what show and createShowAnimator grow from; the
        // base class requires this state to be set in init.
        target.setScaleX(0f);
        target.setScaleY(0f);
        target.setAlpha(0f);

        // 测量完成后再设置缩放中心，否则 getMeasuredWidth() 等于 0
        target.post(new Runnable() {
            @Override
            public void run() {
                updatePivot();
            }
        });
    }

    /**
     * Starts from fixed values of 1, so running it on a half-shown view makes the view jump to
     * full size first; the set is returned unstarted.
     */
    public Animator createHideAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 0f).setDuration(getDuration()),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f).setDuration(getDuration()),
                ObjectAnimator.ofFloat(target, "alpha", 1f, 0f).setDuration(getDuration())
        );
        set.setInterpolator(new FastOutSlowInInterpolator());
        return set;
    }

    /**
     * Mirrors createHideAnimator and starts from 0, whatever state the view is in.
     */
    public Animator createShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f).setDuration(getDuration()),
                ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f).setDuration(getDuration()),
                ObjectAnimator.ofFloat(target, "alpha", 0f, 1f).setDuration(getDuration())
        );
        set.setInterpolator(new FastOutSlowInInterpolator());
        return set;
    }
}
