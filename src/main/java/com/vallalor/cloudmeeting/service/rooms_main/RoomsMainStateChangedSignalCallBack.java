/*
 * Listener registered through IRoomsMainService.setRoomsMainSignalCallback. Most methods deliver
 * one new value, such as a flag, a volume progress, a screen code or a log URL.
 * onSyncCameraSelectChanged and requestUnbindControllerDevice carry no value, so they only tell
 * the listener that an event happened.
 */
package com.vallalor.cloudmeeting.service.rooms_main;

public interface RoomsMainStateChangedSignalCallBack{
    void onSyncJoinWithMicStateChanged(boolean join);

    void onSyncJoinWithCameraStateChanged(boolean join);

    void onSyncCameraMirrorStateChanged(boolean showMirror);

    void onSystemVolumeChanged(int progress);

    void onRoomsDeviceScreenCodeChanged(String code);

    void onBindCodeShowingStatus(boolean showing);

    void onShareScreenPostCodeStateOutSideMeeting(boolean showOutSideCodeWhenStartMeet);

    void onSyncMeetingOutSideShowShareScreenCodeStateChanged(boolean showOutSideCodeWhenStartMeet);

    void onUploadLogUrlChanged(String url);

    void onSyncCameraSelectChanged();

    void requestUnbindControllerDevice();
}
