/*
 * Bridges the SDK callback interfaces to the internal meeting service. The constructor registers
 * this object as that service's menu callback and state callback, and incoming events are
 * forwarded to whichever SDK callbacks are currently set.
 */
package com.vallalor.cloudmeeting.sdk;

import app.config.AppConfig;
import app.meeting.layout2.MainThreadUtil;

import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.sdk.callback.MeetingMenuCallback;
import com.vallalor.cloudmeeting.sdk.callback.MeetingStateCallback;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.vallalor.cloudmeeting.service.meeting.service.MeetingCallback;

public class MeetingServiceImp implements MeetingService, MeetingCallback.MeetingMenuCallback, MeetingCallback.MeetingStateChangeCallback {

    private MeetingMenuCallback mMeetingMenuCallback;
    private MeetingStateCallback mMeetingStateCallback;


    public MeetingServiceImp() {
        IMeetingService iMeetingService = (IMeetingService)AppUtils.navigateForResult("/common_meeting/MeetingService");
        // If the route does not resolve, nothing is registered and neither SDK callback ever
        // fires.
        if(iMeetingService != null){
            iMeetingService.setMeetingMenuCallback(this);
            iMeetingService.setMeetingStateCallback(this);
        }
    }

    @Override
    public void setMenuInviteCallback(MeetingMenuCallback callback) {
        mMeetingMenuCallback = callback;
    }

    @Override
    public void setMeetingStateCallback(MeetingStateCallback callback) {
        mMeetingStateCallback = callback;
    }



    @Override
    public void onMenuInviteClick() {
        // The invite click is forwarded on the calling thread, unlike state changes.
        if (mMeetingMenuCallback != null) {
            mMeetingMenuCallback.onMenuInviteClick();
        }
    }

    @Override
    public void onMeetingSateCallback(int state, int resultCode) {
        if (mMeetingStateCallback != null) {
            // State changes are posted to the main thread. The field is read again inside the
            // runnable, so a callback cleared before it runs is skipped rather than called.
            MainThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    MeetingStateCallback callback = mMeetingStateCallback;
                    if (callback != null) {
                        callback.onMeetingSateCallback(state, resultCode);
                    }
                }
            });
        }
    }

    @Override
    public void setMenuInviteEnable(boolean enable) {
        // Writes the global AppConfig flag, so the setting is shared rather than kept per
        // instance.
        AppConfig.menuInviteEnable = enable;
    }


}
