/*
 * Declares an ARouter provider for a remote-control link that is set up with an app id, device
 * serial and secret, and managed through reConnect and release. Its remaining methods pass in
 * notifications such as update versions, log requests and peripheral-check stops, and its state
 * can be read as a ConnectState or a ConnectInfo.
 */
package com.vallalor.cloudmeeting.service.rooms.remotecontrol;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRoomsRemoteControl extends IProvider {

    void init(String appId, String deviceSN, String secret);

    void reConnect();

    void release();

    void onUpdateNotify(String versionCode);

    ConnectState getRoomsConnectState();

    ConnectInfo getH5RemoteControlSate();

    void onMeetListChanged();

    void onRetrievalLogNotify(String url, String type, String deviceSN, String roomId, String logId);

    void onFeedBackNativeLogNotify();

    void onStopCheckPeripheral(DeviceType deviceType);

    void onBindCodeShowingStatus(boolean isShowing);

    void onShareScreenPostCodeStateOutSideMeeting(boolean showOutSideCodeWhenStartMeet);

    /**
     * This is the only method with a default body, which is empty, so implementations need not
     * override it.
     */
    default void onCameraDeviceChange(int status, String cameraId) {}
}
