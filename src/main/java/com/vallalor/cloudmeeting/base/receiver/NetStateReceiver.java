/*
 * Tracks whether the device has a network connection and whether it is on Wi-Fi, and tells static
 * listeners on each connectivity broadcast. A lazily created instance is registered for both the
 * platform connectivity action and an app-defined action; sendConnectivityBroadcast sends the
 * app-defined action so other code can force a re-check. On each broadcast, onReceive rewrites the
 * static connected flag from NetworkUtils2 and refreshes networkType when connected.
 * notifyListeners then calls onNetConnected or onNetDisConnect on each listener. The flag and
 * networkType are static and shared by every reader.
 */
package com.vallalor.cloudmeeting.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.NetworkUtils2;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;

/**
 * @Name: NetStateReceiver.java
 * @Description: 网络连接的监听
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final String TAG = "NetStateReceiver";
    /** 网络状态发生变化时，系统发出的广播Intent中携带的Action类别 */
    private static final String SYSTEM_CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /** 网络状态发生变化时，本应用定义的携带的类别 */
    public static final String ACTION_CONNECTIVITY_CHANGE = "com.zhanyun.api.netstatus.CONNECTIVITY_CHANGE";
    /**
     * False until the first broadcast arrives. isConnected returns this cached value, not a live
     * check.
     */
    private static boolean connected = false ;
    private static BroadcastReceiver receiver;
    /** 1为wifi,0为数据流量 **/
    public static int networkType=0;
    private static ArrayList<NetStateListener> listeners = new ArrayList<>();

    /**
     * Building the instance also sets networkType, so it has a value before the first broadcast.
     */
    private NetStateReceiver() {
        refreshNetworkType();
    }

    private static BroadcastReceiver getReceiver(){
        if (receiver == null){
            synchronized (NetStateReceiver.class){
                if (receiver == null){
                    receiver = new NetStateReceiver();
                }
            }
        }
        return receiver;
    }

    /**
     * 发出一个网络状态变化广播
     * @param context 上下文环境
     */
    public static void sendConnectivityBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CONNECTIVITY_CHANGE);
        // While the receiver is registered, this broadcast runs onReceive again, and listeners are
        // re-notified with the current state even if nothing changed.
        context.sendBroadcast(intent);
    }

    /**
     * 添加监听者
     */
    public static void addListener(NetStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * 注册网络改变接收者
     * @param context 上下文环境
     */
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONNECTIVITY_CHANGE);
        filter.addAction(SYSTEM_CONNECTIVITY_ACTION);
        context.getApplicationContext().registerReceiver(getReceiver(), filter);
    }

    /**
     * 移除监听者
     */
    public static void removeListener(NetStateListener listener) {
        if (listeners != null) {
            NetStateReceiver.listeners.remove(listener);
        }
    }

    /**
     * 获取网络是否连接
     */
    public static boolean isConnected() {
        return connected;
    }

    /**
     * 通知所有的监听者网络发生改变
     */
    private void notifyListeners() {
        if (!listeners.isEmpty()) {
            // Iterating a copy keeps the loop stable if a listener adds or removes itself during
            // the callback.
            ArrayList<NetStateListener> snapshot = new ArrayList<>(listeners);
            int size = snapshot.size();
            for (int i = 0; i < size; i++) {
                NetStateListener listener = snapshot.get(i);
                if (listener != null) {
                    // Every listener gets the same callback, based on the shared flag that
                    // onReceive has just set.
                    if (isConnected()) {
                        listener.onNetConnected();
                    } else {
                        listener.onNetDisConnect();
                    }
                }
            }
        }
    }

    /**
     * 反注册网络改变接收者
     * @param context 上下文环境
     */
    public static void unregister(Context context) {
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception ignored) {

            }
        }
    }
    /**
     * 刷新网络类型
     */
    public void refreshNetworkType() {
        Context context = AppManager.getAppManager().getApplication().getApplicationContext();
        // When offline, networkType keeps its old value. For example, after Wi-Fi drops it stays 1
        // until a later connection sets it again.
        if(NetworkUtils2.isNetworkConnected(context)) {
            networkType = NetworkUtils2.isWifi(context)?1:0;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stores the instance that got the broadcast as the shared receiver, which is the one
        // unregister later removes.
        receiver = this;
        // Both actions are compared case-insensitively and handled the same way.
        if (intent.getAction().equalsIgnoreCase(SYSTEM_CONNECTIVITY_ACTION) ||
                intent.getAction().equalsIgnoreCase(ACTION_CONNECTIVITY_CHANGE)) {
            if (!NetworkUtils2.isNetworkConnected(context)) {
                AppLogger.info(getClass().getName(), "<--- network disconnected --->");
                connected = false ;
            } else {
                AppLogger.info(getClass().getName(), "<--- network connected --->");
                connected = true;
                // Refreshed only on connect, so networkType describes the last active connection.
                refreshNetworkType();
            }
            notifyListeners();
        }
    }

    /**
     * @Name: NetStateReceiver.java
     * @Description: 网络连接状态改变的监听接口
     */
    public interface NetStateListener {
        /** 网络连接成功 */
        void onNetConnected();
        /** 网络连接关闭 */
        void onNetDisConnect();
    }
}
