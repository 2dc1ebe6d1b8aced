/*
 * Request body for creating a contact group, carrying the group name and an optional list of
 * initial friends.
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupCreateReq {
    @SerializedName("name")
    private String name;
    private List<Friend> friends;

    public GroupCreateReq(String groupName) {
        this.name = groupName;
    }

    public GroupCreateReq(String groupName, List<Friend> friendList) {
        this.name = groupName;
        friends = friendList;
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    public void setName(String name) {
        this.name = name;
    }
}
