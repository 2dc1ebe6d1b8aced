/*
 * Paged request for the contact list calls. pgid is a boxed Integer, so a caller can pass null.
 * The defaults of pagesize 50 and pagenum 1 can be overridden through setPagesize and setPagenum.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.google.gson.annotations.SerializedName;

public class ContactPageReq {

    @SerializedName("pgid")
    private Integer pgid;
    @SerializedName("pagesize")
    private int pagesize = 50;
    @SerializedName("pagenum")
    private int pagenum = 1;

    public ContactPageReq(Integer pgid) {
        this.pgid = pgid;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }
}
