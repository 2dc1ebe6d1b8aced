/*
 * Paged contact-group query body. Gson sends its fields under the keys grp_id, usr_attr, pagenum
 * and pagesize.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

import com.google.gson.annotations.SerializedName;

public class ContactGroupParams {

    @SerializedName("grp_id")
    private int grpId;

    @SerializedName("usr_attr")
    private int usrAttr;

    @SerializedName("pagenum")
    private int pageNum;

    @SerializedName("pagesize")
    private int pageSize;

    /**
     * Leaves all four values at 0, so the setters must supply real values before sending.
     */
    public ContactGroupParams() {
    }

    /**
     * Arguments go in field order: group, user attribute, page number, page size.
     */
    public ContactGroupParams(int grpId, int usr_attr, int pageNum, int pageSize) {
        this.grpId = grpId;
        this.usrAttr = usr_attr;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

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
