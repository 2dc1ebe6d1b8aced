/*
 * Runs a meeting countdown driven by event bus notifications. The constructor registers the
 * instance. onMeetCountDownNotifyEvent then either clears the running timer or computes the
 * remaining time and starts a new CountDownTimer. Ticks, finish and clear are forwarded to the
 * OnCountDownListener. Only one timer is held in countDownTimer at a time. release must be called
 * to cancel the timer and unregister; otherwise the instance keeps receiving events.
 */
package com.vallalor.cloudmeeting.mobile_meeting.controller.countdown;

import android.content.Context;
import android.os.CountDownTimer;

import app.meeting.session.MeetingManager;
import app.core.util.ToastUtils2;

import com.vallalor.cloudmeeting.meet.event.MeetCountDownNotifyEvent;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议倒计时控制
 */
public class MeetCountDownFuncController {
    private Context mContext;
    private OnCountDownListener mOnCountDownListener;
    private CountDownTimer countDownTimer;

    public MeetCountDownFuncController(Context mContext, OnCountDownListener countDownListener) {
        this.mContext = mContext;
        this.mOnCountDownListener = countDownListener;
        // Registration happens here, so events arrive from construction until release is called.
        EventBusManager.getInstance().register(this);
    }

    private void countDownClean() {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.countDownClean();
        }
    }

    private void countDownEnd() {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.countDownEnd();
        }
    }

    private void countDownTick(long millisUntilFinished) {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.countDownTick(millisUntilFinished);
        }
    }

    private boolean isHost() {
        return MeetingManager.getInstance().isHost();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetCountDownNotifyEvent(MeetCountDownNotifyEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.debugInfo("onMeetCountDownNotifyEvent: " + event.toString());
        // A clear notice cancels the timer first, so no tick reaches the listener after
        // countDownClean.
        if (event.cleanNotify) {
            releaseCountDownTimer();
            countDownClean();
            // operator must be numeric, or parseLong throws NumberFormatException. The toast
            // is skipped when the current user cleared the countdown.
            if (event.operator != null && Long.parseLong(event.operator) != MeetingManager.getInstance().getUserId()) {
                showToast(event);
            }
        } else {
            // An event with any timestamp or the minutes value at 0 or below is dropped without a
            // timer or a toast.
            if (event.serverTimestamp > 0 && event.startTimestamp > 0 && event.minutes > 0) {
                // The timestamps are treated as milliseconds. For example, start 1,000,000 plus 5
                // minutes gives 1,300,000, and with server time 1,100,000 this leaves 200,000 ms.
                long millisInFuture = event.startTimestamp + event.minutes * 60L * 1000L - event.serverTimestamp;
                // A countdown that has already run out starts nothing and shows no toast.
                if (millisInFuture > 0) {
                    startCountDownTimer(millisInFuture);
                    showToast(event);
                }
            }
        }
    }

    private void showToast(MeetCountDownNotifyEvent event) {
        if (event == null) {
            return;
        }
        String operatorName = event.name != null ? event.name : "";
        if (event.cleanNotify) {
            ToastUtils2.show(mContext.getResources().getString(R.string.meet_notify_countdown_clean, operatorName));
        } else {
            String text = null;
            // Calling equals on the constant tolerates a null action. Any action other than CREATE
            // or EXTEND leaves text null, and no toast is shown.
            if (MeetCountDownNotifyEvent.Action.CREATE.actionType.equals(event.action)) {
                text = mContext.getResources().getString(R.string.meet_notify_countdown_create, operatorName);
            } else if (MeetCountDownNotifyEvent.Action.EXTEND.actionType.equals(event.action)) {
                text = mContext.getResources().getString(R.string.meet_notify_countdown_extend, operatorName);
            }
            if (text == null) {
                return;
            }
            ToastUtils2.show(text);
        }
    }

    public void release() {
        releaseCountDownTimer();
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * 释放计时器
     */
    public void releaseCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void startCountDownTimer(long millisInFuture) {
        // Public callers can pass 0 or a negative value, which returns without touching a running
        // timer.
        if (millisInFuture <= 0) {
            return;
        }
        // The previous timer is cancelled first, so two timers never tick into the same listener.
        releaseCountDownTimer();

        countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The listener gets the remaining time plus one second. For example, 4,500 ms left
                // is passed as 5,500, while onFinish passes exactly 0.
                countDownTick(millisUntilFinished + 1000);
            }

            @Override
            public void onFinish() {
                countDownTick(0);
                // The end toast goes only to users who are not the host, but countDownEnd is
                // called for everyone.
                if (!isHost()) {
                    ToastUtils2.show(mContext.getResources().getString(R.string.meet_notify_countdown_end));
                }
                countDownEnd();
            }
        }.start();
    }

    public interface OnCountDownListener {
        void countDownClean();

        void countDownEnd();

        void countDownTick(long millisUntilFinished);
    }
}
