/*
 * Holds a single phone number that Gson writes under the JSON key "mobile" when this object is
 * sent as a request body.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

public class MobileBody {

    @SerializedName("mobile")
    private String mobile;

    public MobileBody(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
