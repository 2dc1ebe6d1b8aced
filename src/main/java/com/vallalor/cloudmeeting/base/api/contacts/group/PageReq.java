/*
 * Paging request with no constructor and no setters, so every instance built in code asks for page
 * 1 with 1000 items.
 */
package com.vallalor.cloudmeeting.base.api.contacts.group;

import com.google.gson.annotations.SerializedName;

public class PageReq {
    @SerializedName("pagenum")
    private int pageNum = 1;
    @SerializedName("pagesize")
    private int pageSize = 1000;
}
