/*
 * Base observer for LiveData-wrapped API calls that sorts each response into a success result, a
 * server-reported error or a transport failure, and sends each to a hook that subclasses
 * implement. onData unwraps the WrapRep: a result goes to the abstract onData(T) and an error goes
 * to onErrorData. Three session error codes are the exception: outside a meeting they instead
 * broadcast an EventOnline through EventBusManager. Transport failures and failed responses end in
 * onError, which shows a toast and then calls the overridable onErrorApi.
 */
package com.vallalor.cloudmeeting.base.module_http;

import android.app.Activity;
import android.app.Application;

import app.tracking.BuriedPointTracker;
import com.jess.arms.integration.EventBusManager;

import com.vallalor.cloudmeeting.base.api.ErrorCodes;
import com.vallalor.cloudmeeting.base.api.event.EventOnline;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

import pub.ydl.android.Log;
import pub.ydl.android.module.network.retrofit.livedata.observer.LiveDataObserver;
import pub.ydl.android.module.network.retrofit.response.ApiResponse;
import pub.ydl.android.module.network.retrofit.response.ErrorApiResponse;
import pub.ydl.android.util.ToastUtil;

import retrofit2.HttpException;

/**
 * MVVM观察webservice数据改变。
 */
public abstract class MyObserver<T> extends LiveDataObserver<ApiResponse<WrapRep<T>>> {

    /**
     * A non-null error takes priority; the result is delivered only when getError() returns null.
     */
    @Override
    public void onData(ApiResponse<WrapRep<T>> data) {
        WrapRep<T> wrapRep = data.getData();
        if (wrapRep.getError() != null) {
            BaseRep errorBaseRep = wrapRep.getError();
            // For any of these three codes the posted EventOnline always carries ERROR_CODE_1136,
            // whichever code arrived, together with the server's message.
            if (errorBaseRep.getCode() == ErrorCodes.ERROR_CODE_1109
                    || errorBaseRep.getCode() == ErrorCodes.ERROR_CODE_1136
                    || errorBaseRep.getCode() == ErrorCodes.ERROR_CODE_1068) {

                // While the meeting screen is open, the error goes to the subclass instead of
                // being broadcast.
                if (isInMeeting()) {
                    onErrorData(wrapRep.getError());
                } else {
                   Log.e("退出登录==========>"+errorBaseRep.getMessage());
                    EventBusManager.getInstance().post(new EventOnline(ErrorCodes.ERROR_CODE_1136, errorBaseRep.getMessage()));
                }
            } else {
                onErrorData(wrapRep.getError());
            }
        } else {
            onData(wrapRep.getResult());
        }
    }

    /**
     * Scans the activity list kept by AppManager for an instance whose canonical class name equals
     * the meeting activity's name. Because the match is by string, renaming or moving that class
     * would make this always return false.
     */
    private boolean isInMeeting() {
        List<Activity> list = AppManager.getAppManager().getActivityList();

        for (Activity a : list) {
            if (Objects.equals(a.getClass().getCanonicalName(), "com.vallalor.cloudmeeting.mobile_meeting.ui.MeetingActivity")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hook that onError calls last, with the error message. It is empty by default, so subclasses
     * override it only when needed.
     */
    public void onErrorApi(String msg) {
    }

    @Override
    public void onError(ErrorApiResponse error) {
        BuriedPointTracker.getInstance().reportError("MyObserverOnError", error.getMessage());
        Throwable t = error.getThrowable();
        // These connection-level failures show the network error text. Any other throwable,
        // including the one built in onFailure, shows the server error text.
        if (t instanceof HttpException
                || t instanceof UnknownHostException
                || t instanceof SocketTimeoutException
                || t instanceof SocketException
                || t instanceof SSLHandshakeException) {
            ToastUtil.showShortToast(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.net_error_message));
        } else {
            ToastUtil.showShortToast(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_server_error_tips));
        }

        onErrorApi(error.getMessage());
    }

    @Override
    public void onFailure(ApiResponse<WrapRep<T>> data) {
        // Routes a failed response into onError with a generic Throwable, so the failure is
        // tracked and shows the server error toast rather than the network one.
        onError(new ErrorApiResponse(new Throwable("Server interface error!")));
    }


    /**
     * Receives the unwrapped result when the response carries no error.
     */
    public abstract void onData(T data);

    public abstract void onErrorData(WrapRep.ErrorBean data);

}
