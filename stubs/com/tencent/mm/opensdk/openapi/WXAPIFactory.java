// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi.WXAPIFactory). There is no WeChat
// app here: a sign-in request is answered as WeChat would answer it after the user's choice, which
// a run sets (userAuthorizes(code) / userCancels()): WeChat starts the app's <package>.wxapi.
// WXEntryActivity with the answer. With no choice set WeChat counts as not installed and sendReq
// gives false. A payment request is always answered unpaid (the user cancelled) through the
// app's <package>.wxapi.WXPayEntryActivity. It never holds a real credential.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {

    private static String choiceCode;
    private static boolean choiceCancel;

    public static void userAuthorizes(String code) {
        choiceCode = code;
        choiceCancel = false;
    }

    public static void userCancels() {
        choiceCode = null;
        choiceCancel = true;
    }

    public static volatile PayReq lastPayReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static void reset() {
        lastPayReq = null;
        choiceCode = null;
        choiceCancel = false;
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return choiceCode != null || choiceCancel;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof PayReq) {
                    lastPayReq = (PayReq) req;
                    Bundle b = new Bundle();
                    b.putInt("_wxapi_command_type", req.getType());
                    b.putInt("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
                    b.putString("_wxapi_payresp_prepayid", ((PayReq) req).prepayId);
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXPayEntryActivity"));
                    intent.putExtras(b);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(intent);
                    return true;
                }
                if (!isWXAppInstalled()) return false;
                Bundle b = new Bundle();
                b.putInt("_wxapi_command_type", req.getType());
                if (req instanceof SendAuth.Req) {
                    b.putInt("_wxapi_baseresp_errcode", choiceCancel ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
                    b.putString("_wxapi_sendauth_resp_token", choiceCancel ? null : choiceCode);
                    b.putString("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
                }
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity"));
                intent.putExtras(b);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent != null && intent.getExtras() != null
                        && intent.getIntExtra("_wxapi_command_type", 0) == PayReq.COMMAND_PAY_BY_WX) {
                    handler.onResp(new PayResp(intent.getExtras()));
                    return true;
                }
                if (intent == null || intent.getExtras() == null
                        || intent.getIntExtra("_wxapi_command_type", 0) != SendAuth.COMMAND_SENDAUTH) {
                    return false;
                }
                handler.onResp(new SendAuth.Resp(intent.getExtras()));
                return true;
            }
        };
    }
}
