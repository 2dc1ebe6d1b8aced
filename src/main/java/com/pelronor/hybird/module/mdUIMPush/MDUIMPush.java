/*
 * Connects a web page to the device's push service. The JS-facing methods choose a push channel
 * from the ROM and register it, then log in to a push server and upload the device token over
 * HTTP. A successful registration leads to uimLogin, and a successful login leads to uimRegist.
 * Each step reports to the same JS callback id through handleCallback, using a JSON string built
 * by getJsonObj. Other methods hook notification clicks, incoming messages and unregistration, and
 * each replies to its own callback id.
 */
package com.pelronor.hybird.module.mdUIMPush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDJsonUtil;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.hybird.module.mdUIMPush.entity.AVResult;
import com.pelronor.hybird.module.mdUIMPush.entity.MDPushParams;
import com.pelronor.messagepush.PushClient;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.interfaces.IPushMessage;
import com.pelronor.messagepush.interfaces.IPushMessageLinstner;
import com.pelronor.messagepush.interfaces.IPushMsgClickEnterApp;
import com.pelronor.messagepush.interfaces.IReceiveMessageLinstner;
import com.pelronor.messagepush.pushconfig.PushConfig;
import com.pelronor.messagepush.utils.RomUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MDUIMPush extends MDModule {
    /**
     * Callback id given by registEnterAppByNotifyListner. It stays null until that method runs,
     * and onNewIntent checks it to decide whether new intents are forwarded.
     */
    private String registEnterAppCallback;

    public MDUIMPush(Context context, MDWebview webview) {
        super(context, webview);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clean() {
        super.clean();
    }

    /**
     * 推送注册
     */
    public void registPush(final String json, final String uzModuleContext) {
        // The same remove call runs after a registration failure, a failed token upload and a
        // successful unregistration, so each registration begins from that state.
        PushManager.getInstance().removeIPushMessageLinstner();
        // 配置注册
        PushConfig.Builder builder = new PushConfig.Builder();
        // The nested key objects for the matched ROM are read without a null check, so the JSON
        // must contain the section for that ROM.
        final MDPushParams mdPushParams = MDJsonUtil.fromJson(json, MDPushParams.class);
        // Only the first matching ROM check applies. A missing key, or a missing secret where one
        // is needed, returns code -2 before any registration happens.
        if (RomUtil.isEmui()) {
            // 华为key
            if (MDTextUtil.isEmpty(mdPushParams.haWei.appId) || MDTextUtil.isEmpty(mdPushParams.haWei.appKey)) {
                handleCallback(getJsonObj(-2, "华为手机推送key未配置，无法推送", ""), uzModuleContext);
                return;
            }
            builder.enableHWPush(true, mdPushParams.haWei.appId, mdPushParams.haWei.appKey);
        } else if (RomUtil.isMiui()) {
            // 小米key
            if (MDTextUtil.isEmpty(mdPushParams.xiaoMi.appId) || MDTextUtil.isEmpty(mdPushParams.xiaoMi.appKey)) {
                handleCallback(getJsonObj(-2, "小米手机推送key未配置，无法推送", ""), uzModuleContext);
                return;
            }
            builder.enableMiPush(mdPushParams.xiaoMi.appId, mdPushParams.xiaoMi.appKey);
        } else if (RomUtil.isVivo()) {
            // vivo
            if (MDTextUtil.isEmpty(mdPushParams.viVo.appId) || MDTextUtil.isEmpty(mdPushParams.viVo.appKey) || MDTextUtil.isEmpty(mdPushParams.viVo.appSecret)) {
                handleCallback(getJsonObj(-2, "vivo手机推送key未配置，无法推送", ""), uzModuleContext);
                return;
            }
            builder.enableVivoPush(true, mdPushParams.viVo.appId, mdPushParams.viVo.appKey, mdPushParams.viVo.appSecret);
        } else if (RomUtil.isOppo()) {
            // OPPO
            if (MDTextUtil.isEmpty(mdPushParams.oppo.appKey) || MDTextUtil.isEmpty(mdPushParams.oppo.appSecret)) {
                handleCallback(getJsonObj(-2, "oppo手机推送key未配置，无法推送", ""), uzModuleContext);
                return;
            }
            builder.enableOppoPush(mdPushParams.oppo.appKey, mdPushParams.oppo.appSecret);
        } else {
            // On any other ROM, uimLogin gets an empty token and reports -96 right away, with no
            // network call.
            uimLogin(PushType.UNKNOWN, "", mdPushParams, uzModuleContext);
            return;
        }
        // Makes sure headToken exists before any callback can read it. A successful login replaces
        // it.
        if (mdPushParams.headToken == null) {
            mdPushParams.headToken = new MDPushParams.HeadToken();
        }
        PushClient.registPush(mContext, builder, new IPushMessageLinstner() {
            @Override
            public void registFail(PushType pushType, int errorCode, String errorMsg) {
                // Code -3 carries the channel name and the error text, for example a channel name
                // followed by "注册失败：timeout".
                handleCallback(getJsonObj(-3, pushType.getName() + "注册失败：" + errorMsg, ""), uzModuleContext);
                PushManager.getInstance().removeIPushMessageLinstner();
            }

            @Override
            public void registSuccess(PushType pushType, String token) {
                uimLogin(pushType, token, mdPushParams, uzModuleContext);
            }

            @Override
            public void reciveMessage(PushType pushType, IPushMessage msg) {
            }

            @Override
            public void registAllSuccess() {
            }

            // A token refresh runs login and upload again with the same callback id, so the JS
            // side can get more than one result for a single registPush call.
            @Override
            public void updateToken(PushType pushType, String token) {
                uimLogin(pushType, token, mdPushParams, uzModuleContext);
            }
        });
    }

    /**
     * 登录
     */
    private void uimLogin(final PushType pushType, final String token, final MDPushParams mdPushParams, final String uzModuleContext) {
        // Builds the login form and posts it to pushServer + "/uim/login". On success it hands the
        // same form builder to uimRegist, so the upload body holds every field added here.
        final Map<String, String> params = new HashMap<>();//请求参数
        // An empty token stops the flow with code -96, before any request is built.
        if (MDTextUtil.isEmpty(token)) {
            handleCallback(getJsonObj(-96, "token为空", ""), uzModuleContext);
            return;
        }
        params.put("deviceToken", token);
        params.put("uid", mdPushParams.uid);
        params.put("appId", mdPushParams.appId);
        params.put("clientType", "18");
        params.put("pushModel", pushType.getName());
        FormBody.Builder builder = new FormBody.Builder();
        // The map entries go in first, then the login fields, so the form carries clientType
        // twice: "18" from the map and mdPushParams.clientType. It also carries uid twice, as uid
        // and as loginId.
        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
        }
        final OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody body = builder.add("loginId", mdPushParams.uid)
                .add("password", mdPushParams.password)
                .add("clientType", mdPushParams.clientType)
                .add("deviceId", mdPushParams.deviceId)
                .build();
        mOkHttpClient.newCall(new Request
                .Builder()
                .url(mdPushParams.pushServer + "/uim/login")
                .post(body)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Code -97 covers network-level failures, and the exception message is used as
                // msg.
                handleCallback(getJsonObj(-97, e.getLocalizedMessage(), ""), uzModuleContext);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response, or a body with neither data nor msg, is reported as -98.
                if (response.isSuccessful()) {
                    String bodyStr = response.body().string();
                    if (bodyStr != null) {
                        // The body is parsed with fastjson into AVResult. Success needs data to be
                        // non-null and to hold a "LoginResVo" object with tokenName and token
                        // fields.
                        AVResult avResult = com.alibaba.fastjson.JSONObject.parseObject(bodyStr, AVResult.class);
                        if (avResult.getData() != null) {
                            MDPushParams.HeadToken headToken = new MDPushParams.HeadToken();
                            headToken.tokenName = ((com.alibaba.fastjson.JSONObject) avResult.getData().get("LoginResVo")).getString("tokenName");
                            headToken.tokenValue = ((com.alibaba.fastjson.JSONObject) avResult.getData().get("LoginResVo")).getString("token");
                            // uimRegist reads this header name and value, so it must be set before
                            // that call.
                            mdPushParams.headToken = headToken;// header中token取值
                            uimRegist(builder, mdPushParams, mOkHttpClient, uzModuleContext);
                            return;
                        } else if (avResult.getMsg() != null) {
                            // A body with msg but no data passes the server message through, with
                            // the raw body as result.
                            handleCallback(getJsonObj(-98, avResult.getMsg(), bodyStr.toString()), uzModuleContext);
                            return;
                        }
                    }
                }
                handleCallback(getJsonObj(-98, "登录失败", String.valueOf(response.code())), uzModuleContext);
            }
        });
    }

    /**
     * 注册并上传token
     */
    private void uimRegist(FormBody.Builder builder, MDPushParams mdPushParams, OkHttpClient mOkHttpClient, final String uzModuleContext) {
        // Building the same builder again produces the login form fields, which are sent with the
        // auth header taken from the login response.
        FormBody body = builder.build();
        // 注册完同时上传token
        mOkHttpClient.newCall(new Request
                .Builder()
                .url(mdPushParams.pushServer + "/uim/push/setDeviceInfo")
                .header(mdPushParams.headToken.tokenName, mdPushParams.headToken.tokenValue)
                .post(body)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure gives code -4 and clears the listener, as a registration
                // failure does.
                handleCallback(getJsonObj(-4, "上传token失败", e.getLocalizedMessage()), uzModuleContext);
                PushManager.getInstance().removeIPushMessageLinstner();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String bodyStr = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        // If the body is not a JSON object, the exception is only printed and the
                        // raw text is sent as result instead.
                        jsonObject = new JSONObject(bodyStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handleCallback(getJsonObj(0, "注册并上传token成功", jsonObject != null ? jsonObject.toString() : bodyStr), uzModuleContext);
                } else {
                    // On a non-2xx status, the HTTP status becomes the code. For example, a 500
                    // reply gives code 500 with the response body as result.
                    handleCallback(getJsonObj(response.code(), "上传token失败", response.body().string()), uzModuleContext);
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents arriving before JS registers a click listener are not forwarded.
        if (registEnterAppCallback != null) {
            registEnterAppByNotify(intent);
        }
    }

    /**
     * 点击系统消息进入APP事件注册
     */
    public void registEnterAppByNotifyListner(String json, final String uzModuleContext) {
        // Stored so that clicks delivered later through onNewIntent reply to this same id.
        registEnterAppCallback = uzModuleContext;
        registerNewIntent(MDUIMPush.this);
        // Also checks the intent that started the activity, which covers launches from a
        // notification. mContext must be an MDMainActivity here, or the cast throws.
        registEnterAppByNotify(((MDMainActivity) mContext).getIntent());
    }

    private void registEnterAppByNotify(Intent intent) {
        PushClient.registEnterAppByNotifyListner(intent, new IPushMsgClickEnterApp() {
            @Override
            public void enterAppByPush(String s) {
                // This currently returns s unchanged, so an empty s gives no callback.
                String notifyObjStr = getAndDeleteEnterJumpObj(mContext, s);
                if (!TextUtils.isEmpty(notifyObjStr)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("notifyData", notifyObjStr);
                    // Replies with code 0 and a JSON object whose notifyData field holds the
                    // string.
                    handleCallback(getJsonObj(0, "返回成功", MDJsonUtil.mapToJson(hashMap).toString()), registEnterAppCallback);
                }
            }
        });
    }

    /**
     * 注册收到消息回调
     */
    public void registReceiveMsgListner(String json, final String uzModuleContext) {
        // Each message received is reported with code 0 and the message's toString() as result, on
        // the id passed in here.
        PushClient.registReceiveMsgListner(new IReceiveMessageLinstner() {
            @Override
            public void reciveMessage(PushType pushType, IPushMessage imessage) {
                handleCallback(getJsonObj(0, "收到消息", imessage.toString()), uzModuleContext);
            }
        });
    }

    public void unRegist(String json, final String uzModuleContext) {
        PushClient.unRegist(new IPush.IResultCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The code is the errorCode from the push library, passed through as is, not one
                // of this module's negative codes.
                handleCallback(getJsonObj(errorCode, "注销失败", errorMsg), uzModuleContext);
            }

            @Override
            public void onSucces() {
                PushManager.getInstance().removeIPushMessageLinstner();
                handleCallback(getJsonObj(0, "注销成功", ""), uzModuleContext);
            }
        });
    }

    /**
     * 参数是否为空
     */
    private void isNull(String value) {
        // Only logs when the value is empty; the caller does not see the result.
        if (MDTextUtil.isEmpty(value)) {
            MDModlueUtil.log("参数不能为空！");
        }
    }

    /**
     * Overwritten by every getJsonObj call, so it holds only the most recently built result.
     */
    JSONObject resultObj;

    /**
     * Builds the reply string. An empty result is left out, so getJsonObj(-96, "token为空", "")
     * holds only code and msg.
     */
    private String getJsonObj(int code, String msg, String result) {
        JSONObject obj = new JSONObject();
        resultObj = obj;
        try {
            obj.put("code", code);
            obj.put("msg", msg);
            if (!MDTextUtil.isEmpty(result))
                obj.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 处理JS回调数据
     */
    public void handleCallback(String result, String id) {
        // The callback is not moved to the main thread. The HTTP replies reach it from OkHttp's
        // background callback threads.
        CallbackInfo info = new CallbackInfo();
        info.callbackId = id;
        info.data = result;
        info.error = null;
        excuteCallback(info);
    }

    /**
     * 处理JS回调数据
     */
    public void handleCallbackOnUi(String result, String id) {
        CallbackInfo info = new CallbackInfo();
        info.callbackId = id;
        info.data = result;
        info.error = null;
        // Same payload as handleCallback, but it goes through the main-thread executor.
        excuteCallbackOnMainThread(info);
    }

    public String getAndDeleteEnterJumpObj(Context context, String id) {
        return id;
    }
}
