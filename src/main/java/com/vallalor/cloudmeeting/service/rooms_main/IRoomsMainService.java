/*
 * Declares the ARouter provider through which other modules drive the rooms business module. It
 * covers configuration setup and release, audio and camera device control, connection lifecycle
 * callbacks, meeting list and join requests, device diagnostics, power actions and device info
 * getters. Asynchronous requests report through a RoomsApiResultCallBack with a success flag, a
 * result string and an error text. Device lists and selected-device info come back as strings
 * rather than objects. Several methods here, such as onSyncJoinWithMicStateChanged and
 * onSyncCameraMirrorStateChanged, share their names and parameters with methods of the
 * RoomsMainStateChangedSignalCallBack registered through setRoomsMainSignalCallback.
 */
package com.vallalor.cloudmeeting.service.rooms_main;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.audio.VolumeInfo;

import java.io.File;

/**
 * 用于和rooms业务模块进行交互
 *
 */
public interface IRoomsMainService extends IProvider {
    /**
     * 获取Rooms的初始配置
     */
    void initRoomsMeetConfig();
    /**
     * 按需关闭设置弹窗
     */
    void closeSettingDialogIfNeed();

    /**
     * 释放Rooms的配置
     */
    void releaseRoomsMeetConfig();

    /**
     * 设置麦克风静音
     * @param isMute true闭麦,false开麦
     */
    void setDeviceInputMute(boolean isMute);

    /**
     * 摄像头翻转
     * @param isMirror true开启镜像,false关闭镜像
     */
    void setRoomsCameraMirror(boolean isMirror);

    /**
     * 获取系统当前音量
     */
    int getRoomsSpeakerVolume(boolean inMeeting);

    /**
     * 设置系统当前音量
     */
    void setRoomsSpeakerVolume(int progressVolume,boolean inMeeting);

    /**
     * 获取扬声器当前的设备信息（会议中/非会议中）
     */
    String getSelectedAudioOutputDeviceInfo();

    /**
     * 设置扬声器当前的设备信息（会议中/非会议中）
     */
    int setAudioOutputDeviceInfo(int audioChn);

    /**
     * 获取可用的扬声器列表
     */
    String getAudioOutputDeviceList();

    /**
     * 获取麦克风当前的设备信息
     */
    String getSelectedAudioInputDeviceInfo();

    /**
     * 设置麦克风当前的设备信息
     */
    @Deprecated
    int setAudioInputDeviceInfo(int audioChn);

    /**
     * 选择麦克风输入通道
     */
    void selectInputChannel(long meetingId, int audioChn, int type);


    /**
     * 获取可用的麦克风列表
     */
    String getAudioInputDeviceList();

    /**
     * 置控rooms上摄像头左右转动
     */
    void controlCameraMove(int horizontal);

    /**
     * 控制rooms上摄像头缩放功倍数
     */
    void controlCameraZoom(int level);

    /**
     * 设置预览窗口开关
     */
    void setCameraPreView(boolean isOpen);


    /**
     * 设置取景模式
     */
    void setFramingMode(int isOn);

    /**
     * 连接成功的回调
     */
    void onConnectSuccess();

    /**
     * 正在重连的回调
     */
    void onReconnecting();

    /**
     * 重连成功的回调
     */
    void onReconnectSuccess();

    /**
     * 连接断开回调
     * @param code 错误码
     * @param reason 错误原因
     */
    void onDisconnected(long code, String reason);

    /**
     * Takes the auth code as a single string and returns nothing, so an implementation has no way
     * to report a failure to apply it back to the caller. This method is separate from
     * onBindCodeUpdate, which delivers the bind code through the same kind of signature. Unlike
     * the neighbouring connection callbacks, it carries no status or error code.
     */
    void onAuthCodeUpdate(String authCode);

    /**
     * 移动端和遥控器遥控
     * @param isConnected 是否已连接
     * @param isBoundDevice true:遥控器遥控 false:移动端遥控
     */
    void onRemoteControllerStatusChange(final boolean isConnected, final boolean isBoundDevice);

    /**
     * 获取今日会议列表
     */
    void getTodayMeetList(RoomsApiResultCallBack callBack);

    /**
     * 入会
     */
    void joinMeeting(String meetingId, String meetingNumber,RoomsApiResultCallBack callBack);

    /**
     * 添加会议到系统日历
     */
    void addyMeetToCalendar(String meetingId, boolean isAdd,RoomsApiResultCallBack callBack);

    /**
     * 创建快速会议
     */
    void createQuickMeeting(RoomsApiResultCallBack callBack);

    /**
     * 获取移动端控制版本列表
     */
    void getControlPadNewVersionInfo(long meetingId, String meetingNumber,RoomsApiResultCallBack callBack);

    /**
     * 获取会议信息
     */
    void getMeetInfo(long meetingId, String meetingNumber,RoomsApiResultCallBack callBack);

    /**
     * 设置入会麦克风开关状态
     */
    void setJoinWithMic(boolean isOpen);

    /**
     * 设置入会摄像头状态
     */
    void setJoinWithCamera(boolean isOpen);

    /**
     * rooms绑定码更新
     */
    void onBindCodeUpdate(final String bindCode);

    /**
     * 设备解绑结果
     */
    void onDeviceUnbindResult(boolean isSuccess, long meetingId,String meetNumber);

    /**
     * 启动mic调试
     */
    void startCheckRoomsMic();

    /**
     * 停止mic调试
     */
    void stopCheckRoomsMic();

    /**
     * 启动摄像头调试
     */
    void startCheckRoomsCamera();

    /**
     * 停止摄像头调试
     */
    void stopCheckRoomsCamera();
    /**
     * 启动扬声器调试
     */
    void startCheckRoomsSpeaker();

    /**
     * 停止扬声器调试
     */
    void stopCheckRoomsSpeaker();

    /**
     * 关机
     */
    void shutdown();

    /**
     * 重启
     */
    void reboot();

    /**
     * 手动检查升级
     */
    void getRoomsNewVersionInfo(RoomsApiResultCallBack callBack);

    /**
     * 打开设置
     */
    void openSettingDialog();

    /**
     * 解绑遥控器
     */
    void unbindControllerDevice();

    /**
     * 同步入会麦克风状态到本地设置
     */
    void onSyncJoinWithMicStateChanged(boolean isJoinWithMic);

    /**
     * 同步入会摄像头状态到本地设置
     */
    void onSyncJoinWithCameraStateChanged(boolean isJoinWithCamera);

    /**
     * Takes one RoomsMainStateChangedSignalCallBack rather than adding to a list. That callback
     * receives mic, camera, mirror, volume, screen-code, bind-code, share-code, log URL,
     * camera-select and unbind signals. Whether a later call replaces an earlier callback, and
     * what a null argument does, is left to the implementation.
     */
    void setRoomsMainSignalCallback(RoomsMainStateChangedSignalCallBack roomsMainStateChangedSignalCallBack);

    /**
     * Like the other onSync methods, this takes only the new boolean and returns nothing. The
     * same-named method on RoomsMainStateChangedSignalCallBack has the identical signature.
     * setRoomsCameraMirror is the separate setter that applies a mirror state directly.
     */
    void onSyncCameraMirrorStateChanged(boolean isCameraMirror);

    /**
     * 会议室设置显示绑定码
     */
    void setBindCodePostState(boolean show);

    /**
     * @return true 绑定码显示
     */
    boolean isShowBindCodePostState();

    /**
     * @return true 会议中也显示共享口号
     */
    boolean isShareScreenPostCodeShow();

    /**
     * 同步是否展示会议外共享屏幕码状态到本地设置
     */
    void onSyncMeetingOutSideShowShareScreenCodeStateChanged(boolean showOutSideCodeWhenStartMeet);

    /**
     * 会议外共享屏幕码显示状态变化
     */
    void onShareScreenPostCodeStateOutSideMeeting(boolean showOutSideCodeWhenStartMeet);

    /**
     * 初始化rooms屏幕码
     */
    void getRoomsScreenCode(RoomsApiResultCallBack callBack);

    /**
     * 上传日志
     */
    void getRoomsUploadLogUrl(boolean isUploadSingleLog, RoomsApiResultCallBack callBack);

    /**
     * 上传日志地址
     */
    void onUploadLogUrl(String url);

    /**
     * 同步选择摄像头
     */
    void onSyncCameraSelectChanged();
    /**
     * Reports through a RoomsApiResultCallBack, like the other asynchronous requests here.
     * IRoomsThirdPartyService has a same-named method with the same callback type, whose default
     * body is empty and never invokes the callback.
     */
    void refreshRoomsSystemTime(RoomsApiResultCallBack callBack);

    /**
     * 跳转手机系统设置.wifi
     */
    void openSystemSettingWifi();
    /**
     * 返回会议室绑定码
     */
    String getRoomsBindCode();

    /**
     * 返回会议室MAC 地址
     */
    String getRoomsMac();

    /**
     * 返回会议室配置
     */
    String getRoomsDeviceInfo(boolean isLowPerformanceOfDevice);

    /**
     * 返回产品识别码
     */
    String getProductName();

    /**
     * 返回设备序列号
     */
    String getSerialNumber();

    /**
     * 返回用户信息
     */
    String getRoomsUserInfo();

    /**
     * 处理安装逻辑
     */
    void installAPK(File newVersionFiles);

    /**
     * 主动安装新版本
     */
    void installNewVersion();

    /**
     * Takes a name string and a flag, the same parameter types as
     * IRoomsThirdPartyService.setAudioUsb. There that method has an empty default, while here it
     * is abstract, so each implementation of this provider must supply it.
     */
    void setAudioUsb(String name,boolean isFront);

    /**
     * 获取扬声器音量信息
     */
    VolumeInfo getRoomsSpeakerVolumeInfo(boolean inMeeting);
}
