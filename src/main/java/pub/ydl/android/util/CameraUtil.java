/*
 * Sets a legacy Camera's display orientation so the preview appears upright for the activity's
 * current display rotation. The rotation constant is turned into degrees and combined with the
 * sensor orientation, and a front camera's result is also mirrored back.
 */
package pub.ydl.android.util;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import com.vallalor.cloudmeeting.base.utils.AppLogger;

public class CameraUtil {
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        AppLogger.info("CameraUtil", "setCameraDisplayOrientation: " + info.facing + " ,rotation=" + rotation);
        int result = 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: a sensor at 270 with the display at 90 gives (270+90)%360=0, then
            // (360-0)%360=0.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
            AppLogger.info("CameraUtil", "setCameraDisplayOrientation: font result=" + result);

        } else { // back-facing
            // Back example: a sensor at 90 with the display at 270 gives (90-270+360)%360=180. The
            // +360 keeps the value non-negative before the modulo.
            result = (info.orientation - degrees + 360) % 360;
            AppLogger.info("CameraUtil", "setCameraDisplayOrientation: back result=" + result);

        }
        camera.setDisplayOrientation(result);
    }
}
