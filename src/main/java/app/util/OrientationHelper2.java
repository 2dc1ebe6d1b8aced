/*
 * Tracks device orientation through a single shared OrientationEventListener and keeps the last
 * reading, snapped to 0, 90, 180 or 270 degrees, in a static field. start registers the listener
 * once, and getRotation and getRotationEnum read the stored angle. stop disables the listener and
 * resets the angle to 0 so that start can run again.
 */
package app.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

public class OrientationHelper2 {
    private static OrientationEventListener listener;
    private static int rotation;

    public static void start(Context context) {
        if (listener != null) {
            return;
        }
        listener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                //四舍五入
                rotation = ((rotation + 45) / 90 * 90) % 360;
                if (rotation != OrientationHelper2.rotation) {
                    OrientationHelper2.rotation = rotation;
                }
            }
        };
        if (listener.canDetectOrientation()) {
            listener.enable();
        } else {
            // Cleared so that a later start call tries again.
            listener = null;
        }
    }

    public static int getRotation() {
        return rotation;
    }

    public static BytedEffectConstants.Rotation getRotationEnum() {
        switch (rotation) {
            case 90:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_90;
            case 180:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180;
            case 270:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_270;
            default:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
        }
    }

    public static void stop() {
        if (listener != null) {
            listener.disable();
            listener = null;
        }
        rotation = 0;
    }
}
