/*
 * Watches USB attach and detach broadcasts and, for each device, checks whether it has speaker,
 * microphone or camera interfaces. For each type found it updates the UsbDeviceManager flag, posts
 * a RoomsUSBEvent and calls listeners. Microphone and speaker changes go straight to
 * onUsbDeviceAction. Depending on DeviceTools checks, camera changes reach onUsbAction at once,
 * two seconds later through ThreadUtils2, or not at all. The delayed path also informs the camera
 * service, the tracker and the remote-control service. A single instance is registered lazily on
 * the AppManager application context, and listeners sit in a static list that outlives
 * registration.
 */
package com.vallalor.cloudmeeting.base.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.vallalor.cloudmeeting.base.camera.CameraDeviceService;
import com.vallalor.cloudmeeting.base.event.RoomsUSBEvent;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.base.utils.UsbDeviceManager;
import com.vallalor.cloudmeeting.service.rooms.remotecontrol.IRoomsRemoteControl;
import com.jess.arms.integration.EventBusManager;

import java.util.ArrayList;

import app.meeting.device.DeviceTools;
import app.tracking.BuriedPointTracker;

/**
 * @Name: USBChangedReceiver.java
 * @Description: USB设备的监听
 */
public class USBChangedReceiver extends BroadcastReceiver {

    private final String TAG = "USBChangedReceiver";
    private static BroadcastReceiver receiver;
    private static ArrayList<USBChangedListener> listeners = new ArrayList<>();

    public USBChangedReceiver() {
    }

    /**
     * Creates the instance on first use. The inner null check stops two racing threads from each
     * creating one.
     */
    private static BroadcastReceiver getReceiver() {
        if (receiver == null) {
            synchronized (USBChangedReceiver.class) {
                if (receiver == null) {
                    receiver = new USBChangedReceiver();
                }
            }
        }
        return receiver;
    }

    /**
     * 添加监听者
     */
    public static void addListener(USBChangedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * 注册USB连接接收者
     */
    public static void register() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        com.jess.arms.integration.AppManager.getAppManager().getApplication().getApplicationContext().registerReceiver(getReceiver(), filter);
    }

    /**
     * 移除监听者
     */
    public static void removeListener(USBChangedListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 反注册USB连接接收者
     */
    public static void unregister() {
        if (receiver != null) {
            com.jess.arms.integration.AppManager.getAppManager().getApplication().getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Passes the raw action string, so listeners compare it with the UsbManager attach and detach
     * actions themselves.
     */
    public void dispatchAction(final String action) {
        if(!listeners.isEmpty()){
            ArrayList<USBChangedListener> snapshot = new ArrayList<>(listeners);
            int size = snapshot.size();
            for(int i = 0;i<size;i++){
                USBChangedListener listener =  snapshot.get(i);
                if(listener != null){
                    listener.onUsbAction(action);
                }
            }
        }
    }
    /**
     * isMic is true for a microphone change and false for a speaker change.
     */
    public void dispatchDeviceAction(final String action,boolean isMic) {
        // A device with both a microphone and a speaker interface triggers this twice, once with
        // true and once with false.
        if(!listeners.isEmpty()){
            ArrayList<USBChangedListener> snapshot = new ArrayList<>(listeners);
            int size = snapshot.size();
            for(int i = 0;i<size;i++){
                USBChangedListener listener =  snapshot.get(i);
                if(listener != null){
                    listener.onUsbDeviceAction(action,isMic);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions thrown in this method are caught and printed. The delayed task below runs
        // later, outside this try.
        try {
            UsbDevice usbDevice = intent.getParcelableExtra(android.hardware.usb.UsbManager.EXTRA_DEVICE);
            String action = intent.getAction();
            AppLogger.info(TAG, "onReceive: " + action);
            // A broadcast without a device extra fails at this call and ends in the catch block.
            AppLogger.info(TAG, "USB DEVICE: " + usbDevice.toString());

            boolean hasSpeaker =  UsbDeviceManager.getInstance().hasSpeakerInterface(usbDevice);
            boolean hasMic =  UsbDeviceManager.getInstance().hasMicInterface(usbDevice);
            boolean hasCamera =  UsbDeviceManager.getInstance().hasVideoInterface(usbDevice);
            // Any action other than attach, which means detach here, counts as disconnected.
            final boolean connected =  action.equals(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED);
            // The three checks are independent. A device with a microphone, a speaker and a camera
            // updates each flag and posts one event per type, in microphone, speaker, camera
            // order.
            if(hasMic){
                UsbDeviceManager.getInstance().setHasUsbMic(connected);
                EventBusManager.getInstance().post(new RoomsUSBEvent(RoomsUSBEvent.MediaType.MIC,connected));
                dispatchDeviceAction(action,true);
            }
            if(hasSpeaker){
                UsbDeviceManager.getInstance().setHasUsbSpeaker(connected);
                EventBusManager.getInstance().post(new RoomsUSBEvent(RoomsUSBEvent.MediaType.SPEAKER,connected));
                dispatchDeviceAction(action,false);
            }
            if(hasCamera){
                boolean isEye500 = DeviceTools.isMeetingEye500();
                if(isEye500){ //会眼500 不会热插拔

                }else if(DeviceTools.isT63xOrT730()){
                    // On this device branch the camera change is applied at once, with no delay
                    // and no remote-control notice.
                    UsbDeviceManager.getInstance().setHasUsbCamera(connected);
                    EventBusManager.getInstance().post(new RoomsUSBEvent(RoomsUSBEvent.MediaType.CAMERA,connected,usbDevice));
                    dispatchAction(action);
                }else{
                    // Waits 2000 ms before updating the camera flag and notifying anyone, so
                    // listeners hear of the camera two seconds after the broadcast.
                    ThreadUtils2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UsbDeviceManager.getInstance().setHasUsbCamera(connected);
                            EventBusManager.getInstance().post(new RoomsUSBEvent( RoomsUSBEvent.MediaType.CAMERA,connected,usbDevice));
                            USBChangedReceiver.this.dispatchAction(action);
                            IRoomsRemoteControl iRoomsRemoteControl ;
                            // Sent to onCameraDeviceChange as 0 for attach and 1 for detach.
                            int connectionState  = 0 ;
                            String cameraId ;
                            if(!connected){   //拔掉摄像机
                                connectionState = 1 ;
                                // On detach the camera service is told first, and the camera id is
                                // then looked up by the device's product name.
                                CameraDeviceService.getInstance().handleCameraUnavailable(usbDevice.getProductName());
                                BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "cameraName:"+usbDevice.getProductName()+ "is abort");
                                // If the remote-control service cannot be resolved, the task
                                // returns here. The camera service and tracker calls have already
                                // run, so only the remote notice is skipped.
                                iRoomsRemoteControl = (IRoomsRemoteControl) AppUtils.navigateForResult("/rooms_remote_control/rooms_remote_control_service");
                                if (iRoomsRemoteControl==null)
                                    return;
                                cameraId =  CameraDeviceService.getInstance().getCameraIdByName( usbDevice.getProductName());

                            }else {   //插上摄像机
                                BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "cameraName:"+usbDevice.getProductName()+ "is attached");
                                iRoomsRemoteControl = (IRoomsRemoteControl) AppUtils.navigateForResult("/rooms_remote_control/rooms_remote_control_service");
                                if (iRoomsRemoteControl==null)
                                    return;
                                cameraId =  CameraDeviceService.getInstance().getCameraIdByName( usbDevice.getProductName());
                            }
                            // Both branches get the camera id from the product name, so they
                            // differ only in connectionState, the tracker text, and the camera
                            // service call on detach.
                            iRoomsRemoteControl.onCameraDeviceChange(connectionState,cameraId);
                        }
                    },2000);
                }
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Name: USBChangedReceiver.java
     * @Description: USB设备状态的监听接口
     */
    public interface USBChangedListener {
        /**
         * Called for camera attach or detach, with the UsbManager action as received.
         */
        void onUsbAction(String action);
        void onUsbDeviceAction(String action,boolean isMic);
    }
}
