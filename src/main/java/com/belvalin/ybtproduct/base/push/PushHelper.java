package com.belvalin.ybtproduct.base.push;

import com.belvalin.ybtproduct.base.net.NCallback;

import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Binds this device's push registration id to the logged-in user (token cookie) on the app's
 * server, and drops the binding at logout.
 */
public class PushHelper {

    public interface PushInterface {
        @POST("/push/v1.0/bind/{deviceId}/{registrationId}.do")
        void bindPhone(@Path("deviceId") String deviceId, @Path("registrationId") String registrationId, NCallback<String> cb);

        @POST("/push/v1.0/unbind.do")
        void unbindPhone(NCallback<String> cb);
    }
}
