package com.belvalin.ybtproduct.orderscan.data;

import java.io.Serializable;

/**
 * A pharmacy and the payment method it takes.
 */
public class StoreDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private String payMethod;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
