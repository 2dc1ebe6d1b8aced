/*
 * Extends BaseRep with a single totalCount, which is parsed from its JSON key and left at 0 when
 * that key is absent.
 */
package com.vallalor.cloudmeeting.base.api.model;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class TotalCountResponse extends BaseRep {

    @SerializedName(value = "totalCount")
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
