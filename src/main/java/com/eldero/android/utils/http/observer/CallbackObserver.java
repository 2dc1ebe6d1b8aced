package com.eldero.android.utils.http.observer;

import com.eldero.android.utils.http.callback.RequestCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/** hands an Rx result to a RequestCallBack: HTTP errors with their status, others as -1 */
public class CallbackObserver<T> implements Observer<T> {
    protected RequestCallBack<T> callBack;

    public CallbackObserver(RequestCallBack<T> requestCallBack) {
        this.callBack = requestCallBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (callBack != null) callBack.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (callBack == null) return;
        if (e instanceof HttpException) {
            callBack.onFail(((HttpException) e).code(), e.getMessage());
        } else {
            callBack.onFail(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }
}
