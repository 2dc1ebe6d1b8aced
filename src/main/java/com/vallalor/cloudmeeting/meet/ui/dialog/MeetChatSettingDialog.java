/*
 * A dialog fragment that lets the user pick one of four meeting chat permissions, with a check
 * image beside the active choice. When the view is set up, it reads the current permission from
 * MeetingManager and shows the matching check. Each row click sends the new permission through
 * CtsiMeeting and moves the check. onResume and onConfigurationChanged resize and place the window
 * by orientation: landscape docks it right with a rounded background and strips the title's top
 * margin, while portrait centers it and restores that margin. The topMargin field carries the
 * saved margin between those two paths.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.meeting.session.MeetingManager;

import butterknife.BindView;

import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

public class MeetChatSettingDialog extends BaseDialogFragment implements View.OnClickListener{
    @BindView(R2.id.root)
    LinearLayout root;

    @BindView(R2.id.iv_disallow_participants)
    ImageView iv_disallow_participants;
    @BindView(R2.id.iv_allow_private_host)
    ImageView iv_allow_private_host;
    @BindView(R2.id.iv_allow_public)
    ImageView iv_allow_public;
    @BindView(R2.id.iv_allow_free)
    ImageView iv_allow_free;

    @BindView(R2.id.meet_cl_pl_set_title)
    ConstraintLayout title;
    @BindView(R2.id.meet_iv_plist_set_back)
    ImageView buttonBack;

    @BindView(R2.id.ll_disallow_participants)
    LinearLayout ll_disallow_participants;
    @BindView(R2.id.ll_allow_private_host)
    LinearLayout ll_allow_private_host;
    @BindView(R2.id.ll_allow_public)
    LinearLayout ll_allow_public;
    @BindView(R2.id.ll_allow_free)
    LinearLayout ll_allow_free;

    /**
     * Last nonzero title top margin seen by removeTopMargin. It stays 0 until that method runs on
     * a title that has a margin, so calling addTopMargin before then leaves the title with no top
     * margin.
     */
    private int topMargin;

    /**
     * Puts the saved topMargin back on the title and reapplies its left, right and bottom margins
     * unchanged.
     */
    private void addTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        title.setLayoutParams(layoutParams);
    }

    /**
     * Saves the current top margin before zeroing it. A second call before addTopMargin keeps the
     * value saved earlier.
     */
    private void removeTopMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        if (layoutParams.topMargin != 0) topMargin = layoutParams.topMargin;
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        title.setLayoutParams(layoutParams);
    }

    /**
     * Each argument is a View visibility constant for one check image, in the order free, public
     * only, private to host, forbidden. Every caller passes VISIBLE for exactly one of them and
     * GONE for the rest.
     */
    private  void setCheckType(int allow_all,int allow_public,int allow_private_host,int disallow_participants){
        iv_allow_free.setVisibility(allow_all);
        iv_allow_public.setVisibility(allow_public);
        iv_allow_private_host.setVisibility(allow_private_host);
        iv_disallow_participants.setVisibility(disallow_participants);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBarMarginTop shifts the title down by the status bar height; removeTopMargin later
        // saves and clears that margin in landscape.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBarMarginTop(title)
                .init();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
    }

    @Override
    protected void initView() {
        super.initView();
        buttonBack.setOnClickListener(view -> {
            MeetChatSettingDialog.this.dismiss();
        });
        ll_allow_free.setOnClickListener(this);
        ll_allow_public.setOnClickListener(this);
        ll_allow_private_host.setOnClickListener(this);
        ll_disallow_participants.setOnClickListener(this);
        // A permission matching none of the four values, null included, makes no setCheckType
        // call, so the checks keep their layout state. For OnlyPublic, only iv_allow_public
        // becomes visible.
        CtsiMeetingConfig.ChatPermission chatPermission = MeetingManager.getInstance().getChatPermission();
        if (chatPermission == CtsiMeetingConfig.ChatPermission.Free){
            setCheckType(View.VISIBLE,View.GONE,View.GONE,View.GONE);
        }else if (chatPermission == CtsiMeetingConfig.ChatPermission.OnlyPublic){
            setCheckType(View.GONE,View.VISIBLE,View.GONE,View.GONE);
        }else if (chatPermission == CtsiMeetingConfig.ChatPermission.PrivateToHost){
            setCheckType(View.GONE,View.GONE,View.VISIBLE,View.GONE);
        }else if (chatPermission == CtsiMeetingConfig.ChatPermission.Forbid){
            setCheckType(View.GONE,View.GONE,View.GONE,View.VISIBLE);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Ids are compared against R.id at runtime; a view with any other id changes nothing.
        int viewId = view.getId();

        if(R.id.ll_allow_free == viewId){
            // The new permission goes to CtsiMeeting first, then the check moves to the clicked
            // row; it is not re-read from MeetingManager afterwards.
            CtsiMeeting.getInstance().setChatPermission(CtsiMeetingConfig.ChatPermission.Free);
            setCheckType(View.VISIBLE,View.GONE,View.GONE,View.GONE);
        }else if (R.id.ll_allow_public == viewId){
            CtsiMeeting.getInstance().setChatPermission(CtsiMeetingConfig.ChatPermission.OnlyPublic);
            setCheckType(View.GONE,View.VISIBLE,View.GONE,View.GONE);
        }else if (R.id.ll_allow_private_host == viewId){
            CtsiMeeting.getInstance().setChatPermission(CtsiMeetingConfig.ChatPermission.PrivateToHost);
            setCheckType(View.GONE,View.GONE,View.VISIBLE,View.GONE);
        }else if (R.id.ll_disallow_participants == viewId){
            CtsiMeeting.getInstance().setChatPermission(CtsiMeetingConfig.ChatPermission.Forbid);
            setCheckType(View.GONE,View.GONE,View.GONE,View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape: clear the title margin, use the rounded background and dock the window to the
        // right edge.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            removeTopMargin();
            root.setBackgroundResource(R.drawable.meet_left_radius_bg);
            getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
            // The width adds the navigation bar width and the status bar height to the reported
            // screen height, e.g. 1080 + 126 + 63 = 1269 pixels.
            int widthPixels = ArmsUtils.getScreenHeidth(getContext()) + ImmersionBar.getNavigationBarWidth(mActivity) + ImmersionBar.getStatusBarHeight(mActivity);
            getDialog().getWindow().setGravity(Gravity.RIGHT);
            getDialog().getWindow().setLayout(widthPixels, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            addTopMargin();
            root.setBackgroundResource(R.color.white);
            // Uses the screen width when the device reports portrait, otherwise the screen height.
            int widthPixels = DeviceUtils.isPortrait(getContext()) ? ArmsUtils.getScreenWidth(getContext()) : ArmsUtils.getScreenHeidth(getContext());
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setLayout(widthPixels, WindowManager.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the ImmersionBar state set up for this dialog once it is dismissed.
        ImmersionBar.destroy(getActivity(), getDialog());
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager m = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        // Starts from the inherited mWidthAndHeight, using index 0 in portrait and index 1
        // otherwise.
        int widthPixels = DeviceUtils.isPortrait(getContext()) ? mWidthAndHeight[0] : mWidthAndHeight[1];
        if (DeviceUtils.isLandscape(getContext())) {
            removeTopMargin();
            // Same landscape widening as onConfigurationChanged, e.g. 1080 + 126 + 63 = 1269, but
            // here the gravity is right and top.
            widthPixels = widthPixels + ImmersionBar.getNavigationBarWidth(mActivity) + ImmersionBar.getStatusBarHeight(mActivity);
            getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        } else {
            // Portrait re-runs initImmersionBar, which reapplies the status bar offset to the
            // title instead of reading the saved topMargin.
            initImmersionBar();
            getDialog().getWindow().setGravity(Gravity.CENTER);
        }
        // Height always fills the screen; only the width and gravity depend on orientation.
        getDialog().getWindow().setLayout(widthPixels, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The rounded background is set here only in landscape; portrait keeps the layout's own
        // background until onConfigurationChanged sets white.
        if (DeviceUtils.isLandscape(getContext())) {
            root.setBackgroundResource(R.drawable.meet_left_radius_bg);
        }
        // The right-side animation is applied in both orientations.
        getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.meet_chat_setting;
    }

}
