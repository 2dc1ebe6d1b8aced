/*
 * Checks and requests the permission to draw over other apps: showOverlayPermissionDialog asks the
 * user first, requestOverlayPermission sends them to the system settings page for this package,
 * and the canDrawOverlays overloads read the current grant. The grant is not reported back, so
 * callers must call canDrawOverlays again after the user returns.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.lang.reflect.Method;

import pub.ydl.android.YdlUtil;

/**
 * <pre>
 * 悬浮窗工具
 * </pre>
 */
public class OverlayPermissionUtil {

    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 1002;

    /**
     * Plain runtime-permission check for any permission name; overlay access is read through
     * canDrawOverlays, which queries the special-access setting.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 弹出请求授权对话框
     *
     * @param context context
     * @param message message
     */
    public static void showOverlayPermissionDialog(final Context context, String message) {
        // The negative button only dismisses the dialog, and setCancelable(false) blocks
        // back-press and outside-tap dismissal, so the user must pick one of the two buttons.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(ArmsUtils.getString(AppManager.getAppManager().getApplication(),R.string.to_float_permissions), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestOverlayPermission(context);
            }
        }).show();
    }

    /**
     * 请求悬浮窗权限
     *
     * @param context context
     */
    public static void requestOverlayPermission(Context context) {
        // Returns early when already granted so the settings page is not opened needlessly.
        if (canDrawOverlays(context)) {
            return;
        }

            // The package URI opens this app's own entry on the overlay settings screen rather
            // than the full list.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
    }

    /**
     * 检查是否拥有悬浮窗权限
     */
    public static boolean canDrawOverlays() {
        // Settings.canDrawOverlays exists from API level 23; this overload uses the app context
        // from YdlUtil when no Context is at hand.
        return Settings.canDrawOverlays(YdlUtil.getAppContext());
    }


    /**
     * 检查是否拥有悬浮窗权限
     */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    private static boolean isOverlayOpAllowed() {
        boolean result = false;

            try {
                Object systemObj = YdlUtil.getAppContext().getSystemService(Context.APP_OPS_SERVICE);
                if (systemObj == null)
                    return false;

                Method method = systemObj.getClass().getMethod("checkOp", new Class[]{int.class, int.class, String.class});
                if (method == null) {
                    return false;
                }
                final int AppOpsManager_OP_SYSTEM_ALERT_WINDOW = 24;
                int code = (Integer) method.invoke(systemObj, AppOpsManager_OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), YdlUtil.getAppContext().getPackageName());
                result = (code == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                result = false;
            }
        return result;
    }

}
