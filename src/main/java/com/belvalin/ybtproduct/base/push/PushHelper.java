package com.belvalin.ybtproduct.base.push;

import com.belvalin.ybtproduct.base.net.NCallback;

import retrofit.http.POST;
import retrofit.http.Path;

/**
 * 推送：把设备与推送注册号绑定到登录用户
 */
public class PushHelper {

    public interface PushInterface {
        /** 绑定设备与推送注册号 */
        @POST("/push/{phoneid}/0/{token}/bind.do")
        void bindPhone(@Path("phoneid") String phoneId, @Path("token") String registrationId, NCallback<String> callback);

        /** 解除绑定 */
        @POST("/push/unbind.do")
        void unbindPhone(NCallback<String> callback);
    }
}
