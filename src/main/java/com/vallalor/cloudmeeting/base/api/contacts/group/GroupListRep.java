/*
 * Response listing contact groups. Gson maps the JSON array "data" onto Group objects, and groups
 * stays null if that key is absent.
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 群通讯录列表获取
 * {@code POST} client/dispatch
 */
public class GroupListRep extends BaseRep {
    @SerializedName("data")
    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }
}
