/*
 * Throwable that carries a server error bean, using the bean's message as its own and exposing the
 * bean and its code.
 */
package com.vallalor.cloudmeeting.base.api;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;

/**
 * 异常类
 */
public class ApiException extends Throwable {

    private static final long serialVersionUID = 1160326918656428703L;
    private WrapRep.ErrorBean mErrorBean;

    /**
     * errorBean must be non-null, since its message is read before anything else.
     */
    public ApiException(WrapRep.ErrorBean errorBean) {
        super(errorBean.getMessage());
        this.mErrorBean = errorBean;

    }
    public int getCode() {
        return mErrorBean.getCode();
    }

    public WrapRep.ErrorBean getErrorBean(){
        return mErrorBean;
    }
}
