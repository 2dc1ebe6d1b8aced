package com.vallalor.cloudmeeting.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;

import com.jess.arms.integration.AppManager;

import java.io.File;

public class AppUtils2 {
    public static Drawable getAppIcon() {
        Context appContext = AppManager.getAppManager().getApplication();
        ApplicationInfo appInfo = appContext.getApplicationInfo();

        // Resolves the launcher icon resource from the app's own ApplicationInfo.
        return AppCompatResources.getDrawable(appContext, appInfo.icon);
    }

    public static void installApk(File file) {
        AppLogger.info("meetapp", "installAPK: android install");
        Context appContext = AppManager.getAppManager().getApplication().getApplicationContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Required because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // The authority must equal a FileProvider declared in the manifest with this suffix, or
        // getUriForFile throws.
        uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".ydlProvider", file);
        // Lets the package installer read the content URI without needing file permissions of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        appContext.startActivity(intent);

    }

    public static CharSequence getAppLabel() {
        try {
            Context context = AppManager.getAppManager().getApplication();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty label when the lookup throws.
        return "";
    }
}
