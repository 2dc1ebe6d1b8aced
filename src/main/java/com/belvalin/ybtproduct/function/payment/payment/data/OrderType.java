package com.belvalin.ybtproduct.function.payment.payment.data;

/**
 * The kind of an order to pay, as it goes in request paths.
 */
public enum OrderType {
    register, clinic, medicine, prepay
}
