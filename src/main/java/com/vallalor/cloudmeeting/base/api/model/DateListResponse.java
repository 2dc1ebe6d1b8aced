/*
 * Extends BaseRep with the date key, a list of strings kept exactly as sent. No date parsing
 * happens here, and an absent key leaves the list null.
 */
package com.vallalor.cloudmeeting.base.api.model;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DateListResponse extends BaseRep {

    @SerializedName(value = "date")
    private List<String> date;

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }
}
