/*
 * Turns the platform's clock broadcasts (minute tick, time set, date change and time-zone change)
 * into callbacks on static listeners. A single instance is created lazily and registered on the
 * AppManager application context. onReceive routes each action to dispatchAction, which calls the
 * matching method on every listener in a copy of the list. Time-zone changes are only logged with
 * the current zone name and reach no listener. unregister clears the instance, so register can be
 * called again later.
 */
package com.vallalor.cloudmeeting.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.TimeZoneUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @Name: DateTimeReceiver.java
 * @Description: 日期时间变化的监听
 */
public class DateTimeReceiver extends BroadcastReceiver {

    private static final String TAG = "DateTimeReceiver";
    private static BroadcastReceiver receiver;
    private static ArrayList<DateTimeListener> listeners = new ArrayList<>();

    /**
     * Creates the instance on first use. The inner null check stops two racing threads from each
     * creating one.
     */
    private static BroadcastReceiver getReceiver() {
        if (receiver == null) {
            synchronized (DateTimeReceiver.class) {
                if (receiver == null) {
                    receiver = new DateTimeReceiver();
                }
            }
        }
        return receiver;
    }

    /**
     * 添加监听者
     */
    public static void addListener(DateTimeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * 注册日期时间改变接收者
     */
    public static void register() {
        final IntentFilter filter = new IntentFilter();
        // TIME_TICK arrives once a minute and is delivered only to receivers registered in code,
        // as this one is.
        filter.addAction("android.intent.action.TIME_TICK");// 系统时间改变时会触发
        filter.addAction("android.intent.action.TIME_SET");// 表示时间已经被手动设置
        filter.addAction("android.intent.action.DATE_CHANGED");// 表示日期已经被手动设置
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");// 表示时区变化了
        com.jess.arms.integration.AppManager.getAppManager().getApplication().getApplicationContext().registerReceiver(getReceiver(), filter);
        AppLogger.info(TAG, "DateTimeReceiver register success");
    }

    /**
     * 移除监听者
     */
    public static void removeListener(DateTimeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 反注册日期时间改变接收者
     */
    public static void unregister() {
        AppLogger.info(TAG, "DateTimeReceiver unRegister...");
        // The field is cleared after unregistering, so a second call does not ask the platform
        // to unregister again.
        if (receiver != null) {
            com.jess.arms.integration.AppManager.getAppManager().getApplication().getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
            AppLogger.info(TAG, "DateTimeReceiver unRegister success");
        }
    }


    public void dispatchAction(String action) {
        // Copying the list lets a callback remove itself without disturbing the loop. The size is
        // logged on every dispatch, which includes once a minute for ticks.
        if(!listeners.isEmpty()){
            ArrayList<DateTimeListener> snapshot = new ArrayList<>(listeners);
            int size = snapshot.size();
            AppLogger.info(TAG, "DateTimeReceiver  notify  size  : " + size);
            for(int i = 0;i<size;i++){
                DateTimeListener listener =  snapshot.get(i);
                if(listener != null){
                    // Any other action, including TIMEZONE_CHANGED, calls no listener method.
                    if(action.equals("android.intent.action.TIME_TICK")){
                        listener.onTimeTick();
                    }else if(action.equals("android.intent.action.DATE_CHANGED")){
                        listener.onDateChanged();
                    }else if(action.equals("android.intent.action.TIME_SET")){
                        listener.onTimeSet();
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppLogger.info(TAG, "DateTimeReceiver  onReceive : " + action);
        // A broadcast with no action throws NullPointerException here. Any other unlisted action
        // falls to default and does nothing.
        switch(Objects.requireNonNull(action)){
            // 系统时间改变时会触发
            case "android.intent.action.TIME_TICK":
                dispatchAction("android.intent.action.TIME_TICK");
                break;
            // 表示时间已经被手动设置
            case "android.intent.action.TIME_SET":
                dispatchAction("android.intent.action.TIME_SET");
                break;
            // 表示日期已经被手动设置
            case "android.intent.action.DATE_CHANGED":
                dispatchAction("android.intent.action.DATE_CHANGED");
                break;
            // 表示时区变化了
            case "android.intent.action.TIMEZONE_CHANGED":
                AppLogger.info(TAG,"时区变化了,当前时区:" + TimeZoneUtils.getTimeZoneName());
                break;
            default:
                break;
        }
    }

    /**
     * @Name: DateTimeReceiver.java
     * @Description: 日期时间变化的监听接口
     */
    public interface DateTimeListener {
        /**
         * 时间发生变化
         */
        void onTimeTick();

        /**
         * 日期发生变化
         */
        void onDateChanged();

        /**
         * Called for the TIME_SET broadcast, after the clock has been set.
         */
        void onTimeSet();

    }
}
