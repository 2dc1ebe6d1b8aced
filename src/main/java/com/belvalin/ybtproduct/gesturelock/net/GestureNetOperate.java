package com.belvalin.ybtproduct.gesturelock.net;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.function.account.data.LoginResponseData;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Gesture endpoints: the gesture travels RSA-encrypted, with the device id.
 */
public interface GestureNetOperate {

    @FormUrlEncoded
    @POST("/gesture/v1.0/login.action")
    void gestureLogin(@Field("username") String username, @Field("gesture") String gesture,
                      @Field("deviceId") String deviceId, NCallback<LoginResponseData> cb);

    /** Saves the gesture of the logged-in user (token cookie) for this device. */
    @FormUrlEncoded
    @POST("/gesture/v1.0/save.do")
    void saveGesture(@Field("gesture") String gesture, @Field("deviceId") String deviceId, NCallback<String> cb);

    /** Checks the logged-in user's login password (token cookie) before the gesture is changed. */
    @FormUrlEncoded
    @POST("/login/v1.0/verifyPassword.do")
    void verifyPassword(@Field("password") String password, NCallback<String> cb);
}
