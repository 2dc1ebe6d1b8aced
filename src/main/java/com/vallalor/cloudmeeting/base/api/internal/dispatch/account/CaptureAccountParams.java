/*
 * Adds a captureToken to the inherited account, so Gson writes both keys into one body.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

public class CaptureAccountParams extends AccountParams {

    public CaptureAccountParams(String account, String captureToken) {
        super(account);
        this.captureToken = captureToken;
    }

    /**
     * Has no getter, so its only way out of the object is serialization.
     */
    @SerializedName("captureToken")
    private String captureToken;



}
