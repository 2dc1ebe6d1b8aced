/*
 * Kinds of QR code a QrResult reports; only payment.
 */
package com.belvalin.ybtproduct.orderscan.data;

public enum QrCodeType {
    payment
}
