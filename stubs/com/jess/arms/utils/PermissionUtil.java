// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.rxpermission.PermissionHolder;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess(List<String> permissions);

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Asks for what is not granted yet and reports the outcome as MVPArms does. */
    public static void requestPermission(RequestPermission callback, PermissionHolder holder, RxErrorHandler errorHandler,
                                         String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String p : permissions) {
            if (!holder.isGranted(p)) {
                needed.add(p);
            }
        }
        if (needed.isEmpty()) {
            callback.onRequestPermissionSuccess(new ArrayList<>(java.util.Arrays.asList(permissions)));
            return;
        }
        holder.request(needed.toArray(new String[0]), (granted, denied, neverAskAgain) -> {
            if (denied.isEmpty()) {
                callback.onRequestPermissionSuccess(granted);
            } else if (!neverAskAgain.isEmpty()) {
                callback.onRequestPermissionFailureWithAskNeverAgain(neverAskAgain);
            } else {
                callback.onRequestPermissionFailure(denied);
            }
        });
    }
}
