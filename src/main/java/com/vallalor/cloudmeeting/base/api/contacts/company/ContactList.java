/*
 * Response shape shared by the user-list and group-list calls, carrying groups, users and a total
 * count. MemberPagingSource reads groups from a group-list response and users from a user-list
 * response. On a first combined page it copies the groups of one response into the other through
 * setGroups.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 根据分组获取联系人列表的结果实体类
 */

public class ContactList {

    /**
     * 获取组
     */
    @SerializedName("groups")
    private List<MemberBean.MemberItem> groups;

    public List<MemberBean.MemberItem> getGroups() {
        return groups;
    }

    public void setGroups(List<MemberBean.MemberItem> groups) {
        this.groups = groups;
    }

    /**
     * totalCount
     * 获取联系人总数
     */
    @SerializedName("totalCount")
    private int totalCount;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * users
     * 获取用户
     */
    @SerializedName("users")
    private List<MemberBean.UserBean> users;

    public void setUsers(List<MemberBean.UserBean> users) {
        this.users = users;
    }

    public List<MemberBean.UserBean> getUsers() {
        return users;
    }

}
