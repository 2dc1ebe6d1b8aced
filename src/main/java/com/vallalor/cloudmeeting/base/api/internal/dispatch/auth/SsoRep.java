/*
 * Response of getSsoTicket: a nested "data" object carries the single sign-on ticket, a business
 * URL and its description, each mapped from its own JSON key.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class SsoRep extends BaseRep {

    @SerializedName("data")
    private SsoData data;

    /**
     * Null when the response lacks "data", so check it before reading the ticket.
     */
    public SsoData getData() {
        return data;
    }

    public void setData(SsoData data) {
        this.data = data;
    }

    public static class SsoData {

        /**
         * The Java name differs from the wire key "ssoTK"; renaming the field is harmless, but
         * changing the annotation breaks decoding.
         */
        @SerializedName("ssoTK")
        private String ssoToken;

        @SerializedName("bizURL")
        private String bizUrl;
        @SerializedName("bizDesc")
        private String bizDesc;

        public String getBizDesc() {
            return bizDesc;
        }

        public void setBizDesc(String bizDesc) {
            this.bizDesc = bizDesc;
        }

        public String getBizUrl() {
            return bizUrl;
        }

        public void setBizUrl(String bizUrl) {
            this.bizUrl = bizUrl;
        }

        public String getSsoToken() {
            return ssoToken;
        }

        public void setSsoToken(String ssoToken) {
            this.ssoToken = ssoToken;
        }
    }
}
