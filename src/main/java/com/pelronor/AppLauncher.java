/*
 * Launches another app from a JSON description and offers helpers to install a downloaded APK,
 * check whether a package is installed, and restart this app. launchApp stores the callback tag
 * and source in static fields before anything else. getTag and getSource therefore return the
 * latest call's values even when the launch fails, and they stay null until the first call. The
 * intent takes its target from the package's launch intent, its data from the uri plus an encoded
 * appParam query, and its extras from extraParam.
 */
package com.pelronor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.pelronor.hybird.md.engine.bridge.JSBridge;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLauncher {
    public static String tag;
    public static String source;
    public static void launchApp(String androidAll, String androidSource,String callbackTag,Context context,JSBridge jsBridge) {
        tag = callbackTag;
        source = androidSource;
        try {
            JSONObject jsonObj = new JSONObject(androidAll);
            String androidPkg = jsonObj.optString("androidPkg");
            String androidUri = jsonObj.optString("uri");
            boolean isForResult = jsonObj.optBoolean("isForResult");
            String mimeType = jsonObj.optString("mimeType");
            JSONObject appParamsObj = jsonObj.optJSONObject("appParam");
            JSONObject extraParamsObj = jsonObj.optJSONObject("extraParam");
            StringBuilder androidUriWithParam = new StringBuilder();
            if (appParamsObj != null) {
                if (!MDTextUtil.isEmpty(appParamsObj.toString()) && !MDTextUtil.isEmpty(androidUri)) {
                    HashMap<String,String> map = MDGsonUtil.jsonToMap(appParamsObj.toString());
                    Set<String> keyList = map.keySet();
                    Iterator<String> iterator = keyList.iterator();
                    int suffix = 0;
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if(suffix == 0){
                            androidUriWithParam.append(androidUri).append("?");
                        }else {
                            androidUriWithParam.append("&");
                        }
                        androidUriWithParam.append(Uri.encode(key)).append("=").append(Uri.encode(map.get(key)));
                        suffix++;
                    }
                }
            }
            // When the package has no launch intent, a bare intent is used, which then resolves
            // only through its data URI and the VIEW action.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(androidPkg);
            if (intent == null) {
              intent = new Intent();
            }
            // Without a uri, appParam is sent as a single JSON string extra named appParam instead
            // of as a query.
            if (MDTextUtil.isEmpty(androidUri)) {
                if (appParamsObj != null && !MDTextUtil.isEmpty(appParamsObj.toString())) {
                  intent.putExtra("appParam", appParamsObj.toString());
                }
            } else {
                if (!MDTextUtil.isEmpty(androidUriWithParam.toString())) {
                    androidUri = androidUriWithParam.toString();
                }
                if (!MDTextUtil.isEmpty(androidUri)) {
                    if (MDTextUtil.isEmpty(mimeType)) {
                      intent.setData(Uri.parse(androidUri));
                    } else {
                      intent.setDataAndType(Uri.parse(androidUri), mimeType);
                    }
                }
            }

            if (extraParamsObj != null && !MDTextUtil.isEmpty(extraParamsObj.toString())) {
                HashMap<String, String> map = MDGsonUtil.jsonToMap(extraParamsObj.toString());
                Set<String> keyList = map.keySet();
                Iterator<String> iterator = keyList.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    intent.putExtra(key, map.get(key));
                }
            }
            // setFlags replaces any flags the launch intent carried, and setAction replaces its
            // action with VIEW. NEW_TASK allows starting from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            try {
                if (!isForResult) {
                    context.startActivity(intent);
                } else {
                    // Result-expecting launches go through the bridge with request code 301
                    // instead of startActivity.
                    jsBridge.launchIntent(intent,301);
                }
            } catch (ActivityNotFoundException e) {
                MDModlueUtil.log("启动app异常----" + e.getLocalizedMessage());
            }
        } catch (JSONException e) {
            // Malformed JSON ends here without launching, but tag and source were already updated.
            e.printStackTrace();
        }
    }

    public static String getSource() {
        return source;
    }


    public static void installApk(String apkPath,Context context) {

        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // The authority is the package name plus ".fileProvider" and must match a declared
            // FileProvider. A missing provider, or a path outside its configured roots, throws and
            // is only logged.
            intent.setDataAndType(FileProvider.getUriForFile(context,context.getPackageName()+".fileProvider", new File(apkPath)), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            MDModlueUtil.log("安装apk异常----" + e.getLocalizedMessage());
        }
    }

    public static boolean isAppInstalled(String appPackageName,Context context) {
        PackageManager packageManager = context.getPackageManager(); // 获取packagemanager
        // The launch-intent check misses packages that have no launcher activity, so
        // getPackageInfo is the fallback, and NameNotFoundException means the package is not
        // installed.
        Intent mainIntent = packageManager.getLaunchIntentForPackage(appPackageName);
        if (mainIntent != null) {
            return true;
        } else {
            try {
                packageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    public static void restartApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Starts this app's launch activity, then System.exit ends the current process
        // immediately.
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(intent);
        // 关闭主进程
        System.exit(0);
    }

    public static String getTag() {
        return tag;
    }


}
