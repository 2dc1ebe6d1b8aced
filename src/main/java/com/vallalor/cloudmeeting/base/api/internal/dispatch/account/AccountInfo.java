/*
 * Response model for getAccountInfo, extending BaseRep. Gson fills each public field from the JSON
 * key in its annotation, and leaves null, or 0 for payType, when a key is absent.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

/**
 * 当前用户信息
 */
public class AccountInfo extends BaseRep {

    /**
     * 手机号
     */
    @SerializedName("mobile")
    public String mobile;
    /**
     * 邮箱
     */
    @SerializedName("email")
    public String email;
    /**
     * 用户类型
     */
    @SerializedName("payType")
    public int payType;
    /**
     * 用户名称
     */
    @SerializedName("name")
    public String name;

    @SerializedName("captureToken")
    public String captureToken;
}
