/*
 * Paged friend response that carries its own code and message instead of extending BaseRep. It
 * also holds totalCount and the current page of friends under "data".
 */
package com.vallalor.cloudmeeting.base.api.contacts.page;

import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageDataRep {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * This is null if the response omits data. getData returns the list as held, without copying
     * it.
     */
    @SerializedName("data")
    private List<Friend> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<Friend> data) {
        this.data = data;
    }

    public List<Friend> getData() {
        return data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
