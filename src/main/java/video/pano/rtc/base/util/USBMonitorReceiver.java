/*
 * Turns USB attach and detach broadcasts for devices with a video-class interface into
 * capture-device change callbacks. Intents without a UsbDevice extra, devices without a video
 * interface, and the case with no registered listener are all dropped. The callback runs on the
 * main thread one second later.
 */
package video.pano.rtc.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import video.pano.Logging;
import video.pano.meet.api.Constants;

public class USBMonitorReceiver extends BroadcastReceiver {
  private static final String TAG = "USBMonitorReceiver";
  private final Handler mHandler = new Handler(Looper.getMainLooper());

  public void setVideoDeviceListener(VideoDeviceChangedListener listener) {
    mVideoDeviceListener = listener;
  }

  private VideoDeviceChangedListener mVideoDeviceListener;

  @Override
  public void onReceive(Context context, Intent intent) {
    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
    if (usbDevice == null) {
      return;
    }

    if (!isHasVideo(usbDevice)) {

      return;
    }

    if (mVideoDeviceListener == null) {
      return;
    }

    // Any action other than the attach action counts as removal. For example, a detach intent
    // gives 1, which maps to Removed.
    int action = UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction()) ? 0 : 1;
    final Constants.VideoDeviceState deviceState = action == 0 ? Constants.VideoDeviceState.Added : Constants.VideoDeviceState.Removed;

    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The listener is re-read when the delayed task runs, so clearing it within the one-second
        // delay cancels delivery.
        VideoDeviceChangedListener listener = mVideoDeviceListener;
        if (listener != null) {
          listener.onVideoDeviceChanged(Constants.VideoDeviceType.Capture, deviceState);
        }
      }
    }, 1000);
  }

  /**
   * Returns true at the first interface whose class is video, and false if no interface matches,
   * including a device with zero interfaces.
   */
  private boolean isHasVideo(UsbDevice usbDevice) {
    for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
      if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
        Logging.d(TAG, "onReceive usbDevice = " + usbDevice);
        return true;
      }
    }
    return false;
  }

  public interface VideoDeviceChangedListener {
    void onVideoDeviceChanged(Constants.VideoDeviceType deviceType, Constants.VideoDeviceState deviceState);
  }
}
