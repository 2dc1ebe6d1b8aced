package com.belvalin.ybtproduct.payment.utils;

import com.belvalin.ybtproduct.function.payment.payment.data.OrderType;

/**
 * A payment channel known only by its agent class (PayManager tells the channels apart by it);
 * the channel's SDK is not in the tree, so a payment started here is never made: it answers
 * unpaid (onPayCancel).
 */
public abstract class UnservedPayAgent extends PayAgent {

    @Override
    public void getParamsAndPay(String orderId, OrderType orderType) {
        onPayCancel(orderId);
    }

    public abstract void onPaySuccess(String resultNotes);

    public abstract void onPayToConfirm(String resultNotes);

    public abstract void onPayError(String resultNotes);

    public abstract void onPayCancel(String resultNotes);
}
