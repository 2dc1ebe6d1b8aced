/*
 * Answers the shared base controller's layout questions for the mobile meeting screen by reading
 * the current meeting attributes from the MeetingManager singleton on every call, so each answer
 * follows the live meeting and not a stored copy. One instance lives per activity scope and is
 * built through the no-argument injected constructor.
 */
package com.vallalor.cloudmeeting.mobile_meeting.manager;

import com.vallalor.cloudmeeting.meet.manager.BaseCentralizedManager;
import com.vallalor.cloudmeeting.meet.manager.LayoutModelEnum;
import com.vallalor.cloudmeeting.meet.manager.MeetingViewController;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingMode;
import com.jess.arms.di.scope.ActivityScope;

import app.meeting.session.MeetingManager;

import javax.inject.Inject;

@ActivityScope
public class MobileCentralizedControl extends BaseCentralizedManager {


    @Inject
    public MobileCentralizedControl() {


    }

    @Override
    public MeetingViewController getManager() {
        // Returns this instance, so callers asking the base class for its view controller get this
        // mobile implementation.
        return this;
    }


    @Override
    public boolean isPipModel() {
        return MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.PIP_MODEL;
    }

    @Override
    public boolean isRespondCentralized() {
        return MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.PIP_MODEL;
    }

    @Override
    public boolean isWireSharing() {
        // The attribute is checked for null first, so with no meeting attributes this returns
        // false instead of reading the mode.
        return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getMeetingMode() == MeetingMode.WIRE_SHARING;
    }

    @Override
    public int smallMemberViewShowMinimum() {
        // Fixed at one for this mobile controller.
        return 1;
    }





}
