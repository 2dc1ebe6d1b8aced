/*
 * Location upload body: the longitude sent under the key "lng", plus whatever BaseReq serializes.
 */
package com.vallalor.cloudmeeting.base.api.region.location;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

public class LocationRequest extends BaseReq {

    @SerializedName("lng")
    private String longitude;

    /**
     * The longitude is passed as a string and sent exactly as given, with no parsing.
     */
    public LocationRequest(String longitude) {
        this.longitude = longitude;
    }
}
