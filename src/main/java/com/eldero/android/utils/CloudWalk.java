package com.eldero.android.utils;

import android.app.Activity;

import com.cloudwalk.live.CwLiveSdk;
import com.eldero.android.cloudwalk.CloudWalkApi;
import com.eldero.android.utils.http.callback.RequestCallBack;

/**
 * CloudWalk face checks: the SDK takes a live capture, the gateway checks it against the token
 * (or the user code it issued for name + certificate).
 */
public class CloudWalk {
    private static final CloudWalk INSTANCE = new CloudWalk();

    public static CloudWalk getInstance() {
        return INSTANCE;
    }

    public void getUserCode(String name, String idCard, String mobile, String paperType, CloudWalkApi.CloudWalkUserCodeCallback callback) {
        CloudWalkApi.getUserCode(name, idCard, mobile, paperType, callback);
    }

    /** live capture, then the gateway's check of it under appId / token */
    public void startLiveNew(Activity activity, String appId, String token, String tokenType, String from,
                             CloudWalkApi.CloudWalkLiveCallback callback) {
        CwLiveSdk.startLive(activity, new CwLiveSdk.LiveCallback() {
            @Override
            public void onCaptured(String imageBase64) {
                CloudWalkApi.faceAuth(appId, token, tokenType, imageBase64, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onResult("认证成功", true, token, imageBase64, data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onResult(errMsg, false, token, imageBase64, from);
                    }
                });
            }

            @Override
            public void onCancel(String reason) {
                callback.onResult(reason, false, token, "", from);
            }
        });
    }

    /** for a person: a user code from the gateway first, then the live check under it */
    public void startLiveNew(Activity activity, String orderNo, String name, String idCard, String mobile, String tokenType,
                             CloudWalkApi.CloudWalkLiveCallback callback) {
        startForPerson(activity, orderNo, name, idCard, "1", mobile, tokenType, callback);
    }

    public void startLiveMultiType(Activity activity, String orderNo, String name, String idCard, String paperType, String mobile,
                                   CloudWalkApi.CloudWalkLiveCallback callback) {
        startForPerson(activity, orderNo, name, idCard, paperType, mobile, "1", callback);
    }

    private void startForPerson(Activity activity, String orderNo, String name, String idCard, String paperType, String mobile,
                                String tokenType, CloudWalkApi.CloudWalkLiveCallback callback) {
        getUserCode(name, idCard, mobile, paperType, new CloudWalkApi.CloudWalkUserCodeCallback() {
            @Override
            public void onSuccess(String user_name, String user_code) {
                startLiveNew(activity, Constant.FACE_APPID, user_code, tokenType, orderNo, callback);
            }

            @Override
            public void onFail(String error) {
                callback.onResult(error, false, "", "", orderNo);
            }
        });
    }
}
