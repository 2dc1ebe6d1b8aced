/*
 * Describes a USB media change: which kind of device (speaker, mic or camera) it concerns, whether
 * it is now connected, and optionally the UsbDevice itself.
 */
package com.vallalor.cloudmeeting.base.event;

import android.hardware.usb.UsbDevice;

public class RoomsUSBEvent {
    public boolean connected;
    public MediaType mediaType;

    public UsbDevice usbDevice;

    /**
     * With this constructor usbDevice stays null.
     */
    public RoomsUSBEvent(MediaType type, boolean connected) {
        mediaType = type;
        this.connected = connected;
    }

    public RoomsUSBEvent(MediaType type, boolean connected, UsbDevice usbDevice) {
        this.connected = connected;
        mediaType = type;
        this.usbDevice = usbDevice;
    }


    public enum MediaType {
        SPEAKER, MIC, CAMERA
    }
}
