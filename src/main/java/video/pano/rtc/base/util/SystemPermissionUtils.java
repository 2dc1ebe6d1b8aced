package video.pano.rtc.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions a meeting needs (camera, microphone) and which of them are not granted.
 */
public class SystemPermissionUtils {
    private static final String TAG = "[pano]";
    private static final String[] REQUIRED = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public static List<String> checkPermission(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Logs what is missing; the meeting still runs without it. */
    public static boolean checkSelfPermission(Context context) {
        List<String> missing = checkPermission(context);
        for (String permission : missing) {
            Log.w(TAG, "permission not granted: " + permission);
        }
        return missing.isEmpty();
    }
}
