/*
 * Exposes login, logout, user-info and ticket actions to web pages, all gated on a global flag and
 * on the record stored under "userinfo" in the "user_info" preferences. Login starts the app's own
 * login activity, named in manifest meta-data, and resumes in onActivityResult, which requests a
 * ticket once a record exists. User-info and ticket requests first pass a consent dialog whose
 * acceptance is saved. They then return the stored record or fetch a ticket over the network.
 * Asynchronous replies go to the CallbackContext kept from the latest execute call.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.httputils.LoginService;
import com.eldero.android.utils.httputils.RetrofitWrapper;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPlugin extends CordovaPlugin {
    /**
     * Overwritten on every execute, before the flag check, so replies from onActivityResult and
     * handleNext go to whichever call arrived last.
     */
    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.mCallbackContext = callbackContext;
        // When the flag is off, every action returns true after a toast, and no result is sent to
        // the callback.
        if (!Constant.GOT_USER_PLUGIN) {
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        if ("loginApp".equals(action)) {
            loginMyApp(callbackContext);
            return true;
        }
        if ("logout".equals(action)) {
            logoutMyApp(callbackContext);
            return true;
        }
        if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        }
        // Any name other than the four handled actions returns false, which Cordova reports to the
        // page as an invalid action.
        if (!"getTicket".equals(action)) {
            return false;
        }
        getUserTicket(callbackContext);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentresult) {
        super.onActivityResult(requestCode, resultCode, intentresult);
        // 1122 matches the request code passed in loginMyApp. A cancelled login and an empty
        // record after OK both reply "未登录".
        if (requestCode == 1122) {
            if (resultCode == Activity.RESULT_OK) {
                SPUtils spUtils = SPUtils.init("user_info");
                String userInfo = spUtils.getString("userinfo", "");
                if (!TextUtils.isEmpty(userInfo)) {
                    getUserTicket(this.mCallbackContext);
                } else {
                    this.mCallbackContext.success("未登录");
                }
            } else {
                this.mCallbackContext.success("未登录");
            }
        }
    }

    private void loginMyApp(CallbackContext callbackContext) {
        CordovaInterface cordova = this.cordova;
        SPUtils spUtils = SPUtils.init("user_info");
        String userInfo = spUtils.getString("userinfo", "");
        // An existing record short-circuits login, so the login activity opens only when nothing
        // is stored.
        if (!TextUtils.isEmpty(userInfo)) {
            callbackContext.success("已登录");
            return;
        }
        Intent intent = new Intent();
        String LoginClassName = "";
        try {
            // 登录页类名配置在清单的 meta-data 中
            Bundle metaData = this.cordova.getActivity().getPackageManager().getApplicationInfo(this.cordova.getActivity().getPackageName(), 128).metaData;
            LoginClassName = metaData == null ? null : metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing meta-data bundle, a missing key or a failed lookup all leave the name empty or
        // null, and the call replies "未登录" without opening anything.
        if ("".equals(LoginClassName) || LoginClassName == null) {
            callbackContext.success("未登录");
            return;
        } else {
            intent.setComponent(new ComponentName(this.cordova.getActivity().getPackageName(), LoginClassName));
        }
        // The result comes back to this plugin's onActivityResult with request code 1122.
        cordova.startActivityForResult(this, intent, 1122);
    }

    private void logoutMyApp(CallbackContext callbackContext) {
        SPUtils spUtils = SPUtils.init("user_info");
        String userInfo = spUtils.getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("暂无用户登录信息");
            return;
        }
        // Logout is delegated to ElderoJSSDKUtil.LoginOut, and success is reported without
        // checking its outcome.
        ElderoJSSDKUtil.LoginOut();
        callbackContext.success("注销成功");
    }

    private void getUserInfo(CallbackContext callbackContext) {
        SPUtils spUtils = SPUtils.init("user_info");
        String userInfo = spUtils.getString("userinfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            getAppAuthorization("getUserInfo", userInfo);
        } else {
            callbackContext.success("未登录");
        }
    }

    private void getUserTicket(CallbackContext callbackContext) {
        SPUtils spUtils = SPUtils.init("user_info");
        String userInfo = spUtils.getString("userinfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            getAppAuthorization("getTicket", userInfo);
        } else {
            callbackContext.success("未登录");
        }
    }


    /**
     * Sends the stored record's token field, or an empty token if the JSON does not parse, with
     * Constant.JSSDK_GET_TICKET to LoginService.getTicket. A non-2xx response replies with the
     * HTTP code, and a transport failure with a toast and an error string. A 2xx response passes
     * the body through unchanged.
     */
    public void getTicket(final CallbackContext callbackContext) {
        String access_token;
        SPUtils spUtils = SPUtils.init("user_info");
        String userInfo = spUtils.getString("userinfo", "");
        if (userInfo != null && !"".equals(userInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(userInfo);
                access_token = jsonObject.optString("token", "");
            } catch (JSONException e) {
                access_token = "";
                e.printStackTrace();
            }
            RetrofitWrapper mWrapper = RetrofitWrapper.intance;
            LoginService loginService = mWrapper.cerate(LoginService.class);
            Call<String> call = loginService.getTicket(Constant.JSSDK_GET_TICKET, access_token);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> ticketCall, Response<String> response) {
                    if (!response.isSuccessful()) {
                        callbackContext.error(response.code());
                        return;
                    }
                    String json = response.body();
                    callbackContext.success(json);
                }

                @Override
                public void onFailure(Call<String> ticketCall, Throwable throwable) {
                    ToastUtils.showShort("请求票据接口失败");
                    callbackContext.error("请求票据接口失败");
                }
            });
        }
    }

    /**
     * Turns each top-level value into text with String.valueOf, so nested objects become JSON
     * text; a key that fails is skipped, and unparsable input yields an empty map.
     */
    private Map<String, String> jsonObject2Map(String jsonString) {
        Map<String, String> data = new HashMap<>();
        try {
            JSONObject json = new JSONObject(jsonString);
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                try {
                    String key = it.next();
                    Object value = json.get(key);
                    data.put(key, String.valueOf(value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return data;
    }

    private void getAppAuthorization(String from, String userinfostring) {
        SPUtils ssbSpUtils = SPUtils.init();
        // The consent key is the stored uuid followed by "authUser", so consent is remembered per
        // uuid value.
        boolean authUser = ssbSpUtils.getBoolean(SPUtils.init().getString("uuid", "") + "authUser", false);
        if (!authUser) {

            // The dialog is built on the UI thread because Cordova runs execute off it. Refusing
            // finishes the host activity and sends no reply; accepting saves the flag, so later
            // calls skip the dialog.
            cordova.getActivity().runOnUiThread(() -> {
            JmDialog.Builder builder = new JmDialog.Builder(cordova.getActivity());
            builder.setTitle("授权提示");
            builder.setMessage("应用需要获取您的账号信息");
            builder.setNegativeButton("拒绝授权", (dialog, which, source) -> {
                cordova.getActivity().finish();
            });
            builder.setPositiveButton("确定授权", (dialog, which, source) -> {
                SPUtils.init().putBoolean(SPUtils.init().getString("uuid", "") + "authUser", true);
                    handleNext(userinfostring,from);
            });
            builder.create().show();
            });
        } else {
            handleNext(userinfostring,from);

        }
    }

    private void handleNext(String userinfostring,String from) {
        // from selects the reply: the raw stored record for getUserInfo, or a network ticket for
        // getTicket; any other value sends nothing.
        if (from.equals("getUserInfo")) {
            mCallbackContext.success(userinfostring);
        } else if (from.equals("getTicket")) {
            getTicket(mCallbackContext);
        }
    }
}
