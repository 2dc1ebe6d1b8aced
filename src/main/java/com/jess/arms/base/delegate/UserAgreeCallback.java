/*
 * Declares one hook, given the Application, for setup performed once the user accepts the privacy
 * agreement.
 */
package com.jess.arms.base.delegate;

import android.app.Application;

public interface UserAgreeCallback {
    /**
     * 用户同意协议之后初始化,
     * 执行一些由用户同意隐私协议的初始化
     *
     * @param application
     */
    void initAfterUserAgree(Application application);
}
