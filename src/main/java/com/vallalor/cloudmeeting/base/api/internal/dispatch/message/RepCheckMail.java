/*
 * Reply to the email code check. It reports through an int flag whether the address exists and
 * returns a verificationCode.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.message;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 邮箱检查
 *
 */
public class RepCheckMail extends BaseRep implements Serializable {

    @SerializedName(value = "emailExistFlag")
    private int emailExistFlag;
    @SerializedName(value = "verificationCode")
    private String verificationCode;

    public int getEmailExistFlag() {
        return emailExistFlag;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * Only a flag of exactly 1 counts as existing. A 0, any other value, or a missing key, which
     * reads as 0, gives false.
     */
    public boolean isEmailExist() {
        return emailExistFlag == 1;
    }

}
