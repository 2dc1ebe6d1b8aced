package com.pelronor.mdKeepProcess.entity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * 引导用户把应用加入电池优化白名单，使后台服务能持续运行
 */
public class IntentWrapper {

    public static void whiteListMatters(final Activity a, String reason) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager pm = (PowerManager) a.getSystemService(Activity.POWER_SERVICE);
        if (pm != null && pm.isIgnoringBatteryOptimizations(a.getPackageName())) {
            return;
        }
        new AlertDialog.Builder(a)
                .setTitle("需要忽略电池优化")
                .setMessage("为了保证" + reason + "，请在接下来的页面中允许本应用忽略电池优化。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + a.getPackageName()));
                        try {
                            a.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            a.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                        }
                    }
                })
                .show();
    }
}
