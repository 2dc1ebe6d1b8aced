package com.belvalin.ybtproduct.payment.jrcb;

import com.belvalin.ybtproduct.function.payment.payment.data.OrderType;
import com.belvalin.ybtproduct.payment.utils.PayAgent;

/**
 * 农商行微信支付。The first commit names this agent only; its SDK is not in the tree, so a payment
 * started here is never made: it answers unpaid (onPayCancel).
 */
public abstract class JnWxPayAgent extends PayAgent {

    @Override
    public void getParamsAndPay(String orderId, OrderType orderType) {
        onPayCancel(orderId);
    }

    public abstract void onPaySuccess(String resultNotes);

    public abstract void onPayToConfirm(String resultNotes);

    public abstract void onPayError(String resultNotes);

    public abstract void onPayCancel(String resultNotes);
}
