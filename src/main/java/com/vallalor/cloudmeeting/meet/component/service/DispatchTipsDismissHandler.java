/*
 * Runs when the dispatch tips dialog closes and, unless the dispatch was cancelled, joins the
 * dispatched meeting with the parameters taken from the payload. It clears the service's
 * tipsDialog, reads taskState and then resets it, and either joins at once or first leaves the
 * current meeting. On a MeetingBaseActivity it calls releaseMeeting with a ReleaseMeetingCallback,
 * and the join then comes from a RejoinRunnable built on this handler's fields.
 */
package com.vallalor.cloudmeeting.meet.component.service;

import androidx.fragment.app.FragmentActivity;

import app.tracking.BuriedPointTracker;

import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.meet.ui.MeetingBaseActivity;
import com.vallalor.cloudmeeting.meet.ui.dialog.DispatchMeetingTipsDialog;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.jess.arms.integration.AppManager;

class DispatchTipsDismissHandler implements DispatchMeetingTipsDialog.OnDismissCallBack {
    final DispatchServiceImp service;
    final String meetingNumber;
    final String dialCode;
    final int dialType;
    final int allowMute;
    final int allowSwitchScreen;
    final int allowRename;

    DispatchTipsDismissHandler(DispatchServiceImp service, String meetingNumber, String dialCode, int dialType, int allowMute, int allowSwitchScreen, int allowRename) {
        this.service = service;
        this.meetingNumber = meetingNumber;
        this.dialCode = dialCode;
        this.dialType = dialType;
        this.allowMute = allowMute;
        this.allowSwitchScreen = allowSwitchScreen;
        this.allowRename = allowRename;
    }

    @Override
    public void onDismissEvent() {
        // Cleared before any early return, so the next dispatch always builds a fresh dialog.
        service.tipsDialog = null;
        // NO_TASK here means cancelDispatchTask ran or this dismissal was already handled, so no
        // join follows.
        if (service.taskState == DispatchTaskState.NO_TASK) {
            return;
        }
        // Reset before joining so that a repeated dismiss event cannot start a second join.
        service.taskState = DispatchTaskState.NO_TASK;
        FragmentActivity topActivity = (FragmentActivity) AppManager.getAppManager().getCurrentActivity();
        if (topActivity == null) {
            BuriedPointTracker.getInstance().logAndTrackEvent("schedule_event_track",
                    "onDismissEvent topActivity is null return");
            return;
        }

        // Inside a meeting, the current meeting is left first and the join happens later through
        // ReleaseMeetingCallback. If the meeting service is not found, nothing is joined.
        if (topActivity instanceof MeetingBaseActivity) {
            IMeetingService meetingService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
            if (meetingService != null) {
                meetingService.releaseMeeting(new ReleaseMeetingCallback(this));
            }
            return;
        }

        service.joinScheduledMeeting(meetingNumber, dialCode, dialType, allowMute, allowSwitchScreen, allowRename);
    }
}
