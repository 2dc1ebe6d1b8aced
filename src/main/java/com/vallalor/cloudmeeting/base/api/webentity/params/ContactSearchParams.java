package com.vallalor.cloudmeeting.base.api.webentity.params;

import com.google.gson.annotations.SerializedName;

/** Params of "contact.searchUserList": a keyword and a page. */
public class ContactSearchParams {
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;

    public ContactSearchParams(String keyword, int pageNum, int pageSize) {
        this.keyword = keyword;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
