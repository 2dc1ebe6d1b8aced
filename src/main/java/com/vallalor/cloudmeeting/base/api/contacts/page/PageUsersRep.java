/*
 * Same shape as PageDataRep, except that the friends come from the JSON key "users". Code, message
 * and totalCount are parsed directly here rather than through BaseRep.
 */
package com.vallalor.cloudmeeting.base.api.contacts.page;

import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageUsersRep {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * Only this key differs from PageDataRep, so the two classes cannot stand in for each other
     * when parsing one response.
     */
    @SerializedName("users")
    private List<Friend> users;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUsers(List<Friend> users) {
        this.users = users;
    }

    public String getMessage() {
        return message;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Friend> getUsers() {
        return users;
    }
}
