/*
 * Request body for the user-list and group-list calls. Paging starts at page 1 with 100 entries.
 * ContactRepository sets grp_id and usr_attr for both calls but overrides page number and size
 * only for the user list, so the group list always goes out with these defaults.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import com.google.gson.annotations.SerializedName;

/**
 * 获取联系人列表的入参实体类
 */
public class ContactPageParams {

    /**
     * pagenum
     * 第几页 1-n
     */
    @SerializedName("pagenum")
    private int pageNum = 1;

    /**
     * pagesize
     * 页大小
     */
    @SerializedName("pagesize")
    private int pageSize = 100;

    /**
     * grp_id
     * 组id
     */
    @SerializedName("grp_id")
    private int grpId;

    /**
     * usr_attr
     * 用户属性
     */
    @SerializedName("usr_attr")
    private int usrAttr;

    public int getGrpId() {
        return grpId;
    }

    public void setGrpId(int grpId) {
        this.grpId = grpId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getUsrAttr() {
        return usrAttr;
    }

    public void setUsrAttr(int usrAttr) {
        this.usrAttr = usrAttr;
    }
}
