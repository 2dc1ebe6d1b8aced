/*
 * Adds a "DEBUG" button to a given container of an activity and shows the DebugControlFragment in
 * that same container. The first open creates the fragment and adds it under a fixed tag. Later
 * opens show it by that tag, and the fragment's close callback hides it, so one instance is
 * reused. init keeps no reference; the controller stays reachable through the button's click
 * listener.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui.debug;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.ui.fragment.FragmentSwitcher;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.ArmsUtils;

public class DebugController {

    private static final String CONTROL_FRAGMENT_TAG = "debug_control_fragment";

    private final FragmentActivity mActivity;
    private final int mViewRootId;
    /**
     * Null until the first openBoard, set only once there, and afterwards shown or hidden by tag.
     */
    private DebugControlFragment mDebugControlFragment;

    /**
     * Callers get no handle; the entrance listener captures the instance.
     */
    public static void init(FragmentActivity activity, int rootId){
        new DebugController(activity, rootId);
    }
    private DebugController(FragmentActivity activity, int rootId){
        mActivity = activity;
        mViewRootId = rootId;

        addEntrance();
    }


    private void addEntrance(){

        ViewGroup rootView = mActivity.findViewById(mViewRootId);
        Button entrance = new Button(mActivity);
        // Clearing the state list animator drops the button's default press-state animation.
        entrance.setStateListAnimator(null);
        entrance.setText("DEBUG");
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // The top margin offsets the button from the top of the container.
        layoutParams.topMargin = ArmsUtils.getDimens(mActivity, R.dimen.dp_82);
        rootView.addView(entrance, layoutParams);

        entrance.setOnClickListener((e)->{openBoard();});
    }

    public void openBoard(){
        if(mDebugControlFragment == null) {
            mDebugControlFragment = new DebugControlFragment();
            // closeBoard hides rather than removes, so the fragment and its bound listeners
            // survive until the next openBoard.
            mDebugControlFragment.setCallback(this::closeBoard);
            FragmentSwitcher.addFragmentWithAnimations(mActivity.getSupportFragmentManager(),
                    mDebugControlFragment,
                    mViewRootId,
                    CONTROL_FRAGMENT_TAG,
                    R.anim.anim_left_in,
                    R.anim.anim_left_out);

        }else{
            FragmentSwitcher.showByTagWithAnimations(mActivity.getSupportFragmentManager(),
                    CONTROL_FRAGMENT_TAG,
                    R.anim.anim_left_in,
                    R.anim.anim_left_out);
        }
    }

    private void closeBoard(){
        FragmentSwitcher.hideByTagWithAnimations(mActivity.getSupportFragmentManager(),
                CONTROL_FRAGMENT_TAG,
                R.anim.anim_left_in,
                R.anim.anim_left_out);
    }
}
