/*
 * Serializable reply to the resident health card signing check; the flag is a boxed Boolean, so it
 * stays null when never set.
 */
package com.belvalin.ybtproduct.ecard.data;

import java.io.Serializable;

/**
 * Description  ：居民健康卡签约检测
 */
public class IsSignableResponse implements Serializable {
    private static final long serialVersionUID = -1447941761417333692L;

    private Boolean isSignable;
    public Boolean getSignable() {
        return isSignable;
    }
    public void setSignable(Boolean signable) {
        isSignable = signable;
    }
}
