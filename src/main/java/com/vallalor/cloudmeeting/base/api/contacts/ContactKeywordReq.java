/*
 * Keyword request sent by getContactPair. Neither paging field has a setter, so every request
 * sends pagenum 1 and pagesize 100.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.google.gson.annotations.SerializedName;

public class ContactKeywordReq {

    @SerializedName("keyword")
    private String  keyword;
    @SerializedName("pagesize")
    private int pagesize =100;
    @SerializedName("pagenum")
    private int pagenum=1;

    public ContactKeywordReq(String keyword) {
        this.keyword = keyword;
    }
}
