/*
 * Reports whether a USB camera, microphone or speaker is attached. A single lazily created
 * instance scans the USB device list once, in its constructor, and keeps three flags. The scan ORs
 * interface checks over every device, so one device can set several flags. Later changes to
 * attached devices only reach the flags through the public setters; every setter and getter writes
 * a log line.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.jess.arms.integration.AppManager;

import java.util.HashMap;

public class UsbDeviceManager {
    /**
     * Set during the constructor's scan and afterwards only by the matching setters.
     */
    private boolean hasUsbCamera;
    private boolean hasUsbMic;
    private boolean hasUsbSpeaker;

    private final String tag = "UsbDeviceManager";

    /**
     * The holder class is initialised on first call, so the USB scan runs then, on the calling
     * thread.
     */
    public static UsbDeviceManager getInstance() {
        return UsbDeviceManager.InstanceHolder.INSTANCE;
    }

    public static class UsbIds {
        public static final int vendorIdOne = 1133;
        public static final int vendorIdTwo = 2178;
        public static final int vendorIdThree = 2158;
    }

    private UsbDeviceManager() {
        scanUsbDevices();
    }

    /**
     * The JVM initialises this class once, on first access, which makes creation lazy and
     * thread-safe without locks.
     */
    private static class InstanceHolder {
        private static final UsbDeviceManager INSTANCE = new UsbDeviceManager();
    }


    /**
     * Each flag becomes true if any listed device has a matching interface; with no devices
     * attached all three stay false.
     */
    private void scanUsbDevices() {
        boolean hasVideoDevice = false;
        boolean hasMicDevice = false;
        boolean hasSpeakerDevice = false;

        UsbManager usbManager = (UsbManager) AppManager.getAppManager().getApplication().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

        for (UsbDevice usbDevice : deviceList.values()) {
            // The checks are independent, so a device exposing both audio interface kinds sets
            // both the mic and speaker flags.
            if (hasVideoInterface(usbDevice)) {
                hasVideoDevice = true;
            }

            if (hasMicInterface(usbDevice)) {
                hasMicDevice = true;
            }

            if (hasSpeakerInterface(usbDevice)) {
                hasSpeakerDevice = true;
            }
        }

        // The setters are used so each initial value is logged; the summary line follows.
        setHasUsbCamera(hasVideoDevice);
        setHasUsbMic(hasMicDevice);
        setHasUsbSpeaker(hasSpeakerDevice);

        AppLogger.info(tag, "usb init: mHasUsbCamera=" + hasUsbCamera +
                ",mHasUsbMic=" + hasUsbMic +
                ",mHasUsbSpeaker=" + hasUsbSpeaker
        );
    }

    /**
     * Overrides the scanned value; no rescan happens, so this is how later changes reach the flag.
     */
    public void setHasUsbCamera(boolean hasUsbCamera) {
        this.hasUsbCamera = hasUsbCamera;
        AppLogger.info(tag, "setSupportUsbCamera: mHasUsbCamera=" + hasUsbCamera);
    }

    /**
     * 判断设备是否存在，该设备是否是video调用的
     *
     * @param usbDevice 可通过遍历{UsbManager#getDeviceList()}得到
     * @return true 该设备是video调用的
     */
    public boolean hasVideoInterface(UsbDevice usbDevice) {
        boolean hasVideoDevice = false;

        // Stops at the first interface with the video class; a device with no interfaces returns
        // false.
        for (int index = 0; index < usbDevice.getInterfaceCount(); index++) {
            UsbInterface usbInterface = usbDevice.getInterface(index);
            if (usbInterface != null) {
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
                    hasVideoDevice = true;
                    break;
                }
            }
        }

        return hasVideoDevice;
    }

    public void setHasUsbMic(boolean hasUsbMic) {
        this.hasUsbMic = hasUsbMic;
        AppLogger.info(tag, "setSupportUsbMic: mHasUsbMic=" + hasUsbMic);
    }

    /**
     * 判断设备是否存在，该设备是否是麦克风调用
     *
     * @param usbDevice 可通过遍历{UsbManager#getDeviceList()}得到
     * @return true 如果返回true，说明该设备为麦克风
     */
    public boolean hasMicInterface(UsbDevice usbDevice) {
        boolean hasMic = false;

        for (int index = 0; index < usbDevice.getInterfaceCount(); index++) {
            UsbInterface usbInterface = usbDevice.getInterface(index);

            if (usbInterface != null) {
                // A device counts as a microphone when any interface has the audio class, subclass
                // 2 and protocol 0.
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO
                        && usbInterface.getInterfaceSubclass() == 2
                        && usbInterface.getInterfaceProtocol() == 0) {
                    hasMic = true;
                    break;
                }
            }
        }

        return hasMic;
    }

    public void setHasUsbSpeaker(boolean hasUsbSpeaker) {
        this.hasUsbSpeaker = hasUsbSpeaker;
        AppLogger.info(tag, "setSupportUsbSpeaker: mHasUsbSpeaker=" + hasUsbSpeaker);
    }

    /**
     * Each read writes a log line, so frequent polling also produces frequent log output.
     */
    public boolean isHasUsbCamera() {
        AppLogger.info(tag, "isSupportUsbCamera: mHasUsbCamera=" + hasUsbCamera);
        return hasUsbCamera;
    }

    /**
     * 判断设备是否存在，该设备是否是扬声器调用的
     *
     * @param usbDevice 可通过遍历{UsbManager#getDeviceList()}得到
     * @return true 该设备是扬声器调用的
     */
    public boolean hasSpeakerInterface(UsbDevice usbDevice) {
        boolean hasSpeaker = false;
        for (int index = 0; index < usbDevice.getInterfaceCount(); index++) {
            UsbInterface usbInterface = usbDevice.getInterface(index);

            if (usbInterface != null) {
                // A device counts as a speaker when any interface has the audio class, subclass 1
                // and protocol 0.
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO
                        && usbInterface.getInterfaceSubclass() == 1
                        && usbInterface.getInterfaceProtocol() == 0) {
                    hasSpeaker = true;
                    break;
                }
            }
        }
        return hasSpeaker;
    }

    public boolean isHasUsbMic() {
        AppLogger.info(tag, "isSupportUsbMic: mHasUsbMic=" + hasUsbMic);
        return hasUsbMic;
    }

    public boolean isHasUsbSpeaker() {
        AppLogger.info(tag, "isSupportUsbSpeaker: mHasUsbSpeaker=" + hasUsbSpeaker);
        return hasUsbSpeaker;
    }
}
