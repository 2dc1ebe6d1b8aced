/*
 * Serializable result of queryCode, describing what a scanned QR code refers to: its code type,
 * the order type, a default payment method number and the store order itself. Fields are plain and
 * unchecked, so the references stay null and the int stays 0 until set.
 */
package com.belvalin.ybtproduct.orderscan.data;

import com.belvalin.ybtproduct.function.payment.payment.data.OrderType;

import java.io.Serializable;

public class QrResult implements Serializable {
    private static final long serialVersionUID = -5192511752602177930L;

    private QrCodeType qrCodeType;
    private OrderType orderType;
    /**
     * Kept as an int, while bindMember takes the payment method as a string path segment, so the
     * value needs converting there.
     */
    private int defaultPaymentMethod;
    private MedStoreOrderEntity medStoreOrderEntity;

    public QrCodeType getQrCodeType() {
        return qrCodeType;
    }

    public void setQrCodeType(QrCodeType qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public int getDefaultPaymentMethod() {
        return defaultPaymentMethod;
    }

    public void setDefaultPaymentMethod(int defaultPaymentMethod) {
        this.defaultPaymentMethod = defaultPaymentMethod;
    }

    public MedStoreOrderEntity getMedStoreOrderEntity() {
        return medStoreOrderEntity;
    }

    public void setMedStoreOrderEntity(MedStoreOrderEntity medStoreOrderEntity) {
        this.medStoreOrderEntity = medStoreOrderEntity;
    }
}
