/*
 * Gates actions behind login. run either executes the agent at once when the user has permission,
 * or opens a login screen and keeps the agent in a static field. Later code takes the agent back
 * with getAgent and clears it with cancel. The login screen chosen is gesture or regular,
 * depending on whether the first account in the stored history has a gesture record.
 */
package com.belvalin.ybtproduct.function.account;

import android.content.Context;
import android.content.Intent;

import com.belvalin.ybtproduct.account.LoginActivity;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.gesturelock.GestureLoginActivity;
import com.belvalin.ybtproduct.gesturelock.utils.GestureUtil;

/**
 * 登录逻辑管理器
 */
public class LoginManager {

    /**
     * Holds at most one pending agent; each new run overwrites it, so only the latest request
     * survives the trip through login.
     */
    private static LoginAgent staticAgent;

    //菜单选项 登录/登出
    public static enum LoginMenuOption {OPTION_LOGIN, OPTION_LOGOUT}

    private LoginManager() {
    }

    public static void run(Context ctx, LoginAgent agent) {
        if (ctx == null) return;
        //没有登录，跳转登录页
        if (needLogin()) {
            // Fires the hook before the login screen starts, so the agent can react first.
            agent.onNeedLogin();
            Intent intent = new Intent();
            if (isLastUserGesture(ctx)) {
                // Finishes any open instance before starting a new one, so only one login screen
                // of that kind stays alive.
                if (GestureLoginActivity.instance() != null) {
                    GestureLoginActivity.instance().finish();
                }
                intent.setClass(ctx, GestureLoginActivity.class);
            } else {
                if (LoginActivity.instance() != null) {
                    LoginActivity.instance().finish();
                }
                intent.setClass(ctx, LoginActivity.class);
            }
            // The flag is needed because ctx may be a non-Activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);

            //缓存代理
            staticAgent = agent;
        } else {//直接执行
            // Clears any earlier pending agent so it cannot run again after a later login.
            staticAgent = null;
            agent.executeByPermission(ctx);
        }
    }

    private static boolean needLogin() {
        return !LoginModel.getUserPermission();
    }

    public static LoginAgent getAgent() {
        return staticAgent;
    }

    public static LoginMenuOption getLoginMenuOption() {
        if (!LoginModel.getUserPermission()) {
            return LoginMenuOption.OPTION_LOGIN;
        } else {
            return LoginMenuOption.OPTION_LOGOUT;
        }
    }

    public static void cancel() {
        staticAgent = null;
    }

    public static void startUnionLogin(Context ctx) {
        Intent intent = new Intent();
        if (isLastUserGesture(ctx)) {
            if (GestureLoginActivity.instance() != null) {
                GestureLoginActivity.instance().finish();
            }
            intent.setClass(ctx, GestureLoginActivity.class);
        } else {
            if (LoginActivity.instance() != null) {
                LoginActivity.instance().finish();
            }
            intent.setClass(ctx, LoginActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    private static boolean isLastUserGesture(Context context) {
       // pref_history is a comma-separated list, and only its first entry is checked. An empty
       // string splits into one empty entry, so it does not throw.
       String pref_history = AppGlobalHelper.getSharePrefStr(context, "pref_history");
       if (pref_history == null) return false;
       String passportid = pref_history.split(",")[0];
       return GestureUtil.containsInHistory(passportid);
    }

    public static boolean isUserGesture(String passportid) {
       if (StrUtil.isEmpty(passportid)) return false;
       return GestureUtil.containsInHistory(passportid);
    }
}
