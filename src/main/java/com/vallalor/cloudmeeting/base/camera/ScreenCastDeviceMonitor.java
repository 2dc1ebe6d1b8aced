/*
 * Process-wide singleton that watches camera availability through the system camera service and
 * fans the events out to registered listeners and the event bus. startMonitoring must run first:
 * it picks a capture-card implementation for the device type and registers the availability
 * callback. Each system callback is handed to the capture card first, which decides whether the
 * camera is the card; the monitor then notifies listeners and posts a CameraDescriptor. The card's
 * own listener turns card arrival into onCameraAvailable and card loss into onCaptureCardChanged.
 */
package com.vallalor.cloudmeeting.base.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

import app.meeting.device.DeviceTools;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;

import java.util.ArrayList;
import java.util.List;

public class ScreenCastDeviceMonitor {
    private static final String TAG = "ScreenCastDeviceMonitor";
    /**
     * Kept in add order without duplicates; listeners are called on the thread that delivers the
     * camera callbacks.
     */
    private final List<CameraMonitorListener> listeners = new ArrayList<>();
    /**
     * Null until startMonitoring runs, and stays null on devices that match neither device check.
     */
    private CaptureCard captureCard;

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface CameraMonitorListener {

        default void onCaptureCardChanged() {
        }

        default void onCameraAvailable(String cameraId) {
        }

        default void onCameraUnavailable(String cameraId) {
        }

        default void onCameraStateChanged(String cameraId) {
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static class DeviceMonitorHolder {
        private static final ScreenCastDeviceMonitor INSTANCE = new ScreenCastDeviceMonitor();
    }


    private ScreenCastDeviceMonitor() {
    }


    /**
     * Asks the camera service for the current id list; an access error counts as absent. This
     * tells a removed camera from one that only became busy, because the unavailable callback also
     * fires when any client opens a camera.
     */
    private boolean isCameraIdPresent(String cameraId) {
        CameraManager cameraManager = (CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameras = cameraManager.getCameraIdList();
            for (String id : cameras) {
                AppLogger.info(TAG, "cameraIdList: cameraId=" + id);
                if (TextUtils.equals(id, cameraId)) {
                    return true;
                }
            }
            return false;
        } catch (CameraAccessException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public static ScreenCastDeviceMonitor getInstance() {
        return DeviceMonitorHolder.INSTANCE;
    }

    private void notifyCameraAvailable(String cameraId) {
        for (CameraMonitorListener iCameraMonitorListener : listeners) {
            iCameraMonitorListener.onCameraAvailable(cameraId);
        }
    }


    private void notifyCameraStateChanged(String cameraId) {
        for (CameraMonitorListener iCameraMonitorListener : listeners) {
            iCameraMonitorListener.onCameraStateChanged(cameraId);
        }
    }

    private void notifyCameraUnavailable(String cameraId) {
        for (CameraMonitorListener iCameraMonitorListener : listeners) {
            iCameraMonitorListener.onCameraUnavailable(cameraId);
        }
    }


    private void notifyCaptureCardChanged() {
        for (CameraMonitorListener iCameraMonitorListener : listeners) {
            iCameraMonitorListener.onCaptureCardChanged();
        }
    }

    /**
     * Only the two device families get a card; elsewhere captureCard stays null and card queries
     * return "" or false. Card loss is reported as onCaptureCardChanged, not as
     * onCameraUnavailable.
     */
    private void initCaptureCard() {
        if (DeviceTools.isMeetingDevice()) {
            captureCard = new YeaLinkCaptureCard(new YeaLinkCaptureCard.CaptureCardListener() {
                @Override
                public void onCaptureCardAvailable(String cameraId) {
                    notifyCameraAvailable(cameraId);
                }

                @Override
                public void onCaptureCardUnavailable(String cameraId) {
                    notifyCaptureCardChanged();
                }
            });
        } else if (DeviceTools.isT63xOrT730()) {
            captureCard = new VhdCaptureCardImpl(new VhdCaptureCardImpl.CaptureCardListener() {
                @Override
                public void onDeviceUnavailable(String cameraId) {
                    notifyCaptureCardChanged();
                }

                @Override
                public void onDeviceAvailable(String cameraId) {
                    notifyCameraAvailable(cameraId);
                }
            });
        }
        // Starting the card queries the present camera list, so its availability is known before
        // any callback arrives.
        if (captureCard != null) {
            captureCard.startCaptureCard();
        }
    }

    /**
     * Returns "" when this device has no card implementation.
     */
    public String getCaptureCardCameraId() {
        AppLogger.info(TAG, "getCaptureCardCameraId");
        if (captureCard != null) {
            String captureCardCameraId = captureCard.getCaptureCardCameraId();
            AppLogger.info(TAG, "getCaptureCardCameraId captureCardCameraId=" + captureCardCameraId);
            return captureCardCameraId;
        } else {
            AppLogger.info(TAG, "getCaptureCardCameraId iCaptureCard == null, return empty.");
            return "";
        }
    }


    /**
     * A listener already present, compared with equals, is not added again.
     */
    public void addListener(CameraMonitorListener iCameraMonitorListener) {
        if (!listeners.contains(iCameraMonitorListener))
            listeners.add(iCameraMonitorListener);
    }

    /**
     * Registers exactly as addListener does, adding a log line.
     */
    public void registerListener(CameraMonitorListener iCameraMonitorListener, boolean hasPermission) {
        AppLogger.info(TAG, "registerDeviceCameraAvailabilityListener");
        if (!listeners.contains(iCameraMonitorListener))
            listeners.add(iCameraMonitorListener);
    }

    public void removeListener(CameraMonitorListener iCameraMonitorListener) {
        listeners.remove(iCameraMonitorListener);
    }


    /**
     * Each call creates a new card and registers another callback. With a null handler, callbacks
     * run on the Looper of the calling thread.
     */
    public void startMonitoring() {
        initCaptureCard();
        ((CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE))
                .registerAvailabilityCallback(new CameraManager.AvailabilityCallback() {
            @Override
            public void onCameraAccessPrioritiesChanged() {
                super.onCameraAccessPrioritiesChanged();
                AppLogger.info(TAG, " onCameraAccessPrioritiesChanged:");

            }

            @Override
            public void onCameraAvailable(String cameraId) {
                super.onCameraAvailable(cameraId);
                AppLogger.info(TAG, " onCameraAvailable:" + cameraId + " " + Thread.currentThread().getName());
                // The card is told first, so its availability state is updated before listeners
                // react.
                if (captureCard != null) {
                    captureCard.onCaptureCardAvailable(cameraId);
                }
                ScreenCastDeviceMonitor.this.notifyCameraStateChanged(cameraId);
                // Posted for every camera id, with 0 on this path and 1 on the unavailable path.
                EventBusManager.getInstance().post(new CameraDescriptor(cameraId, 0));
            }

            @Override
            public void onCameraUnavailable(String cameraId) {
                super.onCameraUnavailable(cameraId);
                AppLogger.info(TAG, " onCameraUnavailable:" + cameraId + " " + Thread.currentThread().getName());
                // The card itself checks whether this id is its own and whether it is still
                // listed.
                if (captureCard != null)
                    captureCard.onCaptureCardUnavailable(cameraId);
                // Listeners hear of a loss only when the id has left the list; a camera that
                // merely went busy still posts the event below.
                if (!isCameraIdPresent(cameraId)) {
                    ScreenCastDeviceMonitor.this.notifyCameraUnavailable(cameraId);
                }
                EventBusManager.getInstance().post(new CameraDescriptor(cameraId, 1));
            }

            @Override
            public void onPhysicalCameraAvailable(String cameraId, String physicalCameraId) {
                super.onPhysicalCameraAvailable(cameraId, physicalCameraId);
                AppLogger.info(TAG, " onPhysicalCameraAvailable:" + cameraId + " " + physicalCameraId);
            }

            @Override
            public void onPhysicalCameraUnavailable(String cameraId, String physicalCameraId) {
                super.onPhysicalCameraUnavailable(cameraId, physicalCameraId);
                AppLogger.info(TAG, " onPhysicalCameraUnavailable:" + cameraId + " " + physicalCameraId);
            }
        }, null);
    }

    /**
     * Same as removeListener; removing a listener that is absent does nothing.
     */
    public void removeListener2(CameraMonitorListener iCameraMonitorListener) {
        listeners.remove(iCameraMonitorListener);
    }

    /**
     * 是否视频采集卡
     */
    public boolean isCaptureCardAvailable() {
        // Gives false when there is no card implementation.
        if (captureCard != null) {
            boolean captureCardAvailable = captureCard.isCaptureCardAvailable();
            AppLogger.info(TAG, "isCaptureCardAvailable =" + captureCardAvailable);
            return captureCardAvailable;
        }
        return false;
    }


    /**
     * Drops every listener, including those registered by other components.
     */
    public void clearListeners() {
        listeners.clear();
    }


}
