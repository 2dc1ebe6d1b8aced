/*
 * Declares the contract that a vendor implementation fills in for a rooms device. Only
 * getRoomsProductName, getRoomsMac, getRoomsSN and openSystemSettingWifi are abstract. Every other
 * method has a default that either does nothing or returns a neutral value: false for key handling
 * and capability checks, null for selected-device info and volume info, -1 for the two device
 * setters and the volume read, and a new empty list for device lists. A vendor therefore only
 * gains behaviour for the methods it overrides.
 */
package com.vallalor.cloudmeeting.service.rooms_thirdparty;

import android.hardware.usb.UsbDevice;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vallalor.cloudmeeting.service.keyevent.RoomsKey;
import com.vallalor.cloudmeeting.service.rooms_main.RoomsApiResultCallBack;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.audio.RoomsAudioInterface;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.audio.VolumeInfo;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.video.RoomsVideoInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室第三方厂商能力接口
 */
public interface IRoomsThirdPartyService extends IProvider {
    /**
     * rooms 方案对应的产品名称
     */
    String getRoomsProductName();

    String getRoomsMac();

    String getRoomsSN();

    /**
     * 是否为电动云台
     */
    default boolean isElectronPTZ(){
        // Separate from isSupportPTZ further down; both default to false, so a vendor must
        // override each one it supports.
        return false;
    }



    /**
     * Receives the attach or detach flag together with the UsbDevice; the default ignores both.
     */
    default void onUsbCameraChanged(boolean attach, UsbDevice usbDevice){

    }

    /**
     * 按键事件处理
     */
    default boolean consumeKeyEvent(KeyEvent keyEvent){
        // Returning false by default reports the key event as not consumed.
        return false;
    }

    /**
     * 云台摇杆操作信息上报（如：摄像头转动、缩放等）
     */
    default boolean consumePtzKeyEvent(KeyEvent keyEvent){
        return false;
    }

    /**
     * Takes the key's source as a RoomsKey.KeyFrom along with the event, and defaults to false
     * like the other key hooks.
     */
    default boolean consumeDialogKeyEvent(RoomsKey.KeyFrom keyFrom, KeyEvent keyEvent){
        return false;
    }

    default void setFramingMode(int isOn){

    }

    default void openSettingDialog(){

    }

    /**
     * 扬声器当前的设备信息（会议中/非会议中）
     */
    default RoomsAudioInterface getSelectedAudioOutputDeviceInfo(){
        // Null by default, as are the other two selected-device getters, so callers must
        // null-check before reading device details.
        return null;
    }
    /**
     * 麦克风当前的设备信息
     */
    default RoomsAudioInterface getSelectedAudioInputDeviceInfo(){
        return null;
    }
    /**
     * 摄像头当前的设备信息
     */
    default RoomsVideoInterface getSelectedVideoDeviceInfo(){
        return null;
    }

    /**
     * 设置扬声器当前的设备信息，传递index索引即可
     */
    default int setAudioOutputDeviceInfo(int index){
        // The default selects nothing and returns -1, whatever index is passed.
        return -1;
    }
    /**
     * 可用的扬声器列表
     */
    default List<RoomsAudioInterface> getAudioOutputDeviceList(){
        // Returns a fresh ArrayList on each call, so callers get an empty, modifiable list rather
        // than null and can iterate it without a null check.
        return new ArrayList<>();
    }

    /**
     * 设置麦克风当前的设备信息，传递index索引即可
     */
    default int setAudioInputDeviceInfo(int index){
        return -1;
    }
    /**
     * 可用的麦克风列表
     */
    default List<RoomsAudioInterface> getAudioInputDeviceList(){
        return new ArrayList<>();
    }

    /**
     * 可用的摄像头列表
     */
    default List<RoomsVideoInterface> getVideoDeviceList(){
        return new ArrayList<>();
    }

    /**
     * 摄像头转动
     */
    default void controlCameraMove(int horizontal){

    }

    /**
     * 摄像头缩放
     */
    default void controlCameraZoom(int level){

    }

    default void setDeviceInputMute(boolean isMute){

    }

    /**
     * 初始化会前设备状态
     */
    default void initMeetReadyDeviceStatus(){

    }

    /**
     * 会议开始时调用
     */
    default void onMeetingOpen() {

    }

    // 休眠与唤醒

    default void sleep() {

    }

    default void wakeUp() {

    }

    default boolean isSupportPTZ(){
        return false;
    }
    default void installAPP(String path) {

    }

    /**
     * 设置当前系统声音
     */
    default void setSpeakerVolume(int progressVolume,boolean inMeeting, boolean isShowUIAndSound) {

    }

    default int getSpeakerVolume(boolean inMeeting) {
        // Takes the same inMeeting flag as setSpeakerVolume. The default ignores it and returns
        // -1, while getSpeakerVolumeInfo returns null in the same default case.
        return -1;
    }
    default VolumeInfo getSpeakerVolumeInfo(boolean inMeeting) {
        return null;
    }

    /**
     * 需要主动的做一些修改系统时间的操作。
     */
    default void refreshRoomsSystemTime(RoomsApiResultCallBack callBack) {

    }

    /**
     * 释放会议室音视频配置
     */
    default void releaseRoomsMeetConfig() {

    }

    /**
     * 初始化会议配置
     */
    default void initRoomsMeetConfig() {
    }

    void openSystemSettingWifi();

    /**
     * 摄像头使用中发生错误
     */
    default void onCameraDeviceErrorWhenUsing(String devicePath){

    }

    /**
     * 设置USB音频设备
     * @param name  动作
     * @param isMic 是否为USB音频输入
     */
    default void setAudioUsb(String name, boolean isMic) {

    }

    /**
     * 摄像头是否被移除
     */
    default boolean isSystemCameraDeviceRemove(String devicePath){
        // False by default, so a device path is never reported as removed unless a vendor
        // overrides this.
        return false;
    }

    default boolean isSupportBackToLauncher(){
        return false;
    }

    /**
     * Empty by default, as is shutDown, so these power actions do nothing on a vendor that does
     * not override them.
     */
    default void reboot() {
    }

    default void shutDown() {
    }

    /**
     * The default does not keep the callback, so an implementation that sends PTZ mode changes
     * must override this method and store the callback.
     */
    default void setSignalCallback(RoomsThirdPartyCallback.SignalCallback signalCallback){

    }

    default void destroy(){

    }
}
