/*
 * Base for meeting screens that links each one to the meeting service returned by the route
 * "/common_meeting/MeetingService". If that route yields no service, both the registration and the
 * exit step are skipped. When the service asks to release the meeting, the subclass's release runs
 * with isManual true before the callback is told the leave succeeded.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingListener;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.vallalor.cloudmeeting.service.meeting.service.MeetingCallback;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

/**
 * Description:在onCreate中通知会议服务进入会议，
 * 在onDestroy中通知会议服务退出会议
 * 所以重写时注意调用super.xxx()方法  <br>
 */
public abstract class MeetingBaseActivity<P extends IPresenter> extends BaseActivity<P> implements IMeetingListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMeetingService navigation = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
        if (navigation != null) {
            navigation.registerMeetingListener(this);
            // Registration comes before onEnterMeeting, and onDestroy undoes the two steps in
            // reverse order.
            navigation.onEnterMeeting();
        }
    }

    @CallSuper
    public abstract void release(boolean isManual);

    @Override
    public void releaseMeeting(MeetingCallback.LeaveMeetStateCallback leaveMeetStateCallback) {
        release(true);
        if (leaveMeetStateCallback != null) {
            // The callback always receives true, whatever the subclass's release did.
            leaveMeetStateCallback.onStateChanged(true);
        }
    }

    @Override
    protected void onDestroy() {
        IMeetingService navigation = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
        if (navigation != null) {
            navigation.onExitMeeting();
            navigation.unregisterMeetingListener(this);
        }
        super.onDestroy();
    }
}
