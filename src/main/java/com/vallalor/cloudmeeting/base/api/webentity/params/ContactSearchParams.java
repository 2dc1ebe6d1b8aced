package com.vallalor.cloudmeeting.base.api.webentity.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** contact.searchUserList parameters: the text to find and the page. */
public class ContactSearchParams implements Serializable {
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("pageSize")
    private int pageSize;

    public ContactSearchParams(String keyword, int pageNo, int pageSize) {
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
