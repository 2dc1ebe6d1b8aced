/*
 * Forwards telephony call-state changes to a single optional callback. Idle, off-hook (call
 * active) and ringing each map to their own method, and each change is also logged.
 */
package com.vallalor.cloudmeeting.base.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jess.arms.utils.LogUtils;

/**
 * @Name: PhoneCallListener.java
 * @Description: 电话状态监听
 */

public class PhoneCallListener  extends PhoneStateListener {

    /**
     * Holds at most one callback. setCallback replaces it, and null stops forwarding while the
     * logging continues.
     */
    protected CallStateCallback callback;

    public void setCallback(CallStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCallStateChanged(int state, final String incomingNumber) {
        // States other than these three are not forwarded. The incoming number is passed only to
        // the superclass.
        switch (state) {
            // 空闲状态
            case TelephonyManager.CALL_STATE_IDLE:
                if (callback != null)
                    callback.onCallIdle();
                LogUtils.debugInfo("监听挂断电话  ");
                break;
            // 通话中
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (callback != null)
                    callback.onCallOffHook();
                LogUtils.debugInfo("监听到接通电话  ");
                break;
            // 来电
            case TelephonyManager.CALL_STATE_RINGING:
                LogUtils.debugInfo("监听到来电  ");
                if (callback != null)
                    callback.onCallRing();
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }

    /**
     * @Name: PhoneCallListener.java
     * @Description: 电话状态监听
     */
    public interface CallStateCallback{
        void onCallIdle(); void onCallRing(); void onCallOffHook();
    }
}
