/*
 * Listens for the platform's package-replaced broadcast and passes it to static listeners, but
 * only when the replaced package is this app. One shared instance is created lazily and registered
 * on the AppManager application context. register must run before events can arrive. unregister
 * drops the instance, so a later register builds a new one. Listeners live in a static list that
 * is kept across register and unregister cycles.
 */
package com.vallalor.cloudmeeting.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @Name: APKChangedReceiver.java
 * @Description: apk重新安装的监听
 */
public class APKChangedReceiver extends BroadcastReceiver {

    private static BroadcastReceiver receiver;
    private static ArrayList<APKChangedListener> listeners = new ArrayList<>();

    /**
     * Creates the shared instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    private static BroadcastReceiver getReceiver(){
        if (receiver == null){
            synchronized (APKChangedReceiver.class){
                if (receiver == null){
                    receiver = new APKChangedReceiver();
                }
            }
        }
        return receiver;
    }

    /**
     * 添加监听者
     */
    public static void addListener(APKChangedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * 注册应用重装接收者
     */
    public static void register() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        // Package broadcasts carry a package: URI as data, so the filter needs this scheme to
        // match them.
        filter.addDataScheme("package");
        com.jess.arms.integration.AppManager.getAppManager().getApplication().getApplicationContext().registerReceiver(getReceiver(), filter);
    }

    /**
     * 移除监听者
     */
    public static void removeListener(APKChangedListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 反注册应用重装接收者
     */
    public static void unregister() {
        if (receiver != null) {
            com.jess.arms.integration.AppManager.getAppManager().getApplication().getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void dispatchAction(String action) {
        if (!listeners.isEmpty()) {
            // Iterating a copy keeps the loop stable if a callback adds or removes listeners
            // during dispatch.
            ArrayList<APKChangedListener> snapshot = new ArrayList<>(listeners);
            int size = snapshot.size();
            for (int i = 0; i < size; i++) {
                APKChangedListener listener = snapshot.get(i);
                if (listener != null) {
                    // Only the package-replaced action reaches a callback. Any other string passes
                    // through with no effect.
                    if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
                        listener.onPackageReplaced();
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 数据形如 "package:<包名>"，跳过前缀后只处理本应用
        if (intent.getDataString() != null && intent.getDataString().length() >= 8) {
            // Example: "package:com.example.app" has the 8-character prefix "package:", so
            // substring(8) yields "com.example.app", and any other name returns early. If the data
            // string is null or shorter than 8 characters, this filter is skipped and dispatch
            // still runs.
            String dateStr = intent.getDataString().substring(8);
            if (!context.getPackageName().equals(dateStr)) {
                return;
            }
        }
        String action = intent.getAction();
        // An intent with no action throws NullPointerException here.
        switch (Objects.requireNonNull(action)) {
            case "android.intent.action.PACKAGE_REPLACED":
                dispatchAction("android.intent.action.PACKAGE_REPLACED");
                break;
        }
    }

    /**
     * @Name: APKChangedReceiver.java
     * @Description: 应用重安装监听接口
     */
    public interface APKChangedListener {
        /** apk重新安装 */
        void onPackageReplaced();
    }
}
