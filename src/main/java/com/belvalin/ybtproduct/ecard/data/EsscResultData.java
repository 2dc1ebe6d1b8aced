package com.belvalin.ybtproduct.ecard.data;

import java.io.Serializable;

public class EsscResultData implements Serializable {

    private String signNo;
    private String actionType;

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
