/*
 * Holds the app configuration returned by the dispatch endpoint. Gson fills the appSecret, appId
 * and sdkUrl fields from JSON keys of the same names, and BaseRep supplies the common response
 * fields.
 */
package com.vallalor.cloudmeeting.base.api.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

/**
 * App配置
 */

public class AppConfig extends BaseRep {

    /** appSecret **/
    @SerializedName("appSecret")
    private String appSecret;
    /** appId **/
    @SerializedName("appId")
    private String appId;
    /** sdkUrl **/
    @SerializedName("sdkUrl")
    private String sdkUrl;

    /**
     * There are no setters, so each getter returns null until Gson has filled the field from a
     * response.
     */
    public String getAppSecret() {
        return appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getSdkUrl() {
        return sdkUrl;
    }
}
