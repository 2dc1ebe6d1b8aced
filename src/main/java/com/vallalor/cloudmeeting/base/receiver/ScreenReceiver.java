/*
 * Reports screen-on and screen-off broadcasts to static listeners, and for each one also posts a
 * VideoStateEvent on the EventBus. A single instance is created lazily and registered on the
 * AppManager application context. unregister clears it, so register can run again. Listeners get
 * the state as a boolean in which true means the screen went off.
 */
package com.vallalor.cloudmeeting.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallalor.cloudmeeting.base.event.VideoStateEvent;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.integration.EventBusManager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @Name: ScreenReceiver.java
 * @Description: 设备熄屏亮屏状态的监听
 */
public class ScreenReceiver extends BroadcastReceiver {

    private static final String TAG = "ScreenReceiver";
    private static BroadcastReceiver receiver;
    private static ArrayList<ScreenStateListener> listeners = new ArrayList<>();

    /**
     * Creates the instance on first use. The inner null check stops two racing threads from each
     * creating one.
     */
    private static BroadcastReceiver getReceiver() {
        if (receiver == null) {
            synchronized (ScreenReceiver.class) {
                if (receiver == null) {
                    receiver = new ScreenReceiver();
                }
            }
        }
        return receiver;
    }

    /**
     * 添加监听者
     */
    public static void addListener(ScreenStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * 注册亮熄屏接收者
     */
    public static void register() {
        final IntentFilter filter = new IntentFilter();
        // The screen on and off actions are only delivered to receivers registered in code, as
        // this one is.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        com.jess.arms.integration.AppManager.getAppManager().getApplication().getApplicationContext().registerReceiver(getReceiver(), filter);
        AppLogger.info(TAG, "ScreenReceiver register success");
    }

    /**
     * 移除监听者
     */
    public static void removeListener(ScreenStateListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 反注册亮熄屏接收者
     */
    public static void unregister() {
        AppLogger.info(TAG, "ScreenReceiver unRegister...");
        // The field is cleared after unregistering, so a second call does not ask the platform
        // to unregister again.
        if (receiver != null) {
            com.jess.arms.integration.AppManager.getAppManager().getApplication().getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
            AppLogger.info(TAG, "ScreenReceiver unRegister success");
        }
    }


    public void dispatchAction(String action) {
        if(!listeners.isEmpty()){
            // Works on a copy, so listeners may add or remove themselves inside the callback.
            ArrayList<ScreenStateListener> snapshot = new ArrayList<>(listeners);
            int size = snapshot.size();
            AppLogger.info(TAG, "ScreenReceiver  notify  size  : " + size);
            for(int i = 0;i<size;i++){
                ScreenStateListener listener =  snapshot.get(i);
                if(listener != null){
                    // The boolean is the reverse of the action's wording: SCREEN_ON passes false
                    // and SCREEN_OFF passes true, which matches the interface's rule that true
                    // means off.
                    if(action.equals(Intent.ACTION_SCREEN_ON)){
                        listener.onScreenStateChanged(false);
                    }else if(action.equals(Intent.ACTION_SCREEN_OFF)){
                        listener.onScreenStateChanged(true);
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppLogger.info(TAG, "ScreenReceiver  onReceive : " + action);
        // A missing action throws NullPointerException here. Other actions match no case and do
        // nothing.
        switch (Objects.requireNonNull(action)) {
            case Intent.ACTION_SCREEN_OFF:
            case Intent.ACTION_SCREEN_ON:
                // Listeners are called first and the event is posted after, so EventBus
                // subscribers see the change after the listeners do.
                dispatchAction(action);
                // The event flag is true only for SCREEN_OFF, the same meaning the listeners
                // receive.
                EventBusManager.getInstance().post(new VideoStateEvent(Intent.ACTION_SCREEN_OFF.equals(action)));
                break;
        }
    }

    /**
     * @Name: ScreenReceiver.java
     * @Description: 亮熄屏状态的监听接口
     */
    public interface ScreenStateListener {
        /**
         * 屏幕状态改变
         * @param state true:熄屏  false:亮屏
         */
        void onScreenStateChanged(boolean state);

    }
}
