// Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent). There is no QQ app here: login()
// answers with what the user's choice in QQ would give, as a run sets it (userAuthorizes /
// userCancels); with no choice set, QQ counts as not installed. It never holds a real credential.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {

    private static String choiceToken;
    private static String choiceOpenid;
    private static boolean choiceCancel;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The user approves the login in QQ; QQ hands back this token and openid. */
    public static void userAuthorizes(String accessToken, String openid) {
        choiceToken = accessToken;
        choiceOpenid = openid;
        choiceCancel = false;
    }

    /** The user cancels in QQ. */
    public static void userCancels() {
        choiceToken = null;
        choiceOpenid = null;
        choiceCancel = true;
    }

    public static void reset() {
        choiceToken = null;
        choiceOpenid = null;
        choiceCancel = false;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (choiceCancel) {
                    listener.onCancel();
                } else if (choiceToken != null) {
                    try {
                        JSONObject o = new JSONObject();
                        o.put("access_token", choiceToken);
                        o.put("openid", choiceOpenid);
                        o.put("expires_in", 7776000);
                        listener.onComplete(o);
                    } catch (Exception e) {
                        listener.onError(new UiError(-1, e.getMessage(), null));
                    }
                } else {
                    listener.onError(new UiError(-6, "QQ is not installed", null));
                }
            }
        });
        return 0;
    }

    /** The real SDK reads QQ's answer from the activity result; here login() answered already. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
