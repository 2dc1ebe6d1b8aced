/*
 * Request body for the search across all contacts. It has no setters, so every search asks for
 * page 1 with a page size of 1024 and only the keyword varies.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import com.google.gson.annotations.SerializedName;

/**
 * 在全部联系人中按名称查找的入参实体类
 */
public class KeywordSearchParams {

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
    private int pageSize = 1024;

    /**
     * 关键字
     */
    @SerializedName("keyword")
    private String keyword;

    public KeywordSearchParams(String keyword) {
        this.keyword = keyword;
    }
}
