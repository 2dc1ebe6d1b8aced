/*
 * Process-wide coordinator for push. init registers every enabled push type, keeps each platform
 * object by its type name, and counts outstanding register calls to decide when to report overall
 * success. Platform results and the public notify methods fan events out to every listener in a
 * shared list. stopPush, resumePush and unRegist walk the enabled types again and act on the
 * stored platform objects, so they rely on init having stored pushConfig and context first.
 */
package com.pelronor.messagepush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.interfaces.IPushMessage;
import com.pelronor.messagepush.interfaces.IPushMessageLinstner;
import com.pelronor.messagepush.interfaces.IPushMsgClickEnterApp;
import com.pelronor.messagepush.platform.PushIntentUtils;
import com.pelronor.messagepush.platform.honorpush.HonorPush;
import com.pelronor.messagepush.platform.huaweipush.HWPush;
import com.pelronor.messagepush.platform.oppo.OPPOPush;
import com.pelronor.messagepush.platform.vivo.VIVOPush;
import com.pelronor.messagepush.platform.xiaomi.MIPush;
import com.pelronor.messagepush.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 推送相关的逻辑类
 */
public class PushManager {
    private static final String TAG = "PushManager";
    static PushManager mPushManager;
    /**
     * Reset to true at the start of each registration round. Any failing register callback clears
     * it, so one failed platform suppresses the all-success notice for that round.
     */
    AtomicBoolean isRegisterAllSecuess = new AtomicBoolean(true);
    private IPush iPush = null;
    /**
     * Platform objects keyed by PushType.getName(). A later registration of the same type replaces
     * its entry. The stop, resume and unregister paths look platforms up here.
     */
    private ConcurrentMap<String, IPush> registeredPushMap = new ConcurrentHashMap<String, IPush>();
    /**
     * Listeners are notified in insertion order. removeIPushMessageLinstner replaces this list
     * wholesale instead of clearing it.
     */
    List<IPushMessageLinstner> iPushMessageLinstners = new ArrayList<>();
    private IPushMessageLinstner iPushMessageLinstner;
    private PushConfig pushConfig;
    private Context context;

    /**
     * 获取单例
     * @return
     */
    public static PushManager getInstance() {
        // Creates the single instance lazily. The second null check inside the lock stops two
        // threads that both passed the first check from each creating an instance.
        if (mPushManager == null) {
            synchronized (PushManager.class) {
                if (mPushManager == null) {
                    mPushManager = new PushManager();
                }
            }
        }
        return mPushManager;
    }
    private PushManager() {

    }
    /**
     * Context and config are stored before registering, because the later stop, resume and
     * unregister calls read both fields.
     */
    public void init(Context context, PushConfig pushConfig) {
        this.context = context;
        this.pushConfig = pushConfig;
        registIPush( context,pushConfig);
    }

    /**
     * 注销华为接收器
     * @param context
     */
    public void unregisterReceiver(Context context) {
        if(iPush!=null && iPush instanceof HWPush){
            ((HWPush) iPush).unregisterReceiver(context);
        }
    }

    /**
     * 注册所有平台
     */
    private void registIPush(final Context context, final PushConfig pushConfig) {
        if (pushConfig != null) {
            isRegisterAllSecuess.set(true);
            // The count starts at 1 as a hold kept by the loop itself: each platform adds one, and
            // each callback plus the final call after the loop subtract one. With two enabled
            // types it goes 1, 2, 3 and reaches 0 only after both callbacks and the final call.
            // With no enabled types, the final call takes it from 1 to 0 and all-success is
            // reported at once.
            final AtomicInteger pendingRegisters = new AtomicInteger(1);
            for (final PushType pushType : pushConfig.getEnabledPushTypes()) {
                IPush iPush = null;
                // A type with no matching case leaves iPush null and is skipped without touching
                // the counter or the map.
                switch (pushType) {
                    case HUAWEI:
                        iPush = new HWPush();
                        break;
                    case XIAOMI:
                        iPush = MIPush.getmMIPush();
                        break;
                    case VIVO:
                        iPush = VIVOPush.getVivoPush();
                        break;
                    case OPPO:
                        iPush = OPPOPush.getOppoPush();
                        break;
                    case HONOR:
                        iPush = new HonorPush();
                        break;
                }
                if (iPush != null) {
                     // The increment comes before register so the count already covers this call
                     // even if its callback runs synchronously.
                     pendingRegisters.incrementAndGet();
                     iPush.register(context, pushConfig, new IPush.IRegisterCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            // The flag is cleared before counting down, so onRegisterFinished sees
                            // the failure even when this is the last outstanding call.
                            isRegisterAllSecuess.set(false);
                            notifyRegistFail(pushType, code, msg);
                            onRegisterFinished(pendingRegisters);
                        }

                        @Override
                        public void onSucces(String token) {
                            notifyRegistSuccess(pushType, token);
                            onRegisterFinished(pendingRegisters);
                        }
                    });
                    // The object is stored whatever the register outcome, so a platform that
                    // failed to register is still reached by stopPush, resumePush and unRegist.
                    registeredPushMap.put(pushType.getName(), iPush);
                }
            }
            // Listeners are told all platforms registered only after every issued register call has
            // reported back and none of them reported a failure.
            onRegisterFinished(pendingRegisters);
        }
    }

    private void onRegisterFinished(AtomicInteger pendingRegisters) {
        // Only the call that takes the count to exactly 0 can notify, and only if no failure was
        // recorded in this round.
        if (pendingRegisters.decrementAndGet() == 0 && isRegisterAllSecuess.get()) {
            notifyRegistAllSuccess();
        }
    }

    /**
     * 停止所有平台推送
     */
    public void stopPush() {
       // Only enabled types that have a stored platform object are stopped, and each gets null as
       // its result callback.
       for(PushType knowPushType:pushConfig.getEnabledPushTypes()){
           IPush iPush = registeredPushMap.get(knowPushType.getName());
           if(iPush!=null){
               iPush.stopPush(context,null);
           }
       }
    }

    /**
     * 注销
     */
    public void unRegist(final IPush.IResultCallback iResultCallback){
        // The same callback goes to every stored platform, so it may be called once per platform.
        // With a config but no stored platforms, it is never called.
        if(pushConfig!=null){
            for(PushType knowPushType:pushConfig.getEnabledPushTypes()){
                IPush iPush = registeredPushMap.get(knowPushType.getName());
                if(iPush!=null){
                    iPush.unRegist(context,iResultCallback);
                }
            }
        } else {
            // Before init there is nothing to unregister, so the caller gets code -1 immediately.
            iResultCallback.onFail(-1,"推送未注册");
        }

    }
    /**
     * 重新开启所有平台推送
     */
    public void resumePush() {
        for(PushType knowPushType:pushConfig.getEnabledPushTypes()){
            IPush iPush = registeredPushMap.get(knowPushType.getName());
            if(iPush!=null){
                iPush.resumePush(context,null);
            }
        }
    }
    /**
     * 处理推送回调
     * @param intent
     * @param iPushMsgClickEnterApp
     */
    public void parseEnterAppIntent (Intent intent, IPushMsgClickEnterApp iPushMsgClickEnterApp){
        String msgDataFromIntent = PushIntentUtils.getMsgDataFromIntent(intent);
        // The callback is skipped when it is null or when PushIntentUtils found no message data in
        // the intent.
        if(iPushMsgClickEnterApp != null && !TextUtils.isEmpty(msgDataFromIntent)){
            iPushMsgClickEnterApp.enterAppByPush(msgDataFromIntent);
        }
    }


    /**
     * 添加监听
     * @param lis
     */
    public void addIPushMessageLinstner(IPushMessageLinstner lis) {
        if(iPushMessageLinstners!=null){
            // The single field keeps only the most recently added listener, while the list keeps
            // all of them; duplicates are not filtered.
            this.iPushMessageLinstner = lis;
            iPushMessageLinstners.add(lis);
        }
    }

    /**
     * 删除所有监听
     */
    public void removeIPushMessageLinstner() {
        // A fresh list is assigned instead of clearing in place, so a loop already walking the old
        // list runs to its end. The single-listener field keeps its value.
        this.iPushMessageLinstners = new ArrayList<>();
    }

    /**
     * 单个平台推送失败
     * @param pushType
     * @param code
     * @param msg
     */
    private void notifyRegistFail(PushType pushType, int code, String msg) {
        if (iPushMessageLinstners != null && iPushMessageLinstners.size()>0) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.registFail(pushType, code, msg);
            }
        }
    }

    /**
     * 单个平台成功
     * @param pushType
     * @param token
     */
    private void notifyRegistSuccess(PushType pushType, String token) {
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.registSuccess(pushType, token);
            }

        }
    }

    /**
     * 注册推送所有平台成功
     */
    private void notifyRegistAllSuccess() {
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.registAllSuccess();
            }

        }
    }

    /**
     * 收到消息
     * @param pushType
     * @param pushMessage
     */
    public void notifyReciveMessage(PushType pushType, IPushMessage pushMessage) {
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.reciveMessage(pushType, pushMessage);
            }
        }
    }

    /**
     * Clicks reach listeners through reciveMessage, the same method used for received messages, so
     * listeners get both through one entry.
     */
    public void onNotificationMessageClicked(PushType pushType, IPushMessage pushMessage) {
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.reciveMessage(pushType, pushMessage);
            }
        }
    }

    /**
     * 通知token
     * @param pushType
     * @param pushToken
     */
    public void notifyUpdateToken(PushType pushType, String pushToken){
        // Public so that token changes can be fed into the listener list from outside this class;
        // each listener gets the type and the new token.
        if (iPushMessageLinstners != null) {
            for (IPushMessageLinstner iPushMessageLinstner : iPushMessageLinstners) {
                iPushMessageLinstner.updateToken(pushType, pushToken);
            }
        }

    }

}
