/*
 * Lists the codes of documents removed from meeting cid, id mid, as received with
 * NotifyEventNames.REMOVE_DOCUMENT.
 */
package com.vallalor.cloudmeeting.base.api.event;

import java.io.Serializable;
import java.util.List;

/**
 * 删除会议文档
 */
public class EventDocumentRemove implements Serializable {
    /**
     * 会议号
     */
    private String cid;
    /**
     * 会议id
     */
    private long mid;
    private List<String> docCodes;

    public String getCid() {
        return cid;
    }

    /**
     * Returns the stored list itself, so changes made through it change this event's contents.
     */
    public List<String> getDocCodes() {
        return docCodes;
    }

    public long getMid() {
        return mid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDocCodes(List<String> docCodes) {
        this.docCodes = docCodes;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }
}
