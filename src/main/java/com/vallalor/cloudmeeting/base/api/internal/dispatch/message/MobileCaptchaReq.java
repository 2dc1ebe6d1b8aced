/*
 * Adds a captureToken to the inherited mobile and buscode keys, all written into one JSON object.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.message;

import com.google.gson.annotations.SerializedName;

/**
 * 手机号验证号请求
 *
 */
public class MobileCaptchaReq extends MobileBusinessReq {
    public MobileCaptchaReq(String busCode, String mobile, String captureToken) {
        super(busCode, mobile);
        this.captureToken = captureToken;
    }
    @SerializedName("captureToken")
    private String captureToken;
}
