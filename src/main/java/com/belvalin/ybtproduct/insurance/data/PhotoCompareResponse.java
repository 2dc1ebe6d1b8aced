package com.belvalin.ybtproduct.insurance.data;

import java.io.Serializable;

public class PhotoCompareResponse implements Serializable {

    private String token;
    private String reqId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
}
