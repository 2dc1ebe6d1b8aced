/*
 * Shows a prompt for one meeting event, either a meeting reaching its start time or an invitation
 * call, with a cancel and a confirm button, and reports how the prompt ended to one registered
 * callback. setViewData stores the in-meeting flag and the event, fills the title, suffix, content
 * and button labels by event type, then replaces any running countdown with one that ends at the
 * event's deadline. Each tick adds the seconds left to one button, chosen by isInMeeting, and
 * expiry reports TIME_REACH. Detaching from the window cancels the timer.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import meeting.util.MeetingTextFormatter;

import com.vallalor.cloudmeeting.base.api.event.EventMeetingNotify;
import com.vallalor.cloudmeeting.base.api.event.EventMeetingNotifyType;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;

import pub.ydl.android.util.DateUtil;
import pub.ydl.android.util.onTouchListenerImpl;

public class RoomsJoinMeetingNotifyView extends FrameLayout {
    private final String TAG=RoomsJoinMeetingNotifyView.class.getSimpleName();
    private CallBack mCallback;
    /**
     * Picks which button shows the countdown and which takes focus: cancel when true, confirm when
     * false.
     */
    private boolean isInMeeting;
    /**
     * Null until setViewData runs, so a button click before that passes null to onHide; afterwards
     * it is the event returned by getViewData and passed in every onHide call.
     */
    private EventMeetingNotify eventMeetingNotify;
    private TextView mTvTitleSuffix;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mCancelTv;
    private TextView mConfirmTv;
    /**
     * At most one live timer: setViewData cancels the old one before creating a new one, and
     * onDetachedFromWindow cancels and clears it.
     */
    private CountDownTimer countDownTimer;


    public RoomsJoinMeetingNotifyView(Context context) {
        super(context);
        initView(context);
    }

    public RoomsJoinMeetingNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoomsJoinMeetingNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.meet_view_join_meeting_notify, this);
        mTvTitleSuffix = findViewById(R.id.tv_title_suffix);
        mTitleTv = findViewById(R.id.tv_title);
        mContentTv = findViewById(R.id.tv_content);
        mCancelTv = findViewById(R.id.tv_cancel);
        mConfirmTv = findViewById(R.id.tv_confirm);
        mCancelTv.setOnClickListener(view -> notifyCallback(NotifyHideType.CANCEL));
        mCancelTv.setOnTouchListener(new onTouchListenerImpl());
        mConfirmTv.setOnClickListener(view -> notifyCallback(NotifyHideType.CONFIRM));
        mConfirmTv.setOnTouchListener(new onTouchListenerImpl());
    }

    /**
     * Both button clicks and the timer's expiry pass through here; with no callback set, the
     * result is dropped without notice.
     */
    private void notifyCallback(NotifyHideType notifyHideType) {
        if (mCallback!=null){
            mCallback.onHide(eventMeetingNotify,notifyHideType);
        }
    }

    /**
     * Gets whole seconds from onTick and rewrites both labels, so only the button for the current
     * isInMeeting value carries the "(Ns)" suffix. Event types other than the two handled leave
     * the labels unchanged. eventMeetingNotify is read without a null check, since only
     * setViewData starts a timer, after setting it.
     */
    private void updateViewCountDownInfo(long second){
        if (eventMeetingNotify.eventType== EventMeetingNotifyType.MEET_ARRIVED.notifyType){
            if (isInMeeting){
                mCancelTv.setText(getContext().getString(R.string.meet_no_join)+"("+second+"s)");
                mConfirmTv.setText(getContext().getString(R.string.meet_join_now));
            }else {
                mCancelTv.setText(getContext().getString(R.string.meet_no_join));
                mConfirmTv.setText(getContext().getString(R.string.meet_join_now)+"("+second+"s)");
            }
        }else if (eventMeetingNotify.eventType== EventMeetingNotifyType.MEET_INVITE_CALL.notifyType){
            if (isInMeeting){
                mCancelTv.setText(getContext().getString(R.string.meet_meeting_text_reject)+"("+second+"s)");
                mConfirmTv.setText(getContext().getString(R.string.meet_meeting_text_agree));
            }else {
                mCancelTv.setText(getContext().getString(R.string.meet_meeting_text_reject));
                mConfirmTv.setText(getContext().getString(R.string.meet_meeting_text_agree)+"("+second+"s)");
            }
        }
    }



    public EventMeetingNotify getViewData(){
        return eventMeetingNotify;
    }
    /**
     * Cancelling here stops later ticks and onFinish from reaching the callback once the view has
     * left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        AppLogger.info(TAG,"countDownTimer cancel ==>"+toString());
    }

    public void setCallback(CallBack callback) {
        mCallback = callback;
    }

    /**
     * Any exception is only printed, and every later step, including starting the timer, is
     * skipped; fields assigned before the failure keep their new values.
     */
    public void setViewData(boolean isInMeeting,EventMeetingNotify eventMeetingNotify) {
        try {
            this.isInMeeting = isInMeeting;
            this.eventMeetingNotify =eventMeetingNotify;
            // Labels are set without seconds here; the first tick adds the countdown suffix.
            if (eventMeetingNotify.eventType== EventMeetingNotifyType.MEET_ARRIVED.notifyType){
                mTitleTv.setText(eventMeetingNotify.eventMeetingArrived.getName());
                mTvTitleSuffix.setText(getContext().getString(R.string.meet_start_time_reach_text));
                mContentTv.setText(getContext().getString(R.string.meet_meeting_time_info)+": "+
                        MeetingTextFormatter.formatTimeRange(DateUtil.parse(eventMeetingNotify.eventMeetingArrived.getBeginTime()),DateUtil.parse(eventMeetingNotify.eventMeetingArrived.getEndTime())));
                mCancelTv.setText(getContext().getString(R.string.meet_no_join));
                mConfirmTv.setText(getContext().getString(R.string.meet_join_now));
            }else if (eventMeetingNotify.eventType== EventMeetingNotifyType.MEET_INVITE_CALL.notifyType){
                mTitleTv.setText(eventMeetingNotify.eventMeetingCall.getOperatorName());
                mTvTitleSuffix.setText(getContext().getString(R.string.meet_invite_join));
                mContentTv.setText(eventMeetingNotify.eventMeetingCall.getName());
                mCancelTv.setText(getContext().getString(R.string.meet_meeting_text_reject));
                mConfirmTv.setText(getContext().getString(R.string.meet_meeting_text_agree));
            }
            // Drops the timer from an earlier call so two countdowns never report TIME_REACH for
            // one view.
            if (countDownTimer!=null){
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // eventCountDownTime is used as an absolute deadline on the elapsedRealtime clock: a
            // deadline of 40000 ms with elapsedRealtime at 10000 gives 30000 ms. A deadline
            // already passed gives zero or less, so no timer starts and TIME_REACH is never sent.
            long millisCountdown=eventMeetingNotify.eventCountDownTime - SystemClock.elapsedRealtime();
            if (millisCountdown>0){
                countDownTimer = new CountDownTimer(millisCountdown, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 29999 ms left shows as 29s.
                        updateViewCountDownInfo(millisUntilFinished/1000);
                    }

                    @Override
                    public void onFinish() {
                        // The view does not hide itself on expiry; the callback decides what
                        // TIME_REACH does.
                        notifyCallback(NotifyHideType.TIME_REACH);
                        AppLogger.info(TAG, "countDownTimer onFinish ==>" + RoomsJoinMeetingNotifyView.this.toString());
                    }
                };
                countDownTimer.start();
                AppLogger.info(TAG,"countDownTimer start ==>"+toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Focus goes to the same button that carries the countdown.
     */
    public void updateViewFocus() {
        if(isInMeeting){
            mCancelTv.requestFocus();
        }else {
            mConfirmTv.requestFocus();
        }
    }

    public interface CallBack {
        void onHide(EventMeetingNotify eventMeetingNotify, NotifyHideType notifyHideType);
    }



    /**
     * CANCEL and CONFIRM come from the button clicks, TIME_REACH from the countdown ending.
     */
    public enum NotifyHideType {
        CANCEL, CONFIRM,TIME_REACH
    }
}
