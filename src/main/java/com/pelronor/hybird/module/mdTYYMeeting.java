/*
 * Bridges a cloud meeting SDK to a hybrid web view. Each public method takes a JSON parameter
 * string and a callback id, calls MeetingSdk or its meeting service, and answers the page through
 * excuteCallback with a JSON object carrying a numeric code. Methods that register SDK listeners
 * report later events through the same callback id, so one id can be answered more than once.
 * Malformed parameter JSON surfaces as a RuntimeException rather than as a callback.
 */
package com.pelronor.hybird.module;

import android.content.Context;

import com.vallalor.cloudmeeting.sdk.MeetingSdk;
import com.vallalor.cloudmeeting.sdk.callback.MeetingMenuCallback;
import com.vallalor.cloudmeeting.sdk.callback.MeetingStateCallback;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import org.json.JSONException;
import org.json.JSONObject;

public class mdTYYMeeting extends MDModule {
    public mdTYYMeeting(Context context, MDWebview ejsWebView) {
        super(context, ejsWebView);
    }

    public void init(String moduleParamsJson, String cbId) {
        //初始化sdk
        try {
            JSONObject moduleParams = new JSONObject(moduleParamsJson);
            // optString does not fail on absent keys; its default value is passed on to
            // MeetingSdk.init.
            String apiKey = moduleParams.optString("apiKey");
            String apiSecret = moduleParams.optString("apiSecret");
            // A missing isDebug reads as false.
            boolean isDebug = moduleParams.optBoolean("isDebug");
            MeetingSdk.init(MDApplication.getInstance(), apiKey, apiSecret, isDebug);
            JSONObject obj = new JSONObject();
            // Code 0 is sent only after MeetingSdk.init returns; an exception thrown by init skips
            // the callback.
            obj.put("code", 0);
            excuteCallback(cbId, obj.toString(), null);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param moduleParamsJson {"json":"json串"}
     */
    public void joinMeeting(String moduleParamsJson, String cbId) {
        try {
            JSONObject moduleParams = new JSONObject(moduleParamsJson);
            String joinMeetingJson = moduleParams.optString("json");
            // The state listener is set before joinMeeting so that states raised during the join
            // can reach it. Each state change answers the same cbId with the SDK's code and result
            // pair.
            MeetingSdk.getMeetingService().setMeetingStateCallback(new MeetingStateCallback() {
                @Override
                public void onMeetingSateCallback(int code, int result) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("code", code);
                        obj.put("result", result);
                    } catch (JSONException e) {
                        // The keys are constant strings and the values are ints, so this wrap
                        // exists only because put declares JSONException.
                        throw new RuntimeException(e);
                    }
                    excuteCallback(cbId, obj.toString(), null);
                }
            });
            // The inner "json" value is forwarded as a string without being parsed here.
            MeetingSdk.joinMeeting(joinMeetingJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void setMenuInvite(String moduleParamsJson, String cbId) {
        try {
            JSONObject moduleParams = new JSONObject(moduleParamsJson);
            // An absent isMenuInvite disables the invite menu, since optBoolean defaults to false.
            boolean isMenuInvite = moduleParams.optBoolean("isMenuInvite");
            MeetingSdk.getMeetingService().setMenuInviteEnable(isMenuInvite);
            JSONObject obj = new JSONObject();
            obj.put("code", 0);
            excuteCallback(cbId, obj.toString(), null);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Answers cbId more than once: code 0 as soon as the listener is registered, then code 1 on
     * every invite-menu click, using the captured cbId.
     */
    public void setMenuInviteCallback(String moduleParamsJson, String cbId) {
        try {
            //监听菜单点击
            MeetingSdk.getMeetingService().setMenuInviteCallback(new MeetingMenuCallback() {
                @Override
                public void onMenuInviteClick() {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("code", 1);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    excuteCallback(cbId, obj.toString(), null);
                }
            });
            // This immediate code 0 acknowledges registration and reaches the page before any
            // click report.
            JSONObject obj = new JSONObject();
            obj.put("code", 0);
            excuteCallback(cbId, obj.toString(), null);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }


}
