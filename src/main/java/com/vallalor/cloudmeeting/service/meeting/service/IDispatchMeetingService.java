/*
 * ARouter provider that starts and cancels dispatch tasks by channel string, starts a meeting
 * notification task, and closes the notification dialog. The dialog's open and close events are
 * reported through the SignalCallback given to setSignalCallback.
 */
package com.vallalor.cloudmeeting.service.meeting.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDispatchMeetingService extends IProvider {
    void startDispatchTask(String channel);
    void cancelDispatchTask(String channel);
    void closeNotifyDialog(int notifyTime,int isPopup,String notifyContent,String intent);
    void startMeetingNotifyTask(int notifyTime,String notifyContent);
    void setSignalCallback(IDispatchMeetingCallback.SignalCallback callback);
    void test();
    void testMeetingNotify();
}
