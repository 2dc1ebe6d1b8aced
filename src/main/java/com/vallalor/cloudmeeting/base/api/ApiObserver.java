/*
 * Base RxJava observer for wrapped API responses. It closes the optional loading view on every
 * event, passes results to onSuccess and server error beans to onApiError, and sorts thrown errors
 * into API, network and other failures. In onNext the error bean is checked first, and the result
 * is used only when there is none.
 */
package com.vallalor.cloudmeeting.base.api;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import pub.ydl.android.base.ILoading;
import pub.ydl.android.util.ToastUtil;

import retrofit2.HttpException;

/**
 * 所有请求的基类
 */
public abstract class ApiObserver<T extends BaseRep> implements Observer<WrapRep<T>> {

    private ILoading loading;

    public ApiObserver(){
    }

    public ApiObserver(ILoading loading){
        this.loading = loading;
    }

    /**
     * Runs on the onNext, onComplete and onError paths, so the loading view is closed on every
     * emission and on failure.
     */
    private void dismissLoading(){
        if(loading != null){
            loading.dismissLoading();
        }
    }

    public abstract void onSuccess(T resp);

    public abstract void onApiError(WrapRep.ErrorBean errorBean);

    /**
     * The Disposable is ignored, so this class keeps no handle for cancelling the request.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(WrapRep<T> tWrapRep) {
        dismissLoading();
        WrapRep.ErrorBean errorBean = tWrapRep.getError();
        if(errorBean != null){
            // Errors with code 1136 or 1109 are dropped quietly: neither onApiError nor onSuccess
            // runs for them.
            if(errorBean.getCode() != ErrorCodes.ERROR_CODE_1136
                    && errorBean.getCode() != ErrorCodes.ERROR_CODE_1109) {
                onApiError(errorBean);
            }
        } else {
            // The result is passed on without a null check.
            onSuccess(tWrapRep.getResult());
        }
    }

    /**
     * Default only prints the stack trace; subclasses override it to report other failures.
     */
    protected void onOtherError(Throwable e) {
        e.printStackTrace();
    }

    protected void showNetError(){
        ToastUtil.showShortToast(ArmsUtils.getString(
                AppManager.getAppManager().getApplication(), R.string.net_error_message));
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if(e instanceof ApiException){
            ApiException exception = (ApiException) e;
            // Unlike onNext, this path does not filter codes 1136 and 1109.
            onApiError(exception.getErrorBean());
        } else if (e instanceof HttpException
                || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException
                || e instanceof SocketException
                || e instanceof SSLHandshakeException) {
            // HTTP status errors and DNS, socket, timeout or TLS handshake failures all show the
            // same short toast.
            showNetError();
        } else {
            onOtherError(e);
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }
}
