/*
 * Wraps a list of document entries, storing the given list reference as passed, with no copy and
 * no null check.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.base.api.document.DocQueryList;

import java.util.List;

/**
 * 文档列表的事件
 */
public class DocListEvent {
    public List<DocQueryList.DocDto> docs;

    public DocListEvent(List<DocQueryList.DocDto> docs){
        this.docs = docs;
    }
}
