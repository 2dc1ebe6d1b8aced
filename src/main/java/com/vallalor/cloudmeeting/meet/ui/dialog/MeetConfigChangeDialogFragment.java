/*
 * Abstract dialog fragment that re-lays out its window for the device orientation. In landscape it
 * docks to the right edge with a rounded background, and the title view's top margin is cleared.
 * In portrait it is centred with a white background, and the saved margin is put back. onStart
 * picks the background and animation, onResume sets gravity and width, and onConfigurationChanged
 * repeats this on rotation. The topMargin field carries the title margin from removeTopMargin to
 * addTopMargin.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

/**
 * Subclasses supply the title view, which gets the status-bar margin, and the root view, which
 * gets the background. They can also override setAnimationsStyle.
 */
public abstract class MeetConfigChangeDialogFragment extends BaseDialogFragment {

    private static final String TAG = "MeetConfigChangeDialogFragment";

    /**
     * Stays 0 until removeTopMargin sees a nonzero margin, so calling addTopMargin first sets the
     * title margin to 0.
     */
    private int topMargin;

    public abstract View getTitleView();

    public abstract View getRootView();

    @Override
    public void initImmersionBar() {
        // Hides the status bar and lets the library offset the title view by the status-bar
        // height.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBarMarginTop(getTitleView())
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            removeTopMargin();
            getRootView().setBackgroundResource(R.drawable.meet_left_radius_bg);
            // Index 0 of setAnimationsStyle is the landscape animation, index 1 the portrait one.
            getDialog().getWindow().setWindowAnimations(setAnimationsStyle()[0]);
            int w = ArmsUtils.getScreenHeidth(getContext());
            getDialog().getWindow().setGravity(Gravity.RIGHT);
            getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            addTopMargin();
            getRootView().setBackgroundResource(R.color.white);

            // The width here follows DeviceUtils' reading of the current orientation, not
            // newConfig, so the two can disagree during a rotation.
            int w = 0;
            if (DeviceUtils.isPortrait(getContext())) {
                w = ArmsUtils.getScreenWidth(getContext());
            } else {
                w = ArmsUtils.getScreenHeidth(getContext());
            }
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setWindowAnimations(setAnimationsStyle()[1]);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.debugInfo(TAG, "onDismiss");
        super.onDismiss(dialog);
        // Releases the ImmersionBar state tied to this dialog after the base class has handled the
        // dismissal.
        ImmersionBar.destroy(getActivity(), getDialog());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Portrait uses mWidthAndHeight[0], and any other orientation uses mWidthAndHeight[1].
        int w = 0;
        if (DeviceUtils.isPortrait(getContext())) {
            w = mWidthAndHeight[0];
        } else {
            w = mWidthAndHeight[1];
        }
        if (DeviceUtils.isLandscape(getContext())) {
            removeTopMargin();
            getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        } else {
            // Reapplies the immersion bar only in portrait, which restores the title offset that
            // landscape removed.
            initImmersionBar();
            getDialog().getWindow().setGravity(Gravity.CENTER);
        }
        // Only the width varies, and the height always fills the screen.
        getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void addTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getTitleView().getLayoutParams();
        LogUtils.debugInfo(TAG, "addTopMargin:" + topMargin);
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        getTitleView().setLayoutParams(layoutParams);
    }

    private void removeTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getTitleView().getLayoutParams();
        // Save the margin before zeroing it. A margin that is already 0 is not saved, so a second
        // call in a row keeps the original value.
        if (layoutParams.topMargin != 0) {
            topMargin = layoutParams.topMargin;
        }
        LogUtils.debugInfo(TAG, "removeTopMargin:" + layoutParams.topMargin);
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        getTitleView().setLayoutParams(layoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Skips the styling while the subclass has no root view.
        if (getRootView() == null) {
            return;
        }
        if (DeviceUtils.isLandscape(getContext())) {
            getRootView().setBackgroundResource(R.drawable.meet_left_radius_bg);
            getDialog().getWindow().setWindowAnimations(setAnimationsStyle()[0]);
        } else {
            getRootView().setBackgroundResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(setAnimationsStyle()[1]);
        }
    }

    /**
     * Returns a new array on each call. Both entries are the same here, so rotation changes the
     * animation only when a subclass overrides this.
     */
    public int[] setAnimationsStyle() {
        return new int[]{R.style.RightAnimation, R.style.RightAnimation};
    }
}
