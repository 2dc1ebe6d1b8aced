/*
 * Starts a human verification for a business code. When the feature flag is off it reports
 * onSkipped at once; otherwise it shows SecurityVerifyDialog over the current AppCompatActivity.
 */
package com.vallalor.cloudmeeting.base.verfication;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.config.FeatureFlags;

import com.jess.arms.integration.AppManager;

/**
 * @Class: SecurityVerifier
 * @Description: 人机验证工具类
 */
public class SecurityVerifier {

    public static void showVerifyDialog(String bizCode,VerifyCallback callback){
        // 功能开关未开启
        if (!FeatureFlags.securityVerifyEnabled){
           if (callback != null){
               callback.onSkipped();//功能关闭时会跳过验证直接回调onSkipped
           }
           return;
        }

        // With no current activity, or one that is not an AppCompatActivity, nothing is shown and
        // the callback is never called.
        Activity currentActivity = AppManager.getAppManager().getCurrentActivity();
        if (currentActivity == null || !(currentActivity instanceof AppCompatActivity )){
            return;
        }
        new SecurityVerifyDialog(bizCode,callback).show(((AppCompatActivity) currentActivity).getSupportFragmentManager(),"");
    }
}
