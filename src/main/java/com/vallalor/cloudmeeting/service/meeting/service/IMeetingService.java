/*
 * ARouter provider wrapping a meeting SDK. It is initialized with a context, app key and app ID,
 * and reports the outcome through MeetingInitCallBack. It takes state and menu callbacks,
 * registers and unregisters IMeetingListener instances, and offers meeting controls and queries.
 */
package com.vallalor.cloudmeeting.service.meeting.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMeetingService extends IProvider {

    //init
    void initMeetingSdk(Context context, String appKey, String appid, MeetingInitCallBack callBack);

    //callBack
    void setMeetingStateCallback(MeetingCallback.MeetingStateChangeCallback meetingStateChangeCallback);
    void setMeetingMenuCallback(MeetingCallback.MeetingMenuCallback meetingMenuCallback);
    void unregisterAllListener();
    void registerMeetingListener(IMeetingListener iMeetingListener);
    void unregisterMeetingListener(IMeetingListener iMeetingListener);

    //callBackToManager
    void onMeetingSateChange(int type, int state);
    /**
     * Unlike the setters above, these feed events into the service instead of registering for
     * them.
     */
    void onEnterMeeting();
    void onExitMeeting();
    void onMenuClick(int type);

    //interface
    void refreshMeetingSettings(boolean mirror,boolean disablePip,boolean showParticipants,boolean showToolbar);
    /**
     * The outcome comes back as a boolean through MeetingCallback.LeaveMeetStateCallback, the same
     * type that IMeetingListener.releaseMeeting receives.
     */
    void releaseMeeting(MeetingCallback.LeaveMeetStateCallback leaveMeetStateCallback);
    /**
     * onEffectSettingBegin and onEffectSettingFinish bracket an effect-setting step; only the
     * finish call carries an effect ID.
     */
    void onEffectSettingBegin();
    void onEffectSettingFinish(String effectId);
    String getCurrentMeetingId();
    boolean isInMeeting();
    void release();
}
