package com.vallalor.cloudmeeting.base.api.region.live;

import com.google.gson.annotations.SerializedName;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;

/** Result of "live.getAddres". */
public class RepLiveAddress extends BaseRep {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
