/*
 * Bridges the meeting SDK, the app event bus and registered listeners to implement the meeting
 * service interface. SDK start-up goes through CtsiMeeting.create with a map holding the app id
 * and the server, and the result is passed back to the caller's callback. Enter, exit and release
 * calls are sent to every registered IMeetingListener in registration order. State changes and
 * menu clicks each go to a single callback, the one set most recently. Setting and effect
 * notifications become event-bus posts, and meeting status is read from MeetingManager on each
 * call rather than kept here.
 */
package com.vallalor.cloudmeeting.meet.component.service;

import android.content.Context;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.event.StateMessageEvent;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.RefreshSettingEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingListener;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.vallalor.cloudmeeting.service.meeting.service.MeetingCallback;
import com.vallalor.cloudmeeting.service.meeting.service.MeetingInitCallBack;
import com.jess.arms.integration.EventBusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingServiceImp implements IMeetingService {
    /**
     * Single slot: each call to setMeetingStateCallback replaces it, and a null value turns off
     * forwarding in onMeetingSateChange.
     */
    private MeetingCallback.MeetingStateChangeCallback stateCallback;
    private MeetingCallback.MeetingMenuCallback menuCallback;
    /**
     * Listeners are called in the order they were added. A listener added twice is called twice,
     * and unregisterMeetingListener removes only its first occurrence.
     */
    private List<IMeetingListener> listeners = new ArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void initMeetingSdk(Context context, String appKey, String domain, MeetingInitCallBack callBack) {
        Map<String, String> preParams = new HashMap<>();
        preParams.put("appId", appKey);
        preParams.put("server", domain);
        // The handler only forwards the result, so with a null callBack the SDK is still created
        // but the result is dropped.
        CtsiMeeting.create(context, new CtsiMeeting.InitializeEventHandler() {
            @Override
            public void onResult(boolean result, String message) {
                if (callBack != null) {
                    callBack.result(result, message);
                }
            }
        }, preParams);
    }

    @Override
    public void release() {

    }

    @Override
    public boolean isInMeeting() {
        // Queries the SDK manager on every call, so the answer follows the current meeting without
        // any state held in this class.
        return MeetingManager.getInstance().getCurrentMeeting() != null;
    }

    @Override
    public void onEffectSettingBegin() {
        // Pairs with onEffectSettingFinish: the begin event carries true and no message, and the
        // finish event carries false and the message.
        EventBusManager.getInstance().post(new StateMessageEvent(true, null));
    }

    @Override
    public void onEffectSettingFinish(String msg) {
        EventBusManager.getInstance().post(new StateMessageEvent(false, msg));
    }


    @Override
    public void onEnterMeeting() {
        if (null != listeners) {
            for (IMeetingListener listener : listeners) {
                listener.onEnterMeeting();
            }
        }
    }

    @Override
    public void onExitMeeting() {
        // Listeners are called synchronously on the calling thread, whose name is written to this
        // log line.
        AppLogger.info("ctsi","onExitMeeting"+ " thread="+Thread.currentThread().getName());
        if (null != listeners) {
            for (IMeetingListener listener : listeners) {
                listener.onExitMeeting();
            }
        }

    }

    @Override
    public void onMeetingSateChange(int state, int result) {
        if (null != stateCallback) {
            stateCallback.onMeetingSateCallback(state, result);
        }
    }

    @Override
    public void onMenuClick(int menuId) {
        if (null != menuCallback) {
            // Only menu id 0 is mapped, to the invite click; any other id is ignored.
            switch (menuId) {
                case 0:
                    menuCallback.onMenuInviteClick();
                    break;
            }
        }
    }

    @Override
    public void registerMeetingListener(IMeetingListener listener) {
        if (null != listeners) {
            // No duplicate check is made, so the same listener can be added more than once.
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterAllListener() {
        if (null != listeners) {
            listeners.clear();
        }
    }

    @Override
    public void setMeetingStateCallback(MeetingCallback.MeetingStateChangeCallback callback) {
        stateCallback = callback;
    }

    @Override
    public void setMeetingMenuCallback(MeetingCallback.MeetingMenuCallback callback) {
        this.menuCallback = callback;
    }

    @Override
    public void unregisterMeetingListener(IMeetingListener listener) {
        if (null != listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * 主动退出会议
     */
    @Override
    public void releaseMeeting(MeetingCallback.LeaveMeetStateCallback callback) {
        // Leaving is handed entirely to the listeners, and each one receives the same callback.
        // With no listeners registered, the callback is never invoked.
        if(listeners!=null){
            for(IMeetingListener mic:listeners){
                mic.releaseMeeting(callback);
            }
        }
    }

    @Override
    public String getCurrentMeetingId() {
        // Returns an empty string when no meeting is active; otherwise it returns the current
        // meeting's number.
        return MeetingManager.getInstance().getCurrentMeeting() == null ? "" : MeetingManager.getInstance().getCurrentMeeting().getMeetingNumber();
    }


    @Override
    public void refreshMeetingSettings(boolean mirror, boolean disablePip, boolean openTextTip, boolean openAudioTip) {
        // Arguments are passed in the order disablePip, mirror, openAudioTip, openTextTip, which
        // differs from this method's parameter order, so any edit must follow
        // RefreshSettingEvent's constructor order. The event is posted with "meet" as the second
        // argument.
        EventBusManager.getInstance().post(new RefreshSettingEvent(disablePip
        ,mirror,openAudioTip,openTextTip),"meet");
    }
}
