package com.belvalin.ybtproduct.orderscan.data;

import java.io.Serializable;
import java.util.List;

/**
 * A medicine order of a pharmacy, as a scanned code names it.
 */
public class MedStoreOrderEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String orderNo;
    private String storeName;
    private String personId;
    private String totalPrice;
    private int status;
    private List<MedStoreOrderItemEntity> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MedStoreOrderItemEntity> getItems() {
        return items;
    }

    public void setItems(List<MedStoreOrderItemEntity> items) {
        this.items = items;
    }
}
