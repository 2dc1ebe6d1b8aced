package com.belvalin.ybtproduct.account.data;

import java.io.Serializable;

public class LoginDto implements Serializable {

    private String name;
    private String username;
    private String reqId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
}
