/*
 * Describes a document added to a meeting: the meeting number cid, the meeting id mid and the
 * document as a DocQueryList.DocDto. NotifyEventNames.ADD_DOCUMENT names the notification this
 * class is received with, and its getters and setters are its only behaviour.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.vallalor.cloudmeeting.base.api.document.DocQueryList;

import java.io.Serializable;

/**
 * 添加会议文档
 */
public class EventDocumentAdd implements Serializable {
    /**
     * 会议号
     */
    private String cid;
    /**
     * 会议id
     */
    private long mid;
    private DocQueryList.DocDto document;

    public String getCid() {
        return cid;
    }

    public DocQueryList.DocDto getDocument() {
        return document;
    }

    public long getMid() {
        return mid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDocument(DocQueryList.DocDto document) {
        this.document = document;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }
}
