package com.belvalin.ybtproduct.payment.icbc;

import com.belvalin.ybtproduct.payment.utils.UnservedPayAgent;

/**
 * 工商银行支付: a channel whose SDK is not in the tree (see UnservedPayAgent).
 */
public abstract class IcbcPayAgent extends UnservedPayAgent {
}
