/*
 * Request body for DispatchApi.queryNoticePage, asking for one page of messages of a given type
 * for a given nid. Gson writes pagenum and pagesize under their all-lowercase keys.
 */
package com.vallalor.cloudmeeting.base.api.notice;

import com.google.gson.annotations.SerializedName;

public class NoticePageReq {
    @SerializedName("msgType")
    private String msgType;
    /**
     * Both page values are primitive ints, so both are always sent, even when they are 0.
     */
    @SerializedName("pagenum")
    private int pagenum;
    @SerializedName("pagesize")
    private int pagesize;
    @SerializedName("nid")
    private String nid;

    /**
     * The arguments come in the order nid, msgType, pagenum, pagesize, which differs from the
     * field order. Swapping the two int arguments still compiles, for example (nid, type, 20, 1)
     * in place of (nid, type, 1, 20), but it asks for the wrong page.
     */
    public NoticePageReq(String nid, String msgType, int pagenum, int pagesize){
        this.nid = nid;
        this.msgType = msgType;
        this.pagenum = pagenum;
        this.pagesize = pagesize;

    }

    public String getMsgType() {
        return msgType;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getNid() {
        return nid;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public int getPagenum() {
        return pagenum;
    }

    public int getPagesize() {
        return pagesize;
    }
}
