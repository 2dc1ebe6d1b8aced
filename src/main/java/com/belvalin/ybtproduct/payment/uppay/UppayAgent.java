package com.belvalin.ybtproduct.payment.uppay;

import com.belvalin.ybtproduct.payment.utils.UnservedPayAgent;

/**
 * 银联支付: a channel whose SDK is not in the tree (see UnservedPayAgent).
 */
public abstract class UppayAgent extends UnservedPayAgent {
}
