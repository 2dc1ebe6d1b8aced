/*
 * Receives Xiaomi push events and command results. Arrived notifications become PushMessage
 * objects passed to PushManager under the XIAOMI type. Clicked notifications call
 * PushIntentUtils.startApp with the message content, and pass-through messages are only logged.
 * onReceiveRegisterResult forwards the registration outcome to the shared MIPush instance, which
 * completes the pending register callback. onCommandResult only records the latest command
 * arguments in fields and logs a message built from string resources.
 */
package com.pelronor.messagepush.platform.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.R;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.platform.PushIntentUtils;
import com.pelronor.messagepush.platform.PushMessage;
import com.pelronor.messagepush.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XMPushReceiver extends PushMessageReceiver {

    /**
     * These fields are written only by the command callbacks and read only to fill log text. They
     * belong to this receiver instance.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        LogUtil.i("xmpush", "onReceivePassThroughMessage  " + miPushMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtil.i("xmpush", "onNotificationMessageClicked  " + miPushMessage);
        // The message content is passed unchanged as the parameter for starting the app.
        PushIntentUtils.startApp(context,miPushMessage.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        // The description comes from the "msg" key of the extra map, so a message without that key
        // gives a null description. The message id is already a String; the type is converted.
        PushMessage pushMessage = new PushMessage(miPushMessage.getMessageId(),
                miPushMessage.getExtra().get("msg"),
                miPushMessage.getContent(),
                miPushMessage.getMessageType()+"",
                miPushMessage.getTitle());
        PushManager.getInstance().notifyReciveMessage(PushType.XIAOMI,pushMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // cmdArg1 is null when arguments is null or empty, and cmdArg2 needs at least two entries.
        // For example, a one-element list gives cmdArg1 as that element and cmdArg2 as null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            // The result code is a long, and 0L means success; every branch below tests it the
            // same way.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // On unset the field takes the alias named in the command, so it records the last
                // alias acted on, not the current one. The account and topic branches follow the
                // same rule.
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time is the only command that reads two arguments, taken as the start and
                // end values for the log message.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // For unrecognized commands, the log text is just the SDK's reason.
            log = message.getReason();
        }
        LogUtil.i("xmpush", log);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // MIPush passes the regId to the stored register callback and then clears it.
                MIPush.getmMIPush().registerPushSuccess(mRegId);
                log = "";
            } else {
                log = context.getString(R.string.register_fail);
                // The long result code is narrowed to int for IRegisterCallback, so values outside
                // int range would wrap. The reason is prefixed with a fixed label.
                MIPush.getmMIPush().registerPushFail((int) message.getResultCode(),"小米推送注册失败:" + message.getReason());
            }
        } else {
            log = message.getReason();
            // Any other command arriving here is treated as a failed registration and completes
            // the pending callback with its code and reason.
            MIPush.getmMIPush().registerPushFail((int) message.getResultCode(),message.getReason());
        }
        // On success the logged text is an empty string.
        LogUtil.i("xmpush", log);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }

    private static String getSimpleDate() {
        // The pattern gives month-day, then hours on a 12-hour clock (hh), minutes and seconds,
        // using the default locale and time zone.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    public String arrayToString(String[] strings) {
        // Every element is followed by a space, and the result starts with one, so {"a","b"} gives
        // " a b ". A null array throws NullPointerException.
        String result = " ";
        for (String s : strings) {
            result = result + s + " ";
        }
        return result;
    }
}
