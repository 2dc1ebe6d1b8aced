package com.belvalin.ybtproduct.account.data;

import java.io.Serializable;

public class Cancellation implements Serializable {

    private String faceToken;

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }
}
