/*
 * Response of getCloudPanAccessToken: an access token and an API URL sit in a nested "data" object
 * that Gson decodes into DataBean.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepCloudPanAccessToken extends BaseRep {

    @SerializedName("data")
    private DataBean data;

    /**
     * Returns null when the response has no "data" object, so check it before reading the token.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable so the token and URL pair can be kept or passed on with Java
     * serialization apart from the outer response.
     */
    public static class DataBean implements Serializable {

        @SerializedName("accessToken")
        private String accessToken;
        @SerializedName("apiURL")
        private String apiURL;

        public String getAccessToken() {
            return accessToken;
        }

        public String getApiURL() {
            return apiURL;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setApiURL(String apiURL) {
            this.apiURL = apiURL;
        }
    }
}
