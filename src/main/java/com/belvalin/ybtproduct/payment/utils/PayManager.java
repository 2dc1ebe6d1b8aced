/*
 * Routes payments through a single static PayAgent. startPay stores the agent and asks it to fetch
 * parameters and pay. Later, callback maps a result code to that agent's success, confirm, error
 * or cancel hook and then clears it. Calling cancel drops the agent without notifying it. All
 * state is static, so the singleton instance holds no data of its own.
 */
package com.belvalin.ybtproduct.payment.utils;

import android.content.Context;

import com.belvalin.ybtproduct.function.payment.payment.data.OrderType;
import com.belvalin.ybtproduct.payment.icbc.IcbcPayAgent;
import com.belvalin.ybtproduct.payment.jrcb.JnWxPayAgent;
import com.belvalin.ybtproduct.payment.uppay.UppayAgent;
import com.belvalin.ybtproduct.payment.wechat.WechatPayAgent;

/**
 * 支付管理类
 */

public class PayManager {

    private PayManager() {
    }

    /**
     * Lazily created singleton; the payment methods are static and never use it.
     */
    private static PayManager instance = null;
    /**
     * Agent of the payment in progress; set by startPay, cleared by callback and cancel.
     */
    private static PayAgent staticAgent;

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动支付工具
     */
    public static void startPay(String orderId, OrderType orderType, PayAgent payAgent) {
        // A null payAgent reuses the stored agent, e.g. a retry after a failed start, provided
        // callback or cancel has not cleared it since.
        PayManager.staticAgent = payAgent == null ? PayManager.staticAgent : payAgent;
        PayManager.staticAgent.getParamsAndPay(orderId, orderType);
    }

    /**
     * 支付回调结果
     */
    public static final int PAY_RESULT_SUCCESS = 0;
    public static final int PAY_RESULT_CONFIRM = 1;
    public static final int PAY_RESULT_ERROR = 2;
    public static final int PAY_RESULT_CANCEL = 3;

    /**
     * 静态代理实例
     */
    public static PayAgent getAgent() {
        return staticAgent;
    }

    /**
     * @param result      处理结果
     * @param resultNotes 描述
     */
    public static void callback(Context context, int result, String resultNotes) {
        // With no agent stored (never started, already called back or cancelled) the result is
        // ignored.
        if (staticAgent == null) {
            return;
        }
        switch (result) {
            case PAY_RESULT_SUCCESS:
                // Only the four known agent types get a hook call; any other PayAgent subclass is
                // not notified but is still cleared below.
                if (staticAgent instanceof IcbcPayAgent) {
                    ((IcbcPayAgent) staticAgent).onPaySuccess(resultNotes);
                } else if (staticAgent instanceof UppayAgent) {
                    ((UppayAgent) staticAgent).onPaySuccess(resultNotes);
                } else if (staticAgent instanceof WechatPayAgent) {
                    ((WechatPayAgent) staticAgent).onPaySuccess(resultNotes);
                }else if (staticAgent instanceof JnWxPayAgent) {
                    ((JnWxPayAgent) staticAgent).onPaySuccess(resultNotes);
                }

                break;
            case PAY_RESULT_CONFIRM:
                if (staticAgent instanceof IcbcPayAgent) {
                    ((IcbcPayAgent) staticAgent).onPayToConfirm(resultNotes);
                } else if (staticAgent instanceof UppayAgent) {
                    ((UppayAgent) staticAgent).onPayToConfirm(resultNotes);
                } else if (staticAgent instanceof WechatPayAgent) {
                    ((WechatPayAgent) staticAgent).onPayToConfirm(resultNotes);
                }else if (staticAgent instanceof JnWxPayAgent) {
                    ((JnWxPayAgent) staticAgent).onPayToConfirm(resultNotes);
                }

                break;
            case PAY_RESULT_ERROR:
                if (staticAgent instanceof IcbcPayAgent) {
                    ((IcbcPayAgent) staticAgent).onPayError(resultNotes);
                } else if (staticAgent instanceof UppayAgent) {
                    ((UppayAgent) staticAgent).onPayError(resultNotes);
                } else if (staticAgent instanceof WechatPayAgent) {
                    ((WechatPayAgent) staticAgent).onPayError(resultNotes);
                }else if (staticAgent instanceof JnWxPayAgent) {
                    ((JnWxPayAgent) staticAgent).onPayError(resultNotes);
                }

                break;
            case PAY_RESULT_CANCEL:
                if (staticAgent instanceof IcbcPayAgent) {
                    ((IcbcPayAgent) staticAgent).onPayCancel(resultNotes);
                } else if (staticAgent instanceof UppayAgent) {
                    ((UppayAgent) staticAgent).onPayCancel(resultNotes);
                } else if (staticAgent instanceof WechatPayAgent) {
                    ((WechatPayAgent) staticAgent).onPayCancel(resultNotes);
                }else if (staticAgent instanceof JnWxPayAgent) {
                    ((JnWxPayAgent) staticAgent).onPayCancel(resultNotes);
                }

                break;
            default:
                break;
        }
        // Cleared for every result code, including unknown ones, so a second callback for the same
        // payment is ignored.
        staticAgent = null;
    }

    /**
     * Drops the stored agent so a later callback reaches no one.
     */
    public static void cancel() {
        staticAgent = null;
    }
}
