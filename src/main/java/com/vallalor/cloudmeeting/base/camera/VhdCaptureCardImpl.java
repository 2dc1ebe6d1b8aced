/*
 * Reports whether an HDMI-in capture card is plugged into certain device models and tells a
 * listener when that changes, always using the fixed camera id "1". The insertion state is read
 * from a system property through reflection. On T632P the second input's property and broadcast
 * are used, on T631P and T730P the first input's, and on other models the card is always reported
 * as not inserted. startCaptureCard must run first: it publishes the initial state to
 * ScreenCastStateMonitor and registers the receiver. After that, each plug broadcast re-reads the
 * property, updates the monitor and calls the listener. onCaptureCardAvailable re-announces the
 * card only within a second of an abnormal capture stop.
 */
package com.vallalor.cloudmeeting.base.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

import app.meeting.device.DeviceTools;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.integration.AppManager;

import java.lang.reflect.Method;

/** VHD 采集卡的实现(camera2) */
public class VhdCaptureCardImpl implements CaptureCard {

    private static final String TAG = "VhdCaptureCardImpl";

    // hdmiin 广播
    private static final String ACTION_HDMIIN_PLUGGED = "com.vhd.intent.HDMIIN_PLUGGED";
    private static final String ACTION_HDMIIN2_PLUGGED = "com.vhd.intent.HDMIIN2_PLUGGED";

    // 抓拍设备的cameraID 固定为1
    private static final String CAPTURE_CARD_CAMERA_ID = "1";

    /** 提供给上层的接口 */
    public interface CaptureCardListener {

        void onDeviceUnavailable(String cameraId);

        void onDeviceAvailable(String cameraId);
    }

    /**
     * May be null; every callback site checks before calling it.
     */
    private CaptureCardListener listener;

    public VhdCaptureCardImpl(CaptureCardListener listener) {
        this.listener = listener;
    }

    @Override
    public String getCaptureCardCameraId() {
        // Returns "" when no card is inserted, which is always the case on unsupported models.
        boolean isHdmiInInsert = isCaptureCardInserted();
        if (isHdmiInInsert) {
            AppLogger.info(TAG, "getCaptureCardCameraId: isHdmiInInsert = true, return " + CAPTURE_CARD_CAMERA_ID);
            return CAPTURE_CARD_CAMERA_ID;
        } else {
            AppLogger.info(TAG, "getCaptureCardCameraId: isHdmiInInsert = false, return empty");
            return "";
        }
    }

    @Override
    public void onCaptureCardAvailable(String cameraId) {
        // Ids other than "1" are ignored.
        if (TextUtils.equals(cameraId, CAPTURE_CARD_CAMERA_ID)) {
            // 距上次异常停止采集不超过 1 秒且采集卡仍插入时，才执行异常恢复
            long lastExceptionStopCaptureTime = ScreenCastStateMonitor.getInstance().getLastExceptionStopCaptureTime();
            // For example, a stop recorded at 10000 ms with the current time at 10800 gives 800,
            // so recovery runs; at 11500 it gives 1500, and nothing happens.
            long lastExceptionToCurrentTime = System.currentTimeMillis() - lastExceptionStopCaptureTime;
            AppLogger.info(TAG, "processCameraAvailable lastExceptionToCurrentTime = " + lastExceptionToCurrentTime);

            // The one-second bound is inclusive, so exactly 1000 ms still counts.
            boolean needExecuteExceptionRecover = lastExceptionToCurrentTime <= 1000;
            AppLogger.info(TAG, "processCameraAvailable needExecuteExceptionRecover = " + needExecuteExceptionRecover);
            boolean isHdmiInInsert = isCaptureCardInserted();
            AppLogger.info(TAG, "processCameraAvailable isHdmiInInsert: " + isHdmiInInsert);
            // Both conditions are needed: a recent abnormal stop alone does not re-announce an
            // unplugged card.
            if (isHdmiInInsert && needExecuteExceptionRecover) {
                // 刷新投屏的可用状态
                ScreenCastStateMonitor.getInstance().setCaptureCardAvailable(true);
                if (listener != null) {
                    // 恢复采集
                    AppLogger.info(TAG, "processCameraAvailable executeExceptionRecover: onDeviceAvailable");
                    listener.onDeviceAvailable(CAPTURE_CARD_CAMERA_ID);
                }
            }
        }
    }

    /**
     * Left empty; unavailability reaches the listener only through the plug broadcast receiver.
     */
    @Override
    public void onCaptureCardUnavailable(String cameraId) {
    }

    @Override
    public void startCaptureCard() {
        AppLogger.info(TAG, "initStatus");
        boolean isHdmiInInsert = isCaptureCardInserted();
        // 刷新投屏的可用状态
        ScreenCastStateMonitor.getInstance().setCaptureCardAvailable(isHdmiInInsert);

        // 注册热插拔广播
        registerPlugReceiver();
    }

    @Override
    public boolean isCaptureCardAvailable() {
        return isCaptureCardInserted();
    }

    /** camera2.0 列出所有的 cameraId 打印日志 */
    private static void listCameraIds() {
        // Used only for logging the camera2 id list after a first-input plug event; access errors
        // are printed and otherwise ignored.
        CameraManager cameraManager = (CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIdList = cameraManager.getCameraIdList();
            for (String cameraId : cameraIdList) {
                AppLogger.info(TAG, "cameraIdList: cameraId=" + cameraId);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /** hdmi2信号 是否插入 */
    private boolean isHdmiIn2Inserted() {
        String hdmiIn2InsertStatus = "";
        try {
            // android.os.SystemProperties.get(String) is static, so the Class object passed to
            // invoke as the receiver is ignored.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            hdmiIn2InsertStatus = (String) method.invoke(systemPropertiesClass, "vhd.hdmiin2.pluged");
            AppLogger.info(TAG, "getIsHdmiIn2Insert hdmiIn2InsertStatus: " + hdmiIn2InsertStatus);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info(TAG, "getIsHdmiIn2Insert error: " + e.getMessage());
        }

        // Only the exact value "true" counts as inserted; any reflection failure leaves "" and
        // therefore false.
        return TextUtils.equals(hdmiIn2InsertStatus, "true");
    }

    /** hdmi1信号 是否插入 */
    private boolean isHdmiInInserted() {
        String hdmiInInsertStatus = "";
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            // Same reflective read as the second input, but of the first input's property.
            hdmiInInsertStatus = (String) method.invoke(systemPropertiesClass, "vhd.hdmiin.pluged");
            AppLogger.info(TAG, "getIsHdmiInInsert hdmiInInsertStatus: " + hdmiInInsertStatus);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info(TAG, "getIsHdmiInInsert error: " + e.getMessage());
        }

        return TextUtils.equals(hdmiInInsertStatus, "true");
    }

    /** 采集卡 是否插入 */
    private boolean isCaptureCardInserted() {
        // The model decides which input is checked, and this branch order matches
        // registerPlugReceiver and the receiver's own checks.
        if (DeviceTools.isT632P()) {
            return isHdmiIn2Inserted();
        } else if (DeviceTools.isT631P() || DeviceTools.isT730P()) {
            return isHdmiInInserted();
        } else {
            return false;
        }
    }

    private void registerPlugReceiver() {
        VhdPluggedStateReceiver pluginReceiver = new VhdPluggedStateReceiver();
        IntentFilter filter = new IntentFilter();
        // On unsupported models the filter gets no action, so the receiver registered below
        // receives none of these broadcasts.
        if (DeviceTools.isT632P()) {
            String action = ACTION_HDMIIN2_PLUGGED;
            filter.addAction(action);
        } else if (DeviceTools.isT631P() || DeviceTools.isT730P()) {
            String action = ACTION_HDMIIN_PLUGGED;
            filter.addAction(action);
        }
        // Registered on the application context.
        AppManager.getAppManager().getApplication().getApplicationContext().registerReceiver(pluginReceiver, filter);
        AppLogger.info(TAG, "VhdPluggedStateReceiver register success");
    }

    public class VhdPluggedStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (intent.getExtras() != null) {
                intent.getExtras().get("vhd.hdmiin.pluged");
            }
            AppLogger.info(TAG, "VhdPluggedStateReceiver  onReceive : " + action);
            // Insertion is decided by re-reading the system property, not by the intent. An action
            // that does not belong to the current model falls to default and is ignored.
            if (DeviceTools.isT632P()) {
                switch (action) {
                    case ACTION_HDMIIN2_PLUGGED:
                        boolean isHdmiIn2Insert = isHdmiIn2Inserted();
                        AppLogger.info(TAG, "VhdPluggedStateReceiver isHdmiIn2Insert: " + isHdmiIn2Insert);
                        if (isHdmiIn2Insert) {
                            // 刷新投屏的可用状态
                            ScreenCastStateMonitor.getInstance().setCaptureCardAvailable(true);
                            if (listener != null) {
                                listener.onDeviceAvailable(CAPTURE_CARD_CAMERA_ID);
                            }
                        } else {
                            // 刷新投屏的可用状态
                            ScreenCastStateMonitor.getInstance().setCaptureCardAvailable(false);
                            if (listener != null) {
                                listener.onDeviceUnavailable(CAPTURE_CARD_CAMERA_ID);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (DeviceTools.isT631P() || DeviceTools.isT730P()) {
                switch (action) {
                    case ACTION_HDMIIN_PLUGGED:
                        boolean isHdmiInsert = isHdmiInInserted();
                        AppLogger.info(TAG, "VhdPluggedStateReceiver isHdmiInInsert: " + isHdmiInsert);
                        if (isHdmiInsert) {
                            // 刷新投屏的可用状态
                            ScreenCastStateMonitor.getInstance().setCaptureCardAvailable(true);
                            if (listener != null) {
                                // 采集设备插入
                                listener.onDeviceAvailable(CAPTURE_CARD_CAMERA_ID);
                            }
                        } else {
                            ScreenCastStateMonitor.getInstance().setCaptureCardAvailable(false);
                            if (listener != null) {
                                listener.onDeviceUnavailable(CAPTURE_CARD_CAMERA_ID);
                            }
                        }

                        // 打印当前的 cameraId 列表
                        listCameraIds();
                        break;
                    default:
                        break;
                }
            }

        }
    }
}
