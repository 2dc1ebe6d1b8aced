package com.vallalor.cloudmeeting.sdk;

import android.app.Application;

import app.config.AppConfig;
import app.core.util.ToastUtils2;

import meeting.launch.MeetingLauncher;

import com.jess.arms.base.MeetingApp;
import com.jess.arms.utils.LogUtils;

import pub.ydl.android.YdlUtil;

/**
 * Static entry point. init stores the credentials in AppConfig and starts MeetingApp. getAppId and
 * getAppSecret only read AppConfig, so they return whatever was last set.
 */
public class MeetingSdk {

    public static boolean sIsDebug = false;

    private static MeetingServiceImp meetingServiceImp = null;
    private static BeautyEffectServiceImp beautyEffectServiceImp = null;

    /**
     * 初始化会议SDK
     * @param application   Application 实例
     * @param appId 会议平台appId
     * @param appSecret 会议平台appSecret
     */
    public static void init(Application application, String appId, String appSecret) {
        init(application, appId, appSecret, false);
    }

    /**
     * 初始化会议SDK
     * @param application   Application 实例
     * @param appId 会议平台appId
     * @param appSecret 会议平台appSecret
     * @param isDebug 调试模式
     */
    public static void init(Application application, String appId, String appSecret, boolean isDebug) {
        // AppConfig fields are set before MeetingApp.onCreate and initConfig are called. Moving
        // these lines later means those calls run before the values are in place.
        sIsDebug = isDebug;
        AppConfig.appId = appId;
        AppConfig.appSecret = appSecret;
        AppConfig.isDebug = isDebug;

        MeetingApp.attachBaseContext(application);
        MeetingApp.onCreate();
        YdlUtil.init(application, isDebug);
        AppConfig.initConfig();

        ToastUtils2.setDebug(sIsDebug);
        LogUtils.setLog(sIsDebug);

        // Calling init again creates a fresh MeetingServiceImp. The new instance registers itself
        // and starts with no callbacks set, so earlier callbacks are lost.
        meetingServiceImp = new MeetingServiceImp();
    }

    /**
     * get appSecret
     * @return appSecret
     */
    public static String getAppSecret() {
        return AppConfig.appSecret;
    }

    /**
     * get appId
     * @return appId
     */
    public static String getAppId() {
        return AppConfig.appId;
    }

    /**
     * join meeting
     * @param jsonStr 会议参数数据
     */
    public static void joinMeeting(String jsonStr) {
        MeetingLauncher.launchWithParams(jsonStr);
    }

    /**
     * get Meeting Interface
     * @return MeetingService
     */
    public static MeetingService getMeetingService() {
        // Creates the service on demand if init has not run.
        if (meetingServiceImp == null) {
            meetingServiceImp = new MeetingServiceImp();
        }
        return meetingServiceImp;
    }


    /**
     * get Beauty Effect Interface
     * @return BeautyEffectService
     */
    public static BeautyEffectService getBeautyEffectService() {
        if(beautyEffectServiceImp == null ) {
            beautyEffectServiceImp = new BeautyEffectServiceImp();
        }
        return beautyEffectServiceImp;
    }

}
