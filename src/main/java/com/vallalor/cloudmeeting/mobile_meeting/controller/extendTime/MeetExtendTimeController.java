/*
 * Handles meeting end-time extensions. The constructor registers on the event bus. A
 * MeetingTimeExtendEvent carrying a later end time is written into the shared MeetingAttribute,
 * and then the Callback is asked to reset its countdown and refresh meeting info. Separately, the
 * controller offers the host an extend dialog through DialogQueueManager, and confirming it asks
 * the Callback to display the countdown message. release unregisters from the event bus.
 */
package com.vallalor.cloudmeeting.mobile_meeting.controller.extendTime;

import android.content.Context;
import android.view.Gravity;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.MeetingTimeExtendEvent;
import com.vallalor.cloudmeeting.meet.event.StateEvent;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.ui.dialog.DialogQueueManager;
import com.vallalor.cloudmeeting.mobile_meeting.ui.dialog.MeetExtendTimeDialog;
import com.jess.arms.integration.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 延长时间
 */
public class MeetExtendTimeController {
    private static final String TAG = "MeetExtendTimeController";

    private Context mContext;
    private Callback mCallback;

    /**
     * Set when a dialog is queued and never cleared, so canShowExtendDialog returns false for the
     * rest of this instance's life.
     */
    private boolean mHasExtendTimeDialogShown;

    private MeetExtendTimeDialog mMeetExtendTimeDialog;

    public MeetExtendTimeController(Context mContext, Callback callback) {
        this.mContext = mContext;
        this.mCallback = callback;
        EventBusManager.getInstance().register(this);
    }

    private void displayCountDownLayout() {
        if (mCallback != null) {
            mCallback.displayCountDownMessage();
        }
    }

    /**
     * 延长会议时间成功，刷新会议时间
     *
     * @param serverEndTime ms
     */
    private void onServerExtendTimeSuccess(long serverEndTime) {
        AppLogger.info(TAG, "onServerExtendTimeSuccess serverEndTime=" + serverEndTime);
        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        // The new end time is stored before either callback runs, so both callbacks run after the
        // attribute holds it.
        meetingAttribute.setEndTime(serverEndTime);
        if (mCallback != null) {
            mCallback.resetCountDownTimer();
        }

        if (mCallback != null) {
            mCallback.refreshMeetingInfo();
        }
    }

    public boolean canShowExtendDialog() {
        AppLogger.debug("MeetExtendTime", " isHost:" + MeetingManager.getInstance().isHost()
                + " !isMeetExtendTimeDialogShowing:" + !isMeetExtendTimeDialogShowing()
                + " !mHasExtendTimeDialogShown:" + !mHasExtendTimeDialogShown
        );
        // All four conditions must hold: the user is the host, no dialog is visible, this
        // controller has not shown one before, and extend time is enabled.
        return MeetingManager.getInstance().isHost() &&
                !isMeetExtendTimeDialogShowing() &&
                !mHasExtendTimeDialogShown &&
                MeetingManager.getInstance().isExtendTimeEnabled();
    }

    public void dismissMeetExtendTimeDialog() {
        if (mMeetExtendTimeDialog != null) {
            mMeetExtendTimeDialog.dismiss();
        }
    }

    public boolean isMeetExtendTimeDialogShowing() {
        return mMeetExtendTimeDialog != null && mMeetExtendTimeDialog.isShowing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingExtendResultEvent(StateEvent event) {

    }

    /**
     * 会议时间延长事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingTimeExtendEvent(MeetingTimeExtendEvent event) {
        if (event == null) {
            return;
        }
        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        AppLogger.info(TAG, "meetingTimeExtendEvent event.endTime=" + event.endTime + " attribute.getEndTime()=" + meetingAttribute.getEndTime());

        // The event's end time is in seconds and is scaled to milliseconds, so 5,000 becomes
        // 5,000,000. Only a strictly later end time is applied, so a repeated or earlier event
        // changes nothing.
        if (event.endTime * 1000L > meetingAttribute.getEndTime()) {
            onServerExtendTimeSuccess(event.endTime * 1000L);
        }
    }

    public void release() {
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * 显示延长弹框
     */
    public void showExtendTimeDialog() {
        // A visible dialog returns here without creating a second one or touching the flag.
        if (isMeetExtendTimeDialogShowing()) {
            return;
        }
        mMeetExtendTimeDialog = new MeetExtendTimeDialog(mContext, new MeetExtendTimeDialog.Callback() {
            @Override
            public void onExtendTimeConfirm() {
                AppLogger.info(TAG, "onExtendTimeConfirm extendMeetingTime confirm tips");
                displayCountDownLayout();
            }
        });
        mMeetExtendTimeDialog.setPopupGravity(Gravity.CENTER);

        DialogQueueManager.getInstance().addGuideView(mMeetExtendTimeDialog);
        // This method does not check the flag itself; only canShowExtendDialog does. A direct call
        // after the first dialog is dismissed queues another one.
        mHasExtendTimeDialogShown = true;
    }

    public interface Callback {
        void refreshMeetingInfo();

        void displayCountDownMessage();

        void resetCountDownTimer();
    }
}
