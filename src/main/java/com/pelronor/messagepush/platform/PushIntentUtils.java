/*
 * Builds and reads the intent that opens the app from a push. startApp composes a VIEW URI from
 * manifest meta-data with package-based defaults and attaches the payload as the "data" extra.
 * getMsgDataFromIntent and getPushTypeFromIntent read the payload and the "plat" platform name
 * back from an incoming intent. getInent is a separate explicit-intent helper using the "msgWhat"
 * key.
 */
package com.pelronor.messagepush.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.utils.LogUtil;

public class PushIntentUtils {

    public final static String MSGWHAT = "msgWhat";
    public final static String dataQuery = "data";
    public final static String platformQuery = "plat";


    /**
     * 获取intent方法
     *
     * @param context
     * @param clazz   页面clazz
     * @param msg     一些字符信息
     * @return intent
     */
    public static Intent getInent(Context context, Class<?> clazz, String msg) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(MSGWHAT, msg);
        return intent;
    }


    /**
     * 获取intent中传递的信息，根据不同的启动方式传递方法不同
     *
     * @param intent intent
     * @return data
     */
    public static String getMsgDataFromIntent(Intent intent) {
        if (intent != null && intent.getData() != null && intent.getData().getQueryParameter(dataQuery) != null) {
            return intent.getData().getQueryParameter(dataQuery);
        } else if (intent != null && intent.getExtras() != null) {
            return intent.getStringExtra(dataQuery);
        } else {
            return "";
        }
    }

    /**
     * 获取intent对应的推送平台（plat 参数），没有时返回 UNKNOWN
     *
     * @param intent intent
     * @return 推送平台
     */
    public static PushType getPushTypeFromIntent(Intent intent) {
        String plat = null;
        // Only the data URI is read; a null plat matches no type and yields UNKNOWN.
        if (intent != null && intent.getData() != null) {
            plat = intent.getData().getQueryParameter(platformQuery);
        }
        for (PushType type : PushType.values()) {
            if (type.getName().equalsIgnoreCase(plat)) {
                return type;
            }
        }
        return PushType.UNKNOWN;
    }


    /**
     * 根据交互方式启动对应页面
     *
     * @param context 上下文
     * @param data    推送数据
     */
    public static void startApp(Context context, String data) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed package lookup leaves appInfo null and nothing starts.
        if (appInfo == null) {
            return;
        }
        if (appInfo.metaData == null) {
            // An empty Bundle makes each getString below return null, so every URI part takes its
            // default.
            appInfo.metaData = new Bundle();
        }
        String partScheme;
        if (appInfo.metaData.getString("pushSchemeHeader") != null) {
            partScheme = appInfo.metaData.getString("pushSchemeHeader");
        } else {
            // The default scheme is the last package segment: com.example.demo gives demo.
            partScheme = context.getPackageName().substring(context.getPackageName().lastIndexOf(".") + 1);
        }
        String startUrl = partScheme;
        //拼装一般规则
        String partHost;
        if (appInfo.metaData.getString("pushSchemeHost") != null) {
            partHost = appInfo.metaData.getString("pushSchemeHost");
        } else {
            partHost = context.getPackageName();
        }
        startUrl = startUrl + "://" + partHost;

        String partPath;
        if (appInfo.metaData.getString("pushSchemePath") != null) {
            partPath = appInfo.metaData.getString("pushSchemePath");
        } else {
            partPath = "/push";
        }
        startUrl = startUrl + partPath + "?";

        LogUtil.i("xmpush", "startApp  " + startUrl);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(startUrl));
        intent.putExtra(dataQuery, data);

        // Resolving first skips startActivity when no activity matches the URI; NEW_TASK is
        // required because context may not be an Activity.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            LogUtil.i("xmpush", "找不到app");
        }


    }
}
