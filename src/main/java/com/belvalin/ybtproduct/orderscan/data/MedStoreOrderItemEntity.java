package com.belvalin.ybtproduct.orderscan.data;

import java.io.Serializable;

/**
 * One medicine of an order: name, count and unit price.
 */
public class MedStoreOrderItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String drugName;
    private double num;
    private String price;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
