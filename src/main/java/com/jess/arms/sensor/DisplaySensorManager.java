/*
 * Turns accelerometer readings into one of four screen orientations and reports each change.
 * enableSensorManager registers the internal listener. Each accelerometer event is converted into
 * an angle and mapped to an OrientationConfig value. Only when that value differs from the last
 * one is it stored in the SenorRepository singleton and then passed to each registered
 * OnOrientationChangeListener in insertion order. disableSensorManager stops events, while release
 * clears the listeners and resets the repository but does not unregister the sensor.
 */
package com.jess.arms.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DisplaySensorManager {
    private static final String TAG = "DisplaySensorManager";

    /**
     * Last orientation seen; starts at 0, which equals PORTRAIT, so a first reading of PORTRAIT is
     * not dispatched.
     */
    private int mOrientation;
    private List<OnOrientationChangeListener> mOnOrientationChangeListeners = new ArrayList<>();

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event != null && event.sensor != null) {
                float x, y, z;
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    x = event.values[0];
                    y = event.values[1];
                    z = event.values[2];
                    // 重力方向与屏幕平面的夹角
                    double cursorRotate = Math.atan2(z, Math.sqrt(x * x + y * y)) / Math.PI * 180;
                    // 重力在屏幕平面内的方向角，换算到 0~360
                    double rotate = Math.atan2(y, x) / Math.PI * 180 - 180;
                    // atan2 gives -180..180, so subtracting 180 yields -360..0 and this shift
                    // brings it to 0..360. Examples: x=0, y=9.8 gives 90-180=-90, shifted to 270
                    // (PORTRAIT); x=9.8, y=0 gives -180, shifted to 180 (LANDSCAPE_LEFT).
                    if (rotate < 0) rotate = rotate + 360;

                    // cursorRotate reaches 85 only when z is positive and dominates x and y; a
                    // device lying with z negative keeps its computed angle.
                    if (cursorRotate >= 85) {
                        rotate = 270; // 设备近乎平放时，直接按 270 处理
                    }

                    int orientation;
                    // Ranges are half-open via inRange; anything in 45..145 falls to the final
                    // else branch.
                    if (inRange(rotate, 315, 360) || inRange(rotate, 0, 45)) {
                        orientation = OrientationConfig.LANDSCAPE_RIGHT;
                    } else if (inRange(rotate, 145, 225)) {
                        orientation = OrientationConfig.LANDSCAPE_LEFT;
                    } else if (inRange(rotate, 225, 315)) {
                        orientation = OrientationConfig.PORTRAIT;
                    } else {
                        orientation = OrientationConfig.PORTRAIT_REVERSE;
                    }

                    // The repository is updated before listeners run, so a listener reading it
                    // sees the new value.
                    if (orientation != mOrientation) {
                        mOrientation = orientation;
                        Log.d(TAG, "OnOrientationChangeListener orientation ：" + orientation + "viewRotate ：" + rotate);
                        SenorRepository.getInstance().setSensorOrientation(mOrientation);

                        dispatchOrientationChangeEvent(mOrientation);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * 注册加速度传感器
     */
    public boolean enableSensorManager(Context context) {
        try {
            // The same listener object is registered each time, so disableSensorManager can remove
            // it.
            SensorManager sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // 加速度传感器的结果进行监测
            Sensor sensor = sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Returns false when registration fails or an exception is thrown.
            return sManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 撤销加速度传感器
     */
    public boolean disableSensorManager(Context context) {
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Unregisters this listener from every sensor it was registered for.
            sensorManager.unregisterListener(mSensorEventListener);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void release() {
        // Does not unregister the sensor or reset mOrientation; call disableSensorManager
        // separately to stop events.
        mOnOrientationChangeListeners.clear();
        SenorRepository.getInstance().release();
    }

    private void dispatchOrientationChangeEvent(int orientation) {
        for (OnOrientationChangeListener listener : mOnOrientationChangeListeners) {
            listener.onOrientationChange(orientation);
        }
    }

    public void addOrientationChangeListener(OnOrientationChangeListener listener) {
        mOnOrientationChangeListeners.add(listener);
    }

    public void removeOrientationChangeListener(OnOrientationChangeListener listener) {
        mOnOrientationChangeListeners.remove(listener);
    }

    /**
     * Half-open interval with min inclusive and max exclusive, so 225 maps to PORTRAIT rather than
     * LANDSCAPE_LEFT.
     */
    private boolean inRange(double x, double min, double max) {
        return x >= min && x < max;
    }

    public interface OnOrientationChangeListener {
        /**
         * 屏幕方向改变
         *
         * @param orientation 取值见 {@link OrientationConfig}
         */
        void onOrientationChange(int orientation);
    }

}
