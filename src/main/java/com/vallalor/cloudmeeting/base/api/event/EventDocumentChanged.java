/*
 * Signals that the current document of meeting cid, id mid, changed; its only constructor sets
 * both public fields.
 */
package com.vallalor.cloudmeeting.base.api.event;

import java.io.Serializable;

/**
 * 当前文档发生变化
 */
public class EventDocumentChanged implements Serializable {
    public String cid;
    public long mid;

    public EventDocumentChanged(String cid, long mid) {
        this.cid = cid;
        this.mid = mid;
    }
}
