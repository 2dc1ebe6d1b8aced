/*
 * Base type for payment channels that fetch parameters and start payment for an order.
 */
package com.belvalin.ybtproduct.payment.utils;

import com.belvalin.ybtproduct.function.payment.payment.data.OrderType;

public abstract class PayAgent {

    public abstract void getParamsAndPay(String orderId, OrderType orderType);


}
