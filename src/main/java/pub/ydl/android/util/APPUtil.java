/*
 * Static helpers around PackageManager and app intents: they read the app's own label, icon,
 * version and signing certificate, list and check installed apps, launch the installer,
 * uninstaller or settings pages, and restart the app. Most methods take their context from
 * YdlUtil.getAppContext(), while restartAPP uses the AppManager application and the signing,
 * process-restart and settings helpers take a caller's context. When the app's own package can't
 * be found, the error is printed and a fallback value is returned instead of an exception.
 */
package pub.ydl.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.pm.PackageInfoCompat;

import com.jess.arms.integration.AppManager;

import java.util.List;

import pub.ydl.android.Md5Util;
import pub.ydl.android.YdlUtil;

public class APPUtil {
    private static final String TAG = "APPUtil";

    /**
     * 获取App的Icon
     *
     * @return drawable 的APP Icon
     */
    public static Drawable getAppIcon() {
        Context context = YdlUtil.getAppContext();
        return AppCompatResources.getDrawable(context, context.getApplicationInfo().icon);
    }

    /**
     * 获取App的Icon res id
     *
     * @return App的Icon res id
     */
    public static int getAppIconResId() {
        Context context = YdlUtil.getAppContext();
        return context.getApplicationInfo().icon;
    }

    /**
     * 获取App的名称
     *
     * @return 名称
     */
    public static CharSequence getAppName() {
        // The label comes from this app's ApplicationInfo. An unknown package gives an empty
        // string.
        Context context = YdlUtil.getAppContext();
        CharSequence appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            appName = "";
        }
        return appName;
    }

    /**
     * 获取当前进程名称
     *
     * @return 进程名称
     */
    public static String getCurrentProcessName() {
        // Scans the running processes for the entry whose pid equals this process's pid. Returns
        // null when there is no ActivityManager or no entry matches.
        Context context = YdlUtil.getAppContext();
        String currentProcessName = null;
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid() && process.processName != null) {
                    currentProcessName = process.processName;
                    break;
                }
            }
        }
        if (currentProcessName != null) {
            processName = currentProcessName;
        }
        return processName;
    }

    public static void getLaunchActivity(){
    }

    /**
     * Returns the char-string form of the first signer only, or null when there are no signers or
     * the package is not found. UpdateApkUtil compares downloaded archives against this value.
     */
    public static String getSelfSign(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            Signature[] signatures;
            // From Android P on, signers come from SigningInfo.getApkContentsSigners; older
            // releases use the signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = packageInfo.signingInfo;
                signatures = signingInfo.getApkContentsSigners();
            } else {
                PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }
            if (signatures == null || signatures.length <= 0) {
                return null;
            } else {
                return signatures[0].toCharsString();
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when getSelfSign does; otherwise returns Md5Util.md5 of that signature string.
     */
    public static String getSelfSignMd5(Context context) {
        String selfSign = getSelfSign(context);
        if (selfSign == null) {
            return null;
        }
        return Md5Util.md5(selfSign);
    }

    /**
     * 获取应用程序版本号
     *
     * @return 版本号
     */
    public static long getVersionCode() {
        Context context = YdlUtil.getAppContext();
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        // PackageInfoCompat gives the full long version code. 1 is the fallback when the package
        // info can't be read.
        return packageInfo == null ? 1 : PackageInfoCompat.getLongVersionCode(packageInfo);
    }

    /**
     * 获取应用程序版本名称
     *
     * @return 版本名
     */
    public static String getVersionName() {
        Context context = YdlUtil.getAppContext();
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return null;
        }
        String versionName = packageInfo.versionName;
        // Splits on literal dots, because split takes a regex.
        String[] version = versionName.split("\\.");
        StringBuilder sb = new StringBuilder();
        if (version.length > 3) {
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    sb.append(version[i]);
                } else {
                    sb.append(".").append(version[i]);
                }
            }
        } else {
            sb.append(versionName);
        }
        return sb.toString();
    }

    //授权临时访问
    public static void grantPermissions(Intent intent, Uri uri) {
        // Sets the read-grant flag on the intent and also grants read access on uri to every
        // package whose activity resolves the intent.
        Context context = YdlUtil.getAppContext();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }


    /**
     * 安装APK
     *
     */
    public static void installApk(Uri apkUri) {
        // A null Uri is ignored. NEW_TASK is needed because an application context, not an
        // Activity, starts the viewer. If no activity handles the package MIME type, only an error
        // is logged.
        Context context = YdlUtil.getAppContext();
        if(apkUri == null){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        final PackageManager packageManager = context.getPackageManager();
        List list = packageManager.queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            context.startActivity(intent);
        } else {
            Log.e("APPUtil", "未授予安装权限");
        }
    }

    /**
     * 判断当前App是否是Debug版本
     *
     * @return 是否是Debug版本
     */
    public static boolean isDebugVersion() {
        // Reads FLAG_DEBUGGABLE from the running app's manifest flags, not from a build constant.
        Context context = YdlUtil.getAppContext();
        boolean isDebug = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebug;
    }

    /**
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isInstalled(String packageName) {
        // Empty or null names give false. Otherwise every installed application is scanned for an
        // exact package-name match. Package visibility rules on newer Android can leave apps out
        // of this list.
        Context context = YdlUtil.getAppContext();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean isInstalled = false;
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        for (ApplicationInfo info : apps) {
            if (packageName.equals(info.packageName)) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }

    public static List<ResolveInfo> listAppLauncher() {
        // Returns the activities that answer MAIN with the LAUNCHER category, that is, home-screen
        // entries.
        Context context = YdlUtil.getAppContext();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return packageManager.queryIntentActivities(intent, 0);
    }

    /**
     * @return 已安装的APP列表
     */
    public static List<ApplicationInfo> listInstallApp() {
        Context context = YdlUtil.getAppContext();
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getInstalledApplications(0);
    }

    /**
     * 重启APP
     */
    public static void restartAPP() {
        // The launch intent is started with CLEAR_TOP and then AppManager.killAll runs. A null
        // launch intent or any other exception is only printed.
        try {
            //获取桌面启动的Intent，然后关闭所有Activity，重新启动页面
            Context context = AppManager.getAppManager().getApplication().getApplicationContext();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            AppManager.getAppManager().killAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重启APP，并结束当前进程
     *
     * @param context 上下文
     */
    public static void restartTheAPP(Context context) {
        // Starts the launcher activity in a new, cleared task, then kills this process and exits,
        // so the caller gets no control back.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 打开本APP的系统设置详情页
     *
     * @param context 上下文
     */
    public static void startAppSetting(Context context) {
        // The package: scheme URI points the settings screen at this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 打开系统日期和时间设置
     *
     * @param activity activity
     */
    public static void startDateSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * 卸载APK
     */
    public static boolean uninstallApk(String packageName) {
        // Returns true once the uninstall prompt is launched, which says nothing about whether the
        // user confirmed it. Empty names give false.
        Context context = YdlUtil.getAppContext();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
