package com.pelronor.mdKeepProcess.entity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * 保活环境：记住要守护的服务与唤醒间隔；startServiceMayBind 启动并绑定服务，连接断开时（进程被杀）再次拉起
 */
public class DaemonEnv {

    public static Context sApp;
    public static Class<? extends Service> sServiceClass;
    /** 定时唤醒的间隔（毫秒） */
    public static int sWakeUpInterval = 6 * 60 * 1000;
    public static boolean sInitialized;

    private static final Map<Class<? extends Service>, ServiceConnection> sConnections = new HashMap<>();

    public static void initialize(Context app, Class<? extends Service> serviceClass, Integer wakeUpInterval) {
        sApp = app;
        sServiceClass = serviceClass;
        if (wakeUpInterval != null) {
            sWakeUpInterval = wakeUpInterval;
        }
        sInitialized = true;
    }

    public static void startServiceMayBind(final Class<? extends Service> serviceClass) {
        if (!sInitialized) {
            return;
        }
        final Intent intent = new Intent(sApp, serviceClass);
        sApp.startService(intent);
        if (sConnections.containsKey(serviceClass)) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // 服务所在进程被杀：重新拉起
                sConnections.remove(serviceClass);
                startServiceMayBind(serviceClass);
            }
        };
        sConnections.put(serviceClass, connection);
        sApp.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbind(Class<? extends Service> serviceClass) {
        ServiceConnection connection = sConnections.remove(serviceClass);
        if (connection != null && sApp != null) {
            try {
                sApp.unbindService(connection);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
