/*
 * Wraps one query result value, stored as passed; null is not rejected.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

/**
 * 查询结果的事件
 */
public class QueryResultEvent {
    public CtsiConstants.QResult result;

    public QueryResultEvent(CtsiConstants.QResult result){
        this.result = result;
    }
}
