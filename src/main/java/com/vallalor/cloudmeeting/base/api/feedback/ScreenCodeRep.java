/*
 * Response carrying a screen code, read from the JSON key "screenCode" on top of BaseRep.
 */
package com.vallalor.cloudmeeting.base.api.feedback;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class ScreenCodeRep extends BaseRep {
    @SerializedName("screenCode")
    private String screenCode;

    /**
     * Returns null when the response had no "screenCode" key.
     */
    public String getScreenCode() {
        return screenCode;
    }

    public void setScreenCode(String screenCode) {
        this.screenCode = screenCode;
    }
}
