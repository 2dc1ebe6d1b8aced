package com.belvalin.ybtproduct.insurance.data;

import java.io.Serializable;

public class PhotoCompareResultResponse implements Serializable {

    private int result;
    private String reqId;
    private String reason;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
