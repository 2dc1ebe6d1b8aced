/*
 * Capture-card implementation that identifies the card as a camera whose characteristics carry a
 * key named "android.camera.type" with the String value "screen_share_internal". startCaptureCard
 * scans all cameras once and publishes the initial state to ScreenCastStateMonitor. Availability
 * callbacks then update the recorded card id and that state, and notify the listener. Card loss is
 * reported only when the recorded id has left the camera list.
 */
package com.vallalor.cloudmeeting.base.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.integration.AppManager;

import java.util.List;

public class YeaLinkCaptureCard implements CaptureCard {

    private static final String TAG = "YeaLinkCaptureCardImpl";
    /**
     * Set only by onCaptureCardAvailable; while it is null, isCaptureCardAvailable returns false.
     */
    private String captureCardId;
    private boolean captureCardAvailable;
    private CaptureCardListener listener;

    public interface CaptureCardListener {
        void onCaptureCardAvailable(String cameraId);

        void onCaptureCardUnavailable(String cameraId);
    }

    public YeaLinkCaptureCard(CaptureCardListener listener) {
        this.listener = listener;
    }

    /**
     * 该摄像头是否存在
     *
     * @return true 存在
     */
    private boolean isCameraAttached(String cameraId) {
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

    /**
     * Looks up the camera's characteristics and scans its keys by name rather than through a typed
     * key. Returns false for an empty id, a missing key, a non-String value, or any error such as
     * an unknown id.
     */
    private boolean isCaptureCardCamera(String cameraId) {
        if (TextUtils.isEmpty(cameraId))
            return false;
        CameraManager camMan = (CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE);
        try {
            CameraCharacteristics cameraCharacteristics = camMan.getCameraCharacteristics(cameraId);
            if (cameraCharacteristics != null) {
                List<CameraCharacteristics.Key<?>> keys = cameraCharacteristics.getKeys();
                for (CameraCharacteristics.Key<?> key : keys) {
                    if (TextUtils.isEmpty(key.getName()))
                        continue;
                    if (key.getName().equals("android.camera.type")) {
                        Object value = cameraCharacteristics.get(key);
                        if (value instanceof String)
                            return value.equals("screen_share_internal");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            AppLogger.error(TAG, "isCameraAttach throwable:" + throwable.getMessage());
        }
        return false;
    }

    /**
     * 视频采集卡是否存在
     */
    private boolean hasCaptureCardCamera() {
        // True if any listed camera passes isCaptureCardCamera; a list error counts as no card.
        CameraManager cameraManager = (CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameras = cameraManager.getCameraIdList();
            for (String id : cameras) {
                if (isCaptureCardCamera(id))
                    return true;
            }
            return false;
        } catch (CameraAccessException e1) {
            e1.printStackTrace();
        }
        return false;
    }


    /**
     * Scans the camera list on each call instead of using captureCardId, so it finds a card even
     * before any availability callback.
     */
    @Override
    public String getCaptureCardCameraId() {
        return findCaptureCardCameraId();
    }

    /**
     * Only a camera that passes the characteristics check changes state; other cameras are
     * ignored.
     */
    @Override
    public void onCaptureCardAvailable(String cameraId) {
        boolean captureCardCamera = isCaptureCardCamera(cameraId);
        AppLogger.info(TAG, " isVCH51CameraAvailable:" + captureCardCamera);
        if (captureCardCamera) {
            captureCardId = cameraId;
            captureCardAvailable = true;
            ScreenCastStateMonitor.getInstance().setCaptureCardAvailable(true);
            if (listener != null)
                listener.onCaptureCardAvailable(cameraId);
        }
    }

    /**
     * Publishes the initial state from a full scan but does not record the id, so captureCardId
     * stays unset until onCaptureCardAvailable.
     */
    @Override
    public void startCaptureCard() {
        captureCardAvailable = hasCaptureCardCamera();
        ScreenCastStateMonitor.getInstance().setCaptureCardAvailable(captureCardAvailable);
    }

    @Override
    public void onCaptureCardUnavailable(String cameraId) {
        // Only the recorded card id is considered. The list check below separates a removed card
        // from one that became unavailable because a client opened it.
        if (TextUtils.equals(captureCardId, cameraId)) {
            boolean cameraAttached = isCameraAttached(captureCardId);
            AppLogger.info(TAG, " isVCH51CameraAttach:" + cameraAttached);
            if (!cameraAttached) {
                captureCardAvailable = false;
                ScreenCastStateMonitor.getInstance().setCaptureCardAvailable(false);
                if (listener != null)
                    listener.onCaptureCardUnavailable(cameraId);
            }
        }
    }

    /**
     * Checks only that the recorded id is still listed, not its characteristics.
     */
    @Override
    public boolean isCaptureCardAvailable() {
        return isCameraAttached(captureCardId);
    }


    /**
     * 获取视频采集卡摄像头ID
     */
    public String findCaptureCardCameraId() {
        // Returns the first matching id in list order, or "" when none matches or the list can't
        // be read.
        CameraManager cameraManager = (CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (isCaptureCardCamera(id))
                    return id;
            }
            return "";
        } catch (CameraAccessException e1) {
            e1.printStackTrace();
        }
        return "";
    }


}
