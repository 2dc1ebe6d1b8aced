/*
 * Extends BaseRep with two lists of UsersBean, one from the groups key and one from the users key,
 * plus a totalCount.
 */
package com.vallalor.cloudmeeting.base.api.model;

import com.vallalor.cloudmeeting.base.api.webentity.response.body.UsersBean;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserGroupsResponse extends BaseRep {

    /**
     * Groups and users share the UsersBean type, so the only way to tell an element's kind is the
     * list it came from.
     */
    @SerializedName(value = "groups")
    private List<UsersBean> groups;

    @SerializedName(value = "users")
    private List<UsersBean> users;

    /**
     * totalCount is a separate key and is not derived from either list's size.
     */
    @SerializedName(value = "totalCount")
    private int totalCount;


    public List<UsersBean> getGroups() {
        return groups;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setGroups(List<UsersBean> groups) {
        this.groups = groups;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public List<UsersBean> getUsers() {
        return users;
    }
}
