package com.belvalin.ybtproduct.alipayverify;

/**
 * Holds the callback for Alipay's return to the app after a face verification (by its URL
 * scheme); the screen that receives the scheme calls onSchemeInvoked().
 */
public class AlpVerify {

    public interface AlpResultCallback {
        void onInvoke();
    }

    private static AlpVerify instance;
    private AlpResultCallback callback;

    public static synchronized AlpVerify getInstance() {
        if (instance == null) instance = new AlpVerify();
        return instance;
    }

    public void doRegisterAlpVerifySchemeCallback(AlpResultCallback callback) {
        this.callback = callback;
    }

    /** Runs the registered callback once. */
    public void onSchemeInvoked() {
        AlpResultCallback cb = callback;
        callback = null;
        if (cb != null) cb.onInvoke();
    }
}
