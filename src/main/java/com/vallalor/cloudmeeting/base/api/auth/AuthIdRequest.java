/*
 * Request body for the skey call. It is serialized to a single "id" key.
 */
package com.vallalor.cloudmeeting.base.api.auth;

import com.google.gson.annotations.SerializedName;

/**
 * 鉴权获取验证Key
 *
 */

public class AuthIdRequest {

    /**
     * The id starts at a fixed default, and that value is sent unless setId replaces it first.
     */
    @SerializedName("id")
    private String id = "123456";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
