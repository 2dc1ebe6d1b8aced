/*
 * Response for one group's details. Gson fills the group name from "name" and its members from the
 * JSON array "data", alongside whatever BaseRep maps.
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 群通讯录详情 ，返回群名称和群通讯录成员信息
 * {@code POST} client/dispatch
 */
public class GroupDetailRep extends BaseRep {
    @SerializedName("name")
    private String name;
    /**
     * Members arrive under the generic key data, not friends. The field can be renamed freely, but
     * the annotation must stay data to match the response.
     */
    @SerializedName("data")
    private List<Friend> friends;

    public List<Friend> getFriends() {
        return friends;
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
