package com.belvalin.ybtproduct.ecard.data;

import java.io.Serializable;

public class ValidRequest implements Serializable {

    private String signNo;

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }
}
