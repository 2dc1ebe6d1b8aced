/*
 * Static helpers that open this app's system settings page, route through ARouter, measure the
 * display, read the app's icon and label, and pass an APK to the installer. Methods that take no
 * Context get the Application from AppManager, so that application must already be set.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.integration.AppManager;

import java.io.File;

public class AppUtils {

  /**
   * Throws so the class is used only through its static methods.
   */
  private AppUtils() {
    /* cannot be instantiated */
    throw new IllegalStateException("you can't instantiate me!");
  }

  /**
   * Builds a "package:<name>" URI for the details page and returns quietly when no activity
   * handles it. NEW_TASK is needed because the start comes from the application context, which is
   * not an activity.
   */
  public static void openAppSettings(Context context) {
    Context appContext = context.getApplicationContext();
    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    localIntent.setData(Uri.parse("package:" + appContext.getPackageName()));
    if (!canResolveIntent(context, localIntent)) return;
    appContext.startActivity(localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static void navigate(Context context, String schema) {
     ARouter.getInstance().build(schema).navigation(context);
  }

  public static void navigate(String schema) {
    ARouter.getInstance().build(schema).navigation();
  }

  /**
   * True only when at least one activity matches with the default category, so startActivity never
   * gets an intent nobody handles.
   */
  private static boolean canResolveIntent(Context context, Intent paramIntent) {
    return context.getApplicationContext().getPackageManager()
        .queryIntentActivities(paramIntent, PackageManager.MATCH_DEFAULT_ONLY)
        .size() > 0;
  }

  /**
   * Gives {width, height} in pixels from getRealMetrics, which includes the system bars. A null
   * window gives null.
   */
  public static Integer[] getRealScreenSize(Window window) {
    if(window == null) return null;
    Integer[] screenSize = new Integer[2];
    DisplayMetrics dm = new DisplayMetrics();
    window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
    screenSize[0]  = dm.widthPixels;
    screenSize[1] = dm.heightPixels;
    return screenSize;
  }
  /**
   * Same route as navigate, but returns what ARouter's navigation call yields.
   */
  public static  Object navigateForResult(Context context, String schema) {
    return ARouter.getInstance().build(schema).navigation(context);
  }

  public static  Object navigateForResult(String schema) {
    return ARouter.getInstance().build(schema).navigation();
  }

    public static Drawable getAppIcon() {
        Context appContext = AppManager.getAppManager().getApplication();
        ApplicationInfo appInfo = appContext.getApplicationInfo();

        return AppCompatResources.getDrawable(appContext, appInfo.icon);
    }

    /**
     * Exposes the file through a FileProvider whose authority is the package name plus
     * ".ydlProvider", so a provider with that authority must be declared. The read grant lets the
     * installer open the content URI.
     */
    public static void installApk(File file) {
        AppLogger.info("meetapp", "installAPK: android install");
        Context appContext = AppManager.getAppManager().getApplication().getApplicationContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".ydlProvider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        appContext.startActivity(intent);

    }

    /**
     * Returns an empty label if the lookup throws, after printing the stack trace.
     */
    public static CharSequence getAppLabel() {
        try {
            Context context = AppManager.getAppManager().getApplication();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
