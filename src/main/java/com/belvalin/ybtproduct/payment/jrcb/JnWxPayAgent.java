package com.belvalin.ybtproduct.payment.jrcb;

import com.belvalin.ybtproduct.payment.utils.UnservedPayAgent;

/**
 * 农商行微信支付: a channel whose SDK is not in the tree (see UnservedPayAgent).
 */
public abstract class JnWxPayAgent extends UnservedPayAgent {
}
