/*
 * Builds the meeting overlay: a top info bar, a bottom toolbar, a floating quick-mic button, two
 * countdown banners and a waiting-room notice, all inflated from one layout and looked up once in
 * init(). Every update method reads live state from the MeetingManager singleton and redraws icons
 * or text. Clicks lead to MeetingManager calls, dialogs, or events posted on the EventBus under
 * the "meet" tag. Whether the bars are shown is stored in the root view's selected flag, and a 5 s
 * auto-hide runnable keeps that in step. The host should call onFirstShow() once and destroy()
 * when done. The context must be an Activity, because several methods cast it to Activity,
 * AppCompatActivity or FragmentActivity.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.config.AppConfig;
import app.meeting.session.MeetingManager;
import app.core.util.ToastUtils2;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.ui.dialog.FunctionType;
import com.vallalor.cloudmeeting.base.ui.dialog.PermissionDialogHelper2;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.MmkvCache;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.base.view.marquee.MarqueeTextView;
import com.vallalor.cloudmeeting.meet.event.AudioStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.ModeEvent;
import com.vallalor.cloudmeeting.meet.event.RefreshEvent;
import com.vallalor.cloudmeeting.meet.event.ToolClickEvent;
import com.vallalor.cloudmeeting.meet.manager.ParticipantsMemberManager;
import com.vallalor.cloudmeeting.meet.manager.VolumeLevelManager;
import com.vallalor.cloudmeeting.meet.meetinterface.ToolClickType;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.ui.dialog.DialogQueueManager;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetAntiFraudPromptDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetCommonDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetDetailsDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetMoreDialogNew;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetShareDialog;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

import app.meeting.property.MeetingPropertyStore;
import app.tracking.BuriedPointTracker;

import java.util.List;

//会议控制View，包含操作栏和顶部信息栏
public class MeetingControllerView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "MeetingControllerView";

    /**
     * Each flag records what last turned on the participant-list red spot. showPListDialog() uses
     * it to pick the tab to open, and the hide paths check it so that clearing one cause does not
     * hide a spot set by another.
     */
    private static final int FLAG_RED_SPOT_INIT = 0;
    private static final int FLAG_RED_SPOT_HANDS_UP = 1;
    private static final int FLAG_RED_SPOT_WAITING = 2;

    /**
     * Prefix of the MmkvCache key that suppresses the waiting-room banner. The meeting number is
     * appended, so meeting "123456789" uses key "ShowWaitingRoom123456789". The "never notice"
     * button writes false under it, and a missing key reads as true.
     */
    private static final String TAG_SHOW_WAITING = "ShowWaitingRoom";

    /**
     * Set by updateHandsUpSpot() and updateWaitingMemberSpot(), and reset to INIT only when the
     * participant list is opened.
     */
    private int mShowRedSpotFlag = FLAG_RED_SPOT_INIT;

    //底部按钮栏
    private LinearLayout llAudio;
    private LinearLayout llCamera;
    private LinearLayout llShare;
    private LinearLayout llPlist;
    private LinearLayout llMore;
    private ImageView mSignalQuality;                    //信号质量
    private ImageView mPlist;
    private ImageView mMyAudioStatus;                          //个人音频状态
    private ImageView mCamera;
    private ImageView mShare;
    private TextView mShareText;
    private ImageView mMemberSpot;
    private ImageView mMore;
    MarqueeTextView mMarqueeTextView;

    //顶部操作栏
    private ImageView mSpeakerStatus;                      //扬声器状态
    private ImageView mSpeakerClose;                      //打开扬声器
    private ImageView mCameraSwitch;                      //切换镜头
    private TextView mMeetNumber;                        //会议号

    //快捷麦
    private ImageView mQuickMic;                         //快捷麦克风

    private TextView mMeetMemberCount;                         //会议成员数量
    private ConstraintLayout mReMeetNumber;
    private View mMeetRecordDivider;
    private TextView mMeetRecordStatus;                        //录制状态
    private TextView mMeetingEnd;
    private TextView mMeetingTime;

    private View mBtmBar;
    public View mTopBar;

    //倒计时
    public FrameLayout mContainer;
    public LinearLayout mCountDownFuncContainer;
    public LinearLayout mCountDownContainer;
    public TextView mTvCountdownFunc;
    public TextView mTvCountdown;
    public ImageView mIvCountdownFunc;

    //等候室提示
    private View mLayoutWaitingRoom;
    private TextView mTvWaitingCount;
    private TextView mWaitingBtn;
    private TextView mWaitingNoticeNever;

    /**
     * Cast to Activity in the countdown setup and, through getContext(), to AppCompatActivity and
     * FragmentActivity elsewhere, so a non-Activity context would throw ClassCastException.
     */
    private Context mContext;

    /**
     * Its selected state stands for "toolbar shown": init() and animateShow() set it,
     * animateDismiss() clears it, and isShowing() reads it.
     */
    public View root;

    /**
     * In dp. The hide animation lifts the quick mic by this amount, and the landscape position
     * uses it minus 10 as a negative bottom margin, so 36 gives -26 dp.
     */
    private int mQuickMicBottomMargin = 36;

    /**
     * Every constructor defers to init(), so the view behaves the same whether it is built in code
     * or inflated from XML.
     */
    public MeetingControllerView(Context context) {
        super(context);
        init(context);
    }

    public MeetingControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeetingControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MeetingControllerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Hides the bars. It is scheduled through ThreadUtils2.runDelayed 5 s after first show, after
     * each show, and after the More popup is dismissed. hideOrShowToolbar(), showMoreDialog() and
     * destroy() remove it from the main handler.
     */
    Runnable autoHidden = new Runnable() {
        @Override
        public void run() {
            hideOrShowToolbar(true);
        }
    };

    /**
     * Posted on the main handler by updateWaitingRoomInfo(). Each new banner removes the old one
     * before reposting, so the banner stays 5 s after the latest update.
     */
    private Runnable hideWaitingRunnable = new Runnable() {
        @Override
        public void run() {
            mLayoutWaitingRoom.setVisibility(GONE);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the waiting-banner hide is removed here, so it does not run against a detached
        // view. The auto-hide runnable is removed in destroy().
        ThreadUtils2.getMainHandler().removeCallbacks(hideWaitingRunnable);
    }

    /**
     * Binds every child view, registers this view as the click listener for each interactive
     * control (including the two bars themselves), then marks the bars as shown and places the
     * countdown banners.
     */
    private void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.meet_controller_view, this);
        mSpeakerStatus = findViewById(R.id.iv_speaker_status);
        mSpeakerClose = findViewById(R.id.iv_speaker_close);
        mCameraSwitch = findViewById(R.id.iv_camera_switch);
        mMeetNumber = findViewById(R.id.tv_meet_number);
        mMeetMemberCount = findViewById(R.id.text_plist);
        mReMeetNumber = findViewById(R.id.re_meet_number);
        mSignalQuality = findViewById(R.id.iv_signal_level);
        mMeetingTime = findViewById(R.id.tv_meet_time);
        mMeetRecordDivider = findViewById(R.id.line_vertical_divier);
        mMeetRecordStatus = findViewById(R.id.tv_meet_record_status);
        mMeetingEnd = findViewById(R.id.tv_meet_end);
        llAudio = findViewById(R.id.ll_audio);
        llCamera = findViewById(R.id.ll_camera);
        llShare = findViewById(R.id.ll_share);
        llPlist = findViewById(R.id.ll_plist);
        llMore = findViewById(R.id.ll_more);
        mMarqueeTextView = findViewById(R.id.marquee_view);
        mMemberSpot = findViewById(R.id.iv_member_red_spot);
        mMyAudioStatus = findViewById(R.id.iv_audio_self);
        mCamera = findViewById(R.id.iv_camera);
        mShare = findViewById(R.id.iv_share);
        mShareText = findViewById(R.id.tv_share);
        mPlist = findViewById(R.id.iv_plist);
        mMore = findViewById(R.id.iv_more);
        mTopBar = findViewById(R.id.top_bar);
        mBtmBar = findViewById(R.id.btm_bar);
        mContainer = findViewById(R.id.fm_container);
        root = findViewById(R.id.root);
        mQuickMic = findViewById(R.id.iv_quick_mic);
        mCountDownContainer = findViewById(R.id.count_down_container);
        mTvCountdown = findViewById(R.id.tv_count_down);
        mCountDownFuncContainer = findViewById(R.id.count_down_func_container);
        mTvCountdownFunc = findViewById(R.id.tv_count_down_func);
        mIvCountdownFunc = findViewById(R.id.iv_count_down_func);

        mLayoutWaitingRoom = findViewById(R.id.layout_waiting_room);
        mTvWaitingCount = findViewById(R.id.tv_waiting_count);
        mWaitingBtn = findViewById(R.id.tv_btn_waiting);
        mWaitingNoticeNever = findViewById(R.id.tv_btn_notice_never);

        mSpeakerClose.setOnClickListener(this);
        mSpeakerStatus.setOnClickListener(this);
        mCameraSwitch.setOnClickListener(this);
        mReMeetNumber.setOnClickListener(this);
        mMeetingEnd.setOnClickListener(this);
        llAudio.setOnClickListener(this);
        llCamera.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llPlist.setOnClickListener(this);
        llMore.setOnClickListener(this);
        mBtmBar.setOnClickListener(this);
        mTopBar.setOnClickListener(this);
        mQuickMic.setOnClickListener(this);
        mWaitingBtn.setOnClickListener(this);
        mWaitingNoticeNever.setOnClickListener(this);

        // This must come before the two setup calls, because they check isShowing() to decide
        // whether to add the 56 dp offset below the top bar.
        this.root.setSelected(true);
        setupCountDownLayoutParams();
        setupCountDownFuncLayoutParams();
    }

    /**
     * The top margin is 10 dp plus the status bar height, which keeps the banner under the status
     * bar. At density 3 with a 72 px status bar that is 30 + 72 = 102 px. While the bars are shown
     * it is shifted a further 56 dp (168 px at density 3) so that it clears the top bar.
     */
    private void setupCountDownFuncLayoutParams() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mCountDownFuncContainer.getLayoutParams();
        marginLayoutParams.topMargin = ArmsUtils.dip2px(getContext(), 10f) + ImmersionBar.getStatusBarHeight((Activity) mContext);
        mCountDownFuncContainer.setLayoutParams(marginLayoutParams);

        if (isShowing()) {
            mCountDownFuncContainer.setTranslationY(ArmsUtils.dip2px(getContext(), 56f));
        }
    }

    /**
     * Same placement as the function countdown: 10 dp plus the status bar height, then 56 dp lower
     * while the bars are shown.
     */
    private void setupCountDownLayoutParams() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mCountDownContainer.getLayoutParams();
        marginLayoutParams.topMargin = ArmsUtils.dip2px(getContext(), 10f) + ImmersionBar.getStatusBarHeight((Activity) mContext);
        mCountDownContainer.setLayoutParams(marginLayoutParams);

        if (isShowing()) {
            mCountDownContainer.setTranslationY(ArmsUtils.dip2px(getContext(), 56f));
        }
    }

    /**
     * The cast needs the quick mic's parent to be a RelativeLayout. The mic moves from
     * bottom-centre to bottom-right with a 38 dp right margin. Its bottom margin is negative, -(36
     * - 10) = -26 dp by default, so it extends below the parent's bottom edge.
     */
    private void moveMicToLandscapePosition() {
        int dimenLand = ArmsUtils.dip2px(getContext(), 38);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQuickMic.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, dimenLand, -ArmsUtils.dip2px(getContext(), mQuickMicBottomMargin - 10));
        mQuickMic.setLayoutParams(layoutParams);
    }

    /**
     * Drops the right alignment, centres the mic horizontally again and clears all margins,
     * including the negative landscape bottom margin.
     */
    private void moveMicToPortraitPosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQuickMic.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, 0);
        mQuickMic.setLayoutParams(layoutParams);
    }

    /**
     * Arms the 5 s auto-hide, fills the meeting number, the end/leave label and every toolbar
     * button, and schedules a waiting-room check for 1 s later.
     */
    public void onFirstShow() {
        AppLogger.info(TAG, "onFirstShow");
        ThreadUtils2.runDelayed(autoHidden, 5000L);
        setMeetingNumber();
        updateMeetEndStatus();
        refreshToolbar();
        checkToShowWaitingInfo();
    }

    /**
     * The meeting is checked both now and inside the 1 s delayed task, because it can end during
     * the delay. Only a host with at least one waiting member sees the banner. Passing msgWaiting
     * = true also lights the red spot and sets the waiting flag.
     */
    private void checkToShowWaitingInfo() {
        if (MeetingManager.getInstance().getCtsiMeeting() == null) {
            return;
        }
        mLayoutWaitingRoom.postDelayed(() -> {
            if (MeetingManager.getInstance().getCtsiMeeting() == null) {
                return;
            }
            long waitingCount = MeetingManager.getInstance().getCtsiMeeting().getWaitingMemberCount();
            if (MeetingManager.getInstance().isHost() && waitingCount > 0) {
                updateWaitingRoomInfo(waitingCount, true);
            }
        }, 1000);
    }

    /**
     * Returns quietly when there is no session yet, which leaves any previous text in place.
     */
    public void setMeetingNumber() {
        if (MeetingManager.getInstance() == null || MeetingManager.getInstance().getSessionInfo() == null) {
            return;
        }
        mMeetNumber.setText(formatMeetingNumber(MeetingManager.getInstance().getSessionInfo().getMeetingNumber()));
    }

    /**
     * Groups digits for reading. More than 9 digits gives 3-4-rest, so "1234567890" becomes "123
     * 4567 890". Lengths from 7 to 9 give 3-3-rest, so "123456789" becomes "123 456 789" and
     * "1234567" becomes "123 456 7". Six digits or fewer come back unchanged, and null or empty
     * gives "".
     */
    private String formatMeetingNumber(String meetingNumber) {
        if (TextUtils.isEmpty(meetingNumber)) {
            return "";
        }
        int length = meetingNumber.length();
        if(length > 9) {
            meetingNumber = new StringBuilder().append(meetingNumber.substring(0, 3)).append(" ").append(meetingNumber.substring(3, 7)).append(" ").append(meetingNumber.substring(7)).toString();
        } else if(length > 6) {
            meetingNumber = new StringBuilder().append(meetingNumber.substring(0, 3)).append(" ").append(meetingNumber.substring(3, 6)).append(" ").append(meetingNumber.substring(6)).toString();
        }
        return meetingNumber;
    }

    public void setMeetingTime(final String formatTime) {
        if (mMeetingTime != null) {
            mMeetingTime.setText(formatTime);
        }
    }

    /**
     * The pending auto-hide is always removed first, so at most one is queued. Showing arms a new
     * 5 s one, and hiding arms none. Both paths then redraw the toolbar from current meeting
     * state.
     */
    public void hideOrShowToolbar(boolean hide) {
        AppLogger.info(TAG, "hideOrShowToolbar");
        ThreadUtils2.getMainHandler().removeCallbacks(autoHidden);
        if (hide) {
            animateDismiss();
        } else {
            ThreadUtils2.runDelayed(autoHidden, 5000L);
            animateShow();
        }
        refreshToolbar();
    }

    /**
     * The early return stops a second dismiss from replaying the slide. The status bar is hidden,
     * the bottom bar slides down and the top bar up by the dp_56 size, the countdown banners
     * return from 56 dp to 0, and the quick mic rises by mQuickMicBottomMargin dp. All five
     * animations take 360 ms.
     */
    public void animateDismiss() {
        if (! isShowing()) {
            return;
        }
        ImmersionBar.hideStatusBar(((Activity) getContext()).getWindow());
        this.root.setSelected(false);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBtmBar, "translationY", (float) 0, (float)
                ArmsUtils.dip2px(getContext(), ArmsUtils.getDimens(getContext(), R.dimen.dp_56)));
        objectAnimator.setDuration(360);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();

        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(mTopBar, "translationY", (float) 0, (float)
                -ArmsUtils.dip2px(getContext(), ArmsUtils.getDimens(getContext(), R.dimen.dp_56)));
        topAnimator.setDuration(360);
        topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnimator.start();

        ObjectAnimator countDownTextAnimator = ObjectAnimator.ofFloat(mCountDownContainer, "translationY", (float)
                ArmsUtils.dip2px(getContext(), 56f), (float) 0);
        countDownTextAnimator.setDuration(360);
        countDownTextAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        countDownTextAnimator.start();

        ObjectAnimator countDownTextFuncAnimator = ObjectAnimator.ofFloat(mCountDownFuncContainer, "translationY", (float)
                ArmsUtils.dip2px(getContext(), 56f), (float) 0);
        countDownTextFuncAnimator.setDuration(360);
        countDownTextFuncAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        countDownTextFuncAnimator.start();

        ObjectAnimator quickMicAnimator = ObjectAnimator.ofFloat(mQuickMic, "translationY", (float) 0, (float)
                -ArmsUtils.dip2px(getContext(), mQuickMicBottomMargin));
        quickMicAnimator.setDuration(360);
        quickMicAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        quickMicAnimator.start();
    }

    /**
     * Has no isShowing() guard, so each call replays the slide. The bars start a full measured
     * height off screen and come back to 0. The countdown banners drop to 56 dp below the top bar,
     * and the quick mic animates from 0 down to the dp_12 size.
     */
    public void animateShow() {
        this.root.setSelected(true);
        ImmersionBar.showStatusBar(((Activity) getContext()).getWindow());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBtmBar, "translationY", (float) mBtmBar.getMeasuredHeight(), (float) 0);
        objectAnimator.setDuration(360);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();

        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(mTopBar, "translationY", (float) -mTopBar.getMeasuredHeight(), (float) 0);
        topAnimator.setDuration(360);
        topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnimator.start();

        ObjectAnimator countDownTextAnimator = ObjectAnimator.ofFloat(mCountDownContainer, "translationY", (float) 0, (float)
                ArmsUtils.dip2px(getContext(), 56f));
        countDownTextAnimator.setDuration(360);
        countDownTextAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        countDownTextAnimator.start();

        ObjectAnimator countDownTextFuncAnimator = ObjectAnimator.ofFloat(mCountDownFuncContainer, "translationY", (float)
                0, (float) ArmsUtils.dip2px(getContext(), 56f));
        countDownTextFuncAnimator.setDuration(360);
        countDownTextFuncAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        countDownTextFuncAnimator.start();

        ObjectAnimator quickMicAnimator = ObjectAnimator.ofFloat(mQuickMic, "translationY", (float) 0, (float)
                ArmsUtils.dip2px(getContext(), ArmsUtils.getDimens(getContext(), R.dimen.dp_12)));
        quickMicAnimator.setDuration(360);
        quickMicAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        quickMicAnimator.start();
    }

    /**
     * Checks only the given view's own visibility flag, not its parents'.
     */
    public boolean isShowing(View view) {
        return view.getVisibility() == VISIBLE;
    }

    public boolean isShowing() {
        return this.root.isSelected();
    }

    /**
     * Each update call returns early when there is no meeting, so this is safe to call before
     * joining. It then reflects only what is known.
     */
    public void refreshToolbar() {
        AppLogger.info(TAG, "refreshToolbar");
        updateLoudSpeakerButton(MeetingManager.getInstance().getAudioDevice());
        updateAudioButton();
        updateVideoButton();
        updateShareButton();
        updateSwitchCameraButton();
        updateMoreButton();
        updateUserCount();
    }

    /**
     * getBottom() and getTop() report layout positions and ignore translationY, so these values do
     * not change while the bars are slid away.
     */
    public int getTopBarBottom() {
        return this.mTopBar.getBottom();
    }

    public int getBottomBarTop() {
        return this.mBtmBar.getTop();
    }

    /**
     * An empty message hides the marquee even when needShow is true, and hiding stops the scroll
     * first.
     */
    public void showMarqueeView(boolean needShow, String message) {
        if (needShow && !TextUtils.isEmpty(message)) {
            this.mMarqueeTextView.setVisibility(VISIBLE);
            this.mMarqueeTextView.setMarqueeText(message);
        } else {
            this.mMarqueeTextView.stop();
            this.mMarqueeTextView.setVisibility(GONE);
        }
    }

    public void showOrHideQuickMic(boolean show) {
        if (mQuickMic != null) {
            mQuickMic.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * The null checks let these setters be called even where the countdown views are absent from
     * the layout.
     */
    public void setCountDownContainerVisible(boolean show) {
        if (mCountDownContainer != null) {
            mCountDownContainer.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setCountDownFuncContainerVisible(boolean show) {
        if (mCountDownFuncContainer != null) {
            mCountDownFuncContainer.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Makes the banner visible on every update, so a caller only has to hide it.
     */
    public void setCountDownMsg(String text) {
        setCountDownContainerVisible(true);
        mTvCountdown.setText(text);
    }

    /**
     * remainingTime is in milliseconds and is truncated to whole seconds. 60 s or more shows black
     * text with a blue icon, 1–59 s shows red for both, and 0 or less shows grey. For example,
     * 59999 ms gives 59 s, which is red, and 60000 ms is black. A missing colour resource is only
     * logged, and the text stays set.
     */
    public void setCountDownFuncMsg(long remainingTime, String text) {
        try {
            setCountDownFuncContainerVisible(true);
            mTvCountdownFunc.setText(text);
            int remainingSeconds = (int) (remainingTime / 1000);
            if (remainingSeconds >= 60) {
                mTvCountdownFunc.setTextColor(getResources().getColor(R.color.color_000000));
                mIvCountdownFunc.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_0078ff)));
            } else if (remainingSeconds > 0) {
                mTvCountdownFunc.setTextColor(getResources().getColor(R.color.color_e02020));
                mIvCountdownFunc.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_e02020)));
            } else {
                mTvCountdownFunc.setTextColor(getResources().getColor(R.color.color_666666));
                mIvCountdownFunc.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_7a7a7a)));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The divider and status are made visible first. showStartText takes precedence over the type
     * and shows the "start" text. Without it, Stop hides both views and Recording or Pause set
     * their own text.
     */
    public void setRecordStatusBar(CtsiConstants.RecordStatusType recordStatusType, boolean showStartText) {
        this.mMeetRecordDivider.setVisibility(VISIBLE);
        this.mMeetRecordStatus.setVisibility(VISIBLE);
        if (showStartText) {
            this.mMeetRecordStatus.setText(getContext().getString(R.string.meet_record_status_start));
        } else if (recordStatusType == CtsiConstants.RecordStatusType.Stop) {
            mMeetRecordDivider.setVisibility(GONE);
            mMeetRecordStatus.setVisibility(GONE);
        } else if (recordStatusType == CtsiConstants.RecordStatusType.Recording) {
            this.mMeetRecordStatus.setText(getContext().getString(R.string.meet_record_status_running));
        } else if (recordStatusType == CtsiConstants.RecordStatusType.Pause) {
            this.mMeetRecordStatus.setText(getContext().getString(R.string.meet_record_status_pause));
        }
    }

    public void hideRecordStatusBar() {
        this.mMeetRecordDivider.setVisibility(GONE);
        this.mMeetRecordStatus.setVisibility(GONE);
    }

    /**
     * Applies only to hosts. A hands-up message lights the spot and takes the flag. A clear hides
     * the spot only if hands-up was its latest cause, so a waiting-room spot survives.
     */
    public void updateHandsUpSpot(boolean msgHandsUp) {
        if (!MeetingManager.getInstance().isHost()) {
            return;
        }

        if(msgHandsUp) {
            mMemberSpot.setVisibility(VISIBLE);
            mShowRedSpotFlag = FLAG_RED_SPOT_HANDS_UP;
        } else if(mShowRedSpotFlag == FLAG_RED_SPOT_HANDS_UP) {
            mMemberSpot.setVisibility(GONE);
        }
    }

    /**
     * Hides the spot only when nobody waits and the waiting room was its latest cause. The flag is
     * left as is, so the next participant-list open still goes to the waiting tab.
     */
    private void updateWaitingMemberSpot(long waiting, boolean msgWaiting) {
        if(msgWaiting) {
            mMemberSpot.setVisibility(VISIBLE);
            mShowRedSpotFlag = FLAG_RED_SPOT_WAITING;
        } else if(waiting == 0 && mShowRedSpotFlag == FLAG_RED_SPOT_WAITING) {
            mMemberSpot.setVisibility(GONE);
        }
    }

    /**
     * Any incoming message lights the spot. Otherwise it stays lit while the meeting has waiting
     * members or any member with a raised hand, and is hidden only when there are neither. The red
     * spot flag is not touched.
     */
    private void updateMemberSpot(boolean msgHandsUp, boolean msgWaiting) {
        if(msgHandsUp || msgWaiting) {
            mMemberSpot.setVisibility(VISIBLE);
            return;
        }

        boolean isWaiting = false;
        if(MeetingManager.getInstance().getCtsiMeeting() != null && MeetingManager.getInstance().getCtsiMeeting().getWaitingMemberCount() > 0) {
            isWaiting = true;
        }

        List<CtsiMember> ctsiMemberList = MeetingManager.getInstance().getCtsiMeeting().getAllMembers();

        boolean isHandsup = false;
        if(ctsiMemberList != null) {
            for (CtsiMember ctsiMember : ctsiMemberList) {
                if(ctsiMember.handsUp) {
                    isHandsup = true;
                    break;
                }
            }
        }

        if(! isWaiting && ! isHandsup) {
            mMemberSpot.setVisibility(GONE);
        }
    }

    /**
     * The same button ends the meeting for a host and leaves it for anyone else, and this label is
     * chosen to match.
     */
    public void updateMeetEndStatus() {
        if (MeetingManager.getInstance().isHost()) {
            mMeetingEnd.setText(ArmsUtils.getString(getContext(), R.string.meet_end_text));
        } else {
            mMeetingEnd.setText(ArmsUtils.getString(getContext(), R.string.meet_leave_text));
        }
    }

    /**
     * Drives the share icon and label from the caller's flag, not from session state as
     * updateShareButton() does.
     */
    public void setShareScreen(boolean isShareOn) {
        if (isShareOn) {
            mShare.setImageResource(R.mipmap.meet_dark_video_off);
            mShareText.setText(R.string.text_stop_share);
        } else {
            mShare.setImageResource(R.mipmap.meet_share);
            mShareText.setText(R.string.text_share);
        }
    }

    /**
     * The online count is cast to int and capped for display: 99 shows "99" and 100 shows "99+".
     * Hosts and other members get different format strings around the same number.
     */
    public void updateUserCount() {
        if (MeetingManager.getInstance().getCtsiMeeting() == null) {
            return;
        }

        int userCount = (int) MeetingManager.getInstance().getCtsiMeeting().getOnlineMemberCount();
        String text = userCount > 99 ? "99+" : String.valueOf(userCount);
        if (MeetingManager.getInstance().isHost()) {
            mMeetMemberCount.setText(String.format(ArmsUtils.getString(getContext(), R.string.meet_host_participant), text));
        } else {
            mMeetMemberCount.setText(String.format(ArmsUtils.getString(getContext(), R.string.meet_participant), text));
        }
    }

    //更新底部音频按钮状态
    public void updateAudioButton() {
        if (MeetingManager.getInstance().getCtsiMeeting() == null) return;
        long myUserId = MeetingManager.getInstance().getUserId();  //当前用户id
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getCtsiMeeting().getUserInfo(myUserId); //当前用户信息
        if (userInfo != null) {
            if (userInfo.audioState == CtsiConstants.MediaState.Mute || userInfo.audioState == CtsiConstants.MediaState.Stop) {
                mQuickMic.setImageResource(R.mipmap.meet_quick_mic_off);
                mMyAudioStatus.setImageResource(R.mipmap.meet_tool_mic_off);

                VolumeLevelManager.getInstance().unbindView(myUserId, mQuickMic);
                VolumeLevelManager.getInstance().unbindView(myUserId, mMyAudioStatus);
            } else {
                mQuickMic.setImageResource(R.drawable.meet_quick_mic);
                mMyAudioStatus.setImageResource(R.drawable.meet_tool_mic);

                VolumeLevelManager.getInstance().bindView(myUserId, mQuickMic);
                VolumeLevelManager.getInstance().bindView(myUserId, mMyAudioStatus);
            }
        }
    }

    /**
     * Shows the own network quality in the toolbar: hidden while it is good or excellent.
     */
    public void setSignalQuality(CtsiConstants.QualityRating rating) {
        if (mSignalQuality == null || rating == null) {
            return;
        }
        GalleryMemberView.showSignalQuality(mSignalQuality, rating);
    }

    /**
     * Only the four listed devices change the icon, so any other value, or null, keeps the
     * previous one.
     */
    public void updateLoudSpeakerButton(CtsiConstants.AudioDevice audioDevice) {
        if (MeetingManager.getInstance().getCtsiMeeting() == null) return;
        if (audioDevice == CtsiConstants.AudioDevice.Speakerphone) {
            mSpeakerStatus.setImageResource(R.mipmap.meet_speaker_on);
        } else if (audioDevice == CtsiConstants.AudioDevice.Earpiece) {
            mSpeakerStatus.setImageResource(R.mipmap.meet_tool_ear_phone);
        } else if (audioDevice == CtsiConstants.AudioDevice.WiredHeadset || audioDevice == CtsiConstants.AudioDevice.Bluetooth) {
            mSpeakerStatus.setImageResource(R.mipmap.meet_tool_source_wired);
        }
    }

    /**
     * When on, the speaker button is shown and its icon is taken from the current audio device.
     * When off, it is swapped for the closed-speaker button.
     */
    public void updateSpeakerState(boolean isSpeakerOn) {
        if (isSpeakerOn) {
            mSpeakerClose.setVisibility(GONE);
            mSpeakerStatus.setVisibility(VISIBLE);
            updateLoudSpeakerButton(MeetingManager.getInstance().getAudioDevice());
        } else {
            mSpeakerStatus.setImageResource(R.mipmap.meet_speaker_close);
            mSpeakerClose.setVisibility(VISIBLE);
            mSpeakerStatus.setVisibility(GONE);
        }
    }

    /**
     * Mute and Stop both show the camera-off icon, as in updateAudioButton().
     */
    public void updateVideoButton() {
        if (MeetingManager.getInstance().getCtsiMeeting() == null) return;
        long myUserId = MeetingManager.getInstance().getUserId();    //当前用户id
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getCtsiMeeting().getUserInfo(myUserId); //当前用户信息
        if (userInfo != null) {
            if (userInfo.videoState == CtsiConstants.MediaState.Mute || userInfo.videoState == CtsiConstants.MediaState.Stop) {
                mCamera.setImageResource(R.mipmap.meet_tool_camera_off);
            } else {
                mCamera.setImageResource(R.mipmap.meet_tool_camera_on);
            }
        }
    }

    /**
     * A sharing user id of 0 means nobody is sharing. Any other value, including the user's own
     * id, shows the share-on icon and marks the button selected.
     */
    public void updateShareButton() {
        if (MeetingManager.getInstance().getCtsiMeeting() == null) return;
        if (MeetingManager.getInstance().getSessionInfo().getSharingUserId() != 0) {  //有人共享，正在共享中
            AppLogger.info(TAG, "updateShareButton: mShare.setSelected(true)");
            mShare.setImageResource(R.mipmap.meet_share_on);
            mShare.setSelected(true);
        } else {
            AppLogger.info(TAG, "updateShareButton: mShare.setSelected(false)");
            mShare.setImageResource(R.mipmap.meet_share);
            mShare.setSelected(false);
        }
    }

    /**
     * The lens switch only makes sense with video on, so it is hidden whenever the user's own
     * video is muted.
     */
    public void updateSwitchCameraButton() {
        if (MeetingManager.getInstance().getCtsiMeeting() == null) return;
        if (MeetingManager.getInstance().isMyVideoMuted()) {
            mCameraSwitch.setVisibility(GONE);
        } else {
            mCameraSwitch.setVisibility(VISIBLE);
        }
    }

    public void updateMoreButton() {
    }

    /**
     * RepeatCallGuard drops clicks that come too close together. A branch may set toastMsg, which
     * is shown once at the end, so branches that return early show nothing. The two bars are
     * registered too but match no branch, so clicks on them do nothing here.
     */
    @Override
    public void onClick(View v) {
        if (RepeatCallGuard.isRepeatedCall()) {
            return;
        }
        String toastMsg = null;
        if (v.getId() == R.id.iv_speaker_close) {
            AppLogger.info(TAG, "onClick mSpeakerClose");
            // Only the host may reopen the speaker from the closed state. The local audio routing,
            // the button and the meeting's loudspeaker state are updated, and the new status is
            // sent with uploadLoudSpeakerStatus(true). Other users get an explanatory toast.
            if (MeetingManager.getInstance().getCtsiMeeting().isMyselfHost()) {
                MeetingManager.getInstance().setSpeakerphone(false);
                updateSpeakerState(true);
                MeetingManager.getInstance().getCtsiMeeting().openLoudspeaker(true);
                MeetingManager.getInstance().getCtsiMeeting().uploadLoudSpeakerStatus(true);
            } else {
                toastMsg = ArmsUtils.getString(getContext(), R.string.meet_cannot_open_speaker);
            }
        } else if (v.getId() == R.id.iv_speaker_status) {
            AppLogger.info(TAG, "onClick mSpeakerStatus");
            MeetingManager.getInstance().showSpeakerSelector(getContext());
        } else if (v.getId() == R.id.iv_camera_switch) {
            AppLogger.info(TAG, "onClick mCameraSwitch");
            MeetingManager.getInstance().switchCamera();
        } else if (v.getId() == R.id.re_meet_number) {
            AppLogger.info(TAG, "onClick mReMeetNumber");
            showMeetDetailDialog();
        } else if (v.getId() == R.id.tv_meet_end) {
            AppLogger.info(TAG, "onClick mMeetingEnd");
            // Ending or leaving is not done here. A RefreshEvent goes to whatever subscribes under
            // "meet".
            RefreshEvent finishEvent = new RefreshEvent();
            EventBusManager.getInstance().post(finishEvent, "meet");
        } else if (v.getId() == R.id.ll_audio || v.getId() == R.id.iv_quick_mic) {
            AppLogger.info(TAG, "onClick " + (v.getId() == R.id.ll_audio ? "llAudio" : "mQuickMic"));
            // Nothing happens without a meeting. Below, a non-host whose meeting config is missing
            // or does not allow opening the mic oneself skips the permission request. When
            // isMyAudioMuted() is false they switch audio directly; when it is true they get the
            // hand-raise dialogs. Everyone else goes through requestAudio().
            if (MeetingManager.getInstance().getCtsiMeeting() == null) return;
            //自己不是主持人，且不允许自行打开麦克风
            if (!MeetingManager.getInstance().getCtsiMeeting().isMyselfHost()
                    && (MeetingManager.getInstance().getCtsiMeeting().getMeetingConfig() == null
                    || !MeetingManager.getInstance().getCtsiMeeting().getMeetingConfig().openMicBySelf)) {
                if (!MeetingManager.getInstance().isMyAudioMuted()) {
                    switchAudio();
                    switchAudioToast();
                } else {
                    if (MeetingManager.getInstance().isHandsUp(MeetingManager.getInstance().getUserId())) {
                        showApplySpeakAgainDialog();
                    } else {
                        showApplySpeakDialog();
                    }
                }
            } else {
                requestAudio();
            }
        } else if (v.getId() == R.id.ll_camera) {
            AppLogger.info(TAG, "onClick llCamera");
            requestCamera();
        } else if (v.getId() == R.id.ll_share) {
            AppLogger.info(TAG, "onClick llShare");
            // Both session and meeting must exist before the sharing id is read, or the click is
            // ignored.
            if (MeetingManager.getInstance().getSessionInfo() == null || MeetingManager.getInstance().getCtsiMeeting() == null) {
                return;
            }
            long userId = MeetingManager.getInstance().getSessionInfo().getSharingUserId();
            // Nobody is sharing. A user who has not seen the anti-fraud prompt gets it first. Its
            // confirm callback records the user id, so the prompt appears once per user, and then
            // opens the share dialog.
            if (userId == 0) {
                BuriedPointTracker.getInstance().logAndTrackBuriedPoint("onClick_llShare", "MeetingControllerView", "onClick llShare: is not duringShare");
                boolean hasPrivaced = MeetingPropertyStore.hasAntiFraudShown(String.valueOf(MeetingManager.getInstance().getUserId()));
                if (hasPrivaced) {
                    showShareDialog();
                } else {
                    MeetAntiFraudPromptDialog antiFraudPromptDialog = new MeetAntiFraudPromptDialog(mContext, () -> {
                        MeetingPropertyStore.setAntiFraudShownUserId(String.valueOf(MeetingManager.getInstance().getUserId()));
                        showShareDialog();
                    });
                    antiFraudPromptDialog.showPopupWindow();
                }
            } else {  //有人共享，正在共享中
                BuriedPointTracker.getInstance().logAndTrackBuriedPoint("onClick_llShare", "MeetingControllerView",
                        "onClick llShare: is during share, sharingUserId=" + userId);
                // Someone is already sharing. The user learns who, or that it is themselves. If
                // the other sharer is not in the member list, the click ends with no toast.
                long shareUserId = MeetingManager.getInstance().getSessionInfo().getSharingUserId();
                if(shareUserId != MeetingManager.getInstance().getUserId()) {
                    CtsiMember ctsiMember = MeetingManager.getInstance().getMember(shareUserId);
                    if(ctsiMember != null) {
                        toastMsg = String.format(ArmsUtils.getString(getContext(), R.string.meet_sharing_tips), ctsiMember.name);
                    } else {
                        return;
                    }
                } else {
                    toastMsg = ArmsUtils.getString(getContext(), R.string.meet_self_sharing_tips);
                }
            }
        } else if (v.getId() == R.id.ll_plist) {
            AppLogger.info(TAG, "onClick llPlist");
            showPListDialog();
        } else if (v.getId() == R.id.ll_more) {
            AppLogger.info(TAG, "onClick llMore");
            showMoreDialog();
        } else if(v.getId() == R.id.tv_btn_waiting) {
            // Opens the participant list on the tab for waiting members.
            ParticipantsMemberManager.getInstance().showSecondaryTab(getContext());
        } else if(v.getId() == R.id.tv_btn_notice_never) {
            // Writes the suppression flag for this meeting number, so updateWaitingRoomInfo()
            // keeps the banner hidden for the rest of the meeting.
            MmkvCache.getInstance().putBoolean(TAG_SHOW_WAITING + MeetingManager.getInstance().getCtsiMeeting().getMeetingNumber(), false);
            mLayoutWaitingRoom.setVisibility(GONE);
        }
        if (toastMsg != null) {
            ToastUtils2.show(toastMsg);
        }
    }

    /**
     * Opens the tab that matches the latest red spot cause, or the plain member list if there is
     * none. It then resets the flag and hides the spot, since the user has now seen the list.
     */
    private void showPListDialog() {
        switch (mShowRedSpotFlag) {
            case FLAG_RED_SPOT_WAITING:
                ParticipantsMemberManager.getInstance().showSecondaryTab(getContext());
                break;
            case FLAG_RED_SPOT_HANDS_UP:
                ParticipantsMemberManager.getInstance().showParticipantsTab(getContext());
                break;
            case FLAG_RED_SPOT_INIT:
            default:
                ParticipantsMemberManager.getInstance().showMemberList(getContext());
                break;
        }

        mShowRedSpotFlag = FLAG_RED_SPOT_INIT;
        mMemberSpot.setVisibility(GONE);
    }

    /**
     * Auto-hide is stopped while the popup is open, so the bars stay visible under it, and is
     * armed again for 5 s when it closes. The popup is anchored to the bottom bar with top-right
     * gravity.
     */
    private void showMoreDialog() {
        ThreadUtils2.getMainHandler().removeCallbacks(autoHidden);
        MeetMoreDialogNew moreDialog = new MeetMoreDialogNew(getContext());
        moreDialog
                .setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                        BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                .setPopupGravity(Gravity.TOP | Gravity.RIGHT)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ThreadUtils2.runDelayed(autoHidden, 5000L);
                    }
                }).showPopupWindow(mBtmBar);
    }

    /**
     * Returns with a warning when meeting info has not loaded. Otherwise it stamps the app name
     * into the data before building the dialog, and needs an AppCompatActivity for the fragment
     * manager.
     */
    private void showMeetDetailDialog() {
        RepMeetingInfo meetingInfo = MeetingManager.getInstance().getMeetingInfo();
        if (meetingInfo == null) {
            LogUtils.warnInfo("showMeetDetailDialog", "meetingInfo is null.");
            return;
        }
        meetingInfo.getData().setAppName(AppConfig.APP_NAME);
        MeetDetailsDialog detailsDialog = new MeetDetailsDialog(meetingInfo.getData(), getContext());
        detailsDialog.setCancelable(true);
        detailsDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "MeetDetailsDialog");
    }

    /**
     * The callback is attached after show(), so it is in place before any user tap can reach it.
     */
    private void showShareDialog() {
        MeetShareDialog shareDialog = new MeetShareDialog(getContext());
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
        shareDialog.setClickCallBack(new MeetShareDialog.ClickCallBack() {
            @Override
            public void shareScreen() {
                // Acts as a toggle: a non-zero share-content user id asks to stop sharing, zero
                // asks to start. Both are sent as ModeEvents under "meet".
                if (MeetingManager.getInstance().getCtsiMeeting().getShareContentUserId() != 0) {
                    ModeEvent modeEvent = new ModeEvent(ModeEvent.MODE_STOP_SCREEN_SHARE);
                    EventBusManager.getInstance().post(modeEvent, "meet");
                } else {
                    ModeEvent modeEvent = new ModeEvent(ModeEvent.MODE_START_SCREEN_SHARE);
                    EventBusManager.getInstance().post(modeEvent, "meet");
                }
            }

            @Override
            public void whiteboardClick() {
                CtsiMeetingConfig config = MeetingManager.getInstance().getCtsiMeeting().getMeetingConfig();
                // A non-host may start a whiteboard only when the meeting config exists and allows
                // sharing for all. Hosts always may.
                if (!MeetingManager.getInstance().isHost() && (config == null || config.sharePermission != CtsiMeetingConfig.OperatePermission.All)) { //非主持人无权限
                    ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_forbid_share));
                } else {
                    MeetingManager.getInstance().startWhiteboard();
                    BuriedPointTracker.getInstance().reportStartWhiteBoard();
                }
            }
        });
    }

    /**
     * Each call schedules its own 5 s hide with no cancellation, so an earlier call can hide a
     * banner that a later update just showed.
     */
    public void delayHideCountDownFuncContainer() {
        ThreadUtils2.runDelayed(() -> {
            setCountDownFuncContainerVisible(false);
        }, 5000);
    }

    /**
     * Removes this view's pending auto-hide and waiting-room hide from the main handler.
     */
    public void destroy() {
        ThreadUtils2.getMainHandler().removeCallbacks(autoHidden);
        ThreadUtils2.getMainHandler().removeCallbacks(hideWaitingRunnable);
    }

    /**
     * ROTATION_90 and ROTATION_180 take the landscape mic position and ROTATION_0 and ROTATION_270
     * the portrait one. Any other value leaves the mic where it is.
     */
    public void onConfigurationChanged(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_180:
                moveMicToLandscapePosition();
                break;
            case Surface.ROTATION_0:
            case Surface.ROTATION_270:
                moveMicToPortraitPosition();
                break;
            default:
                break;
        }
    }

    /**
     * Goes straight to the permission flow without the host or openMicBySelf check that the mic
     * button applies, and does nothing if audio is already open.
     */
    public void openAudio() {
        if (!MeetingManager.getInstance().isMyAudioMuted()) {
            return;
        }
        requestAudio();
    }

    /**
     * Does nothing if video is already on. Otherwise it goes through the camera permission flow.
     */
    public void openCamera() {
        if (!MeetingManager.getInstance().isMyVideoMuted()) {
            return;
        }
        requestCamera();
    }

    /**
     * Only the granted callback acts: it toggles audio and then reports the new state. Refusals
     * and settings choices do nothing here.
     */
    private void requestAudio() {
        PermissionDialogHelper2.requestPermission((FragmentActivity) getContext(), Manifest.permission.RECORD_AUDIO, FunctionType.AUDIO,
                new PermissionDialogHelper2.PermissionCallback() {
                    @Override
                    public void onAllPermissionAgreed() {
                        switchAudio();
                        switchAudioToast();
                    }

                    @Override
                    public void onSystemPermissionRefused() {
                    }

                    @Override
                    public void onFunctionPermissionRefused() {
                    }

                    @Override
                    public void onToSystemSettingConfirm() {
                    }

                    @Override
                    public void onToSystemSettingCancel() {
                    }
                });
    }

    /**
     * The camera is toggled through a SWITCH_CAMERA event rather than directly, so the result
     * arrives only after the event has been handled.
     */
    private void requestCamera() {
        PermissionDialogHelper2.requestPermission((FragmentActivity) getContext(), Manifest.permission.CAMERA, FunctionType.CAMERA_ON_MEETING,
                new PermissionDialogHelper2.PermissionCallback() {
                    @Override
                    public void onAllPermissionAgreed() {
                        // The toast reads isMyVideoMuted() 200 ms after the event is posted, not at
                        // once.
                        ToolClickEvent toolClickEvent = new ToolClickEvent(ToolClickType.SWITCH_CAMERA);
                        EventBusManager.getInstance().post(toolClickEvent, "meet");
                        ThreadUtils2.runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switchVideoToast();
                            }
                        }, 200);
                    }

                    @Override
                    public void onSystemPermissionRefused() {
                    }

                    @Override
                    public void onFunctionPermissionRefused() {
                    }

                    @Override
                    public void onToSystemSettingConfirm() {
                    }

                    @Override
                    public void onToSystemSettingCancel() {
                    }
                });
    }

    /**
     * Acts only when MeetingManager.switchAudio() returns OK. The button is refreshed before the event is
     * posted. On the Start path the user's audio state is also set locally; the Stop path only
     * posts the event.
     */
    private void switchAudio() {
        if (MeetingManager.getInstance().switchAudio() == CtsiConstants.QResult.OK) {
            updateAudioButton();
            if (MeetingManager.getInstance().isMyAudioMuted()) {
                AudioStateChangeEvent message = new AudioStateChangeEvent(MeetingManager.getInstance().getUserId(), CtsiConstants.MediaState.Stop, false);
                EventBusManager.getInstance().post(message, "meet");
            } else {
                AudioStateChangeEvent message = new AudioStateChangeEvent(MeetingManager.getInstance().getUserId(), CtsiConstants.MediaState.Start, false);
                EventBusManager.getInstance().post(message, "meet");
                MeetingManager.getInstance().setAudioState(MeetingManager.getInstance().getUserId(), CtsiConstants.MediaState.Start);
            }
        }
    }

    /**
     * Reads the state after switchAudio(), so the toast names the state the user ends up in,
     * including when the switch failed and nothing changed.
     */
    private void switchAudioToast() {
        if (MeetingManager.getInstance().isMyAudioMuted()) {
            ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_mic_close));
        } else {
            ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_mic_open));
        }
    }

    private void switchVideoToast() {
        if (MeetingManager.getInstance().isMyVideoMuted()) {
            ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_camera_close));
        } else {
            ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_camera_open));
        }
    }

    /**
     * Shown when the user's hand is already up. The left button keeps it up, and the right button
     * lowers it and confirms with a toast. DialogQueueManager queues it with the other prompts.
     */
    private void showApplySpeakAgainDialog() {
        MeetCommonDialog dialog = new MeetCommonDialog(getContext(), new MeetCommonDialog.ClickCallBack() {
            @Override
            public void leftBtnClick() {
            }

            @Override
            public void rightBtnClick() {
                MeetingManager.getInstance().getCtsiMeeting().setHandsUp(false);
                ToastUtils2.show(getContext().getResources().getString(R.string.meet_already_hands_down));
            }
        });
        dialog.setTitleVisibility(View.GONE)
                .setContentText(ArmsUtils.getString(getContext(), R.string.meet_apply_already_tips_content)).setContentTextSize(14)
                .setContentTextGravity(Gravity.CENTER)
                .setLeftText(ArmsUtils.getString(getContext(), R.string.meet_apply_already_keep), ArmsUtils.getColor(getContext(),
                        R.color.color_666666))
                .setRightText(ArmsUtils.getString(getContext(), R.string.meet_apply_already_cancel))
                .setPopupGravity(Gravity.CENTER);
        DialogQueueManager.getInstance().addGuideView(dialog);
    }

    /**
     * Shown to a muted non-host who may not unmute alone. The right button raises the hand to ask
     * the host.
     */
    private void showApplySpeakDialog() {
        MeetCommonDialog dialog = new MeetCommonDialog(getContext(), new MeetCommonDialog.ClickCallBack() {
            @Override
            public void leftBtnClick() {
            }

            @Override
            public void rightBtnClick() {
                MeetingManager.getInstance().getCtsiMeeting().setHandsUp(true);
                ToastUtils2.show(getContext().getResources().getString(R.string.meet_already_hands_up_waiting_host));
            }
        });
        dialog.setTitleVisibility(View.GONE)
                .setContentText(ArmsUtils.getString(getContext(), R.string.meet_allow_unmute_tips), ArmsUtils.getColor(getContext(),
                        R.color.color_333333)).setContentTextSize(14).setContentTextGravity(Gravity.CENTER)
                .setLeftText(ArmsUtils.getString(getContext(), R.string.meet_cancel), ArmsUtils.getColor(getContext(),
                        R.color.color_666666))
                .setRightText(ArmsUtils.getString(getContext(), R.string.meet_hands_up))
                .setPopupGravity(Gravity.CENTER);
        DialogQueueManager.getInstance().addGuideView(dialog);
    }

    /**
     * The banner appears only when it has not been suppressed for this meeting and at least one
     * member waits. For example, a count of 3 shows it with "3" and restarts its 5 s hide, so
     * repeated updates keep it up. A count of 0 cancels the hide and removes it. The red spot is
     * updated either way, even when the banner is suppressed.
     */
    public void updateWaitingRoomInfo(long waitingCount, boolean msgWaiting) {
        if(MmkvCache.getInstance().getBoolean(TAG_SHOW_WAITING + MeetingManager.getInstance().getCtsiMeeting().getMeetingNumber(), true) && waitingCount > 0) {
            mTvWaitingCount.setText(String.format(getResources().getString(R.string.meet_waiting_count_tip), String.valueOf(waitingCount)));
            mLayoutWaitingRoom.setVisibility(VISIBLE);
            ThreadUtils2.getMainHandler().removeCallbacks(hideWaitingRunnable);
            ThreadUtils2.getMainHandler().postDelayed(hideWaitingRunnable, 5000L);
        } else {
            ThreadUtils2.getMainHandler().removeCallbacks(hideWaitingRunnable);
            mLayoutWaitingRoom.setVisibility(GONE);
        }
        updateWaitingMemberSpot(waitingCount, msgWaiting);
    }
}
