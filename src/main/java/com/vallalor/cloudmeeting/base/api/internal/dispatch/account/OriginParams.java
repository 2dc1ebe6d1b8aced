/*
 * Body carrying one long under the key origin, set only by the constructor and with no accessor.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

public class OriginParams {

    public OriginParams(long origin) {
        this.origin = origin;
    }

    @SerializedName("origin")
    private long origin;


}
