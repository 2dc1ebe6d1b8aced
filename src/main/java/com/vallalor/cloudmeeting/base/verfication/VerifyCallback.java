package com.vallalor.cloudmeeting.base.verfication;

/**
 * @Class: VerifyCallback
 * @Description: 验证结果的回调接口
 */
public interface VerifyCallback {
    /**
     * On success, data is set and error is null. On failure, data is null and error holds the
     * message.
     */
    void onResult(boolean success, String data, String error);
    default void onSkipped(){
       // 默认实现，子类非必需实现

    }
}
