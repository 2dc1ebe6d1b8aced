package com.belvalin.ybtproduct.base.push;

import com.belvalin.ybtproduct.base.net.NCallback;

import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Binds the device's push registration to the logged-in account on the server, so that the
 * account's messages reach this device.
 */
public class PushHelper {

    public interface PushInterface {
        @POST("/push/v1.0/bind/{deviceId}/{registrationId}.do")
        void bindPhone(@Path("deviceId") String deviceId, @Path("registrationId") String registrationId, NCallback<String> callback);

        @POST("/push/v1.0/unbind.do")
        void unbindPhone(NCallback<String> callback);
    }
}
