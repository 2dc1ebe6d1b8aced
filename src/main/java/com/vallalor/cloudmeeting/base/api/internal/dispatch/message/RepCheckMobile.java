/*
 * Reply to the mobile code check. It reports through an int flag whether the number exists and
 * returns a verificationCode.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.message;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 手机号检查
 *
 */
public class RepCheckMobile extends BaseRep implements Serializable {

    @SerializedName(value = "mobileExistFlag")
    private int mobileExistFlag;
    @SerializedName(value = "verificationCode")
    private String verificationCode;

    public int getMobileExistFlag() {
        return mobileExistFlag;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * True only for a flag of exactly 1. A missing key leaves the field at 0, which gives false.
     */
    public boolean isMobileExist() {
        return mobileExistFlag == 1;
    }

}
