package com.belvalin.ybtproduct.orderscan.data;

import java.io.Serializable;

/**
 * The orders waiting for the person found by a scanned code.
 */
public class QrOrderResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String personId;
    private String orderId;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
