package com.belvalin.ybtproduct.insurance.data;

import java.io.Serializable;

public class AgentEvent implements Serializable {

    private int requestCode;
    private int resultCode;
    private android.content.Intent data;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public android.content.Intent getData() {
        return data;
    }

    public void setData(android.content.Intent data) {
        this.data = data;
    }
}
