package com.belvalin.ybtproduct.base.ui.captcha.widget;

import com.belvalin.ybtproduct.base.net.NCallback;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The slider captcha of the app's server: get gives {token, gapX}; check takes {token, pointX}
 * and gives {captchaVerification}, which the SMS request then carries.
 */
public interface CaptchaNetOperate {

    @POST("/captcha/get")
    void get(@Body Map<String, String> body, NCallback<Map<String, String>> cb);

    @POST("/captcha/check")
    void check(@Body Map<String, String> body, NCallback<Map<String, String>> cb);
}
