/*
 * Response model adding one public int, read from the "totalCount" key, to BaseRep; it is 0 when
 * the key is absent.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepRepeatPeriodCount extends BaseRep implements Serializable {
    //总次数
    @SerializedName("totalCount")
    public int totalCount;
}
