/*
 * Response model whose data object carries an access token, an expiry value and a URL; Gson fills
 * it from the JSON, and callers read it through getData().
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.feedback;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepGetRoomsFeedBackQrCode extends BaseRep {
    @SerializedName("data")
    private Data data;

    /**
     * Null when the response JSON has no data key.
     */
    public Data getData() {
        return data;
    }

    /**
     * Serializable on its own, so the payload can be stored or passed without the enclosing
     * response.
     */
    public static class Data implements Serializable {
        @SerializedName("accessToken")
        private String accessToken;

        @SerializedName("expires")
        private long expires;


        @SerializedName("url")
        private String url;

        public String getAccessToken() {
            return accessToken;
        }

        public long getExpires() {
            return expires;
        }

        public String getUrl() {
            return url;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setExpires(long expires) {
            this.expires = expires;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
