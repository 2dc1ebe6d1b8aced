/*
 * Deprecated request payload serialized as a single id field, which keeps a fixed default until
 * setId replaces it.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class DeviceIdentity {

    @SerializedName("id")
    private String id = "123456";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
