/*
 * Holds the single totalCount value that Gson reads from a count response, and all three count
 * calls in ContactRepository return it wrapped in WrapRep.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import com.google.gson.annotations.SerializedName;

/**
 * 根据分组获取联系人总数的结果实体类
 */
public class ContactCount  {
    /**
     * totalCount
     * 获取联系人总数
     */
    @SerializedName("totalCount")
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
