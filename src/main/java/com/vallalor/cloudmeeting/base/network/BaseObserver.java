/*
 * Turns RxJava results of WrapRep calls into two subclass callbacks: onSuccess with the unwrapped
 * result, or onError with an ErrorBean. Server errors carried in the reply and thrown exceptions
 * are both reduced to an ErrorBean and sent through handleError. That method intercepts three
 * logout codes before subclasses see anything.
 */
package com.vallalor.cloudmeeting.base.network;

import app.session.LogoutHelper;

import com.vallalor.cloudmeeting.base.api.ApiException;
import com.vallalor.cloudmeeting.base.api.ErrorCodes;
import com.vallalor.cloudmeeting.base.api.event.EventOnline;
import com.vallalor.cloudmeeting.base.event.EmptyEvent;
import com.vallalor.cloudmeeting.base.event.NetworkStateEvent;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<WrapRep<T>> {

    private static final String TAG = "BaseObserver";

    public abstract void onError(WrapRep.ErrorBean error);

    public abstract void onSuccess(T response);

    @Override
    public void onNext(WrapRep<T> response) {
        // A reply counts as failed whenever error is set, whatever result holds; with no error,
        // onSuccess gets result even if it is null.
        if (response.getError() != null) {
            handleError(response.getError());
        } else {
            onSuccess(response.getResult());
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.info(TAG, e.getMessage());
        WrapRep.ErrorBean errorBean = new WrapRep.ErrorBean();
        // SocketTimeoutException is not a SocketException, so both are listed. All five are
        // reported with the same network message, and a NetworkStateEvent is also posted only when
        // DeviceUtils.isRooms() is true.
        if ((e instanceof HttpException) || (e instanceof UnknownHostException) || (e instanceof SocketTimeoutException)
                || (e instanceof SocketException) || (e instanceof SSLHandshakeException)) {
            errorBean.setMessage(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.net_error_message));

            if(DeviceUtils.isRooms())  EventBusManager.getInstance().post(new NetworkStateEvent(true));
        } else if (e instanceof ApiException) {
            // The exception's own ErrorBean replaces the fresh one, keeping its code and message.
            errorBean = ((ApiException) e).getErrorBean();
        }else{
            errorBean.setMessage(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_server_error_tips));
        }
        handleError(errorBean);
    }


    @Override
    public void onComplete() {

    }

    /**
     * ERROR_CODE_1109, ERROR_CODE_1136 and ERROR_CODE_1068 end the session and return early, so
     * the subclass onError never runs for them. On mobile, the logout event always carries
     * ERROR_CODE_1136, whichever of the three arrived. When neither isMobile nor isRooms holds,
     * nothing further happens.
     */
    private void handleError(WrapRep.ErrorBean error) {
        if (error.getCode() == ErrorCodes.ERROR_CODE_1109 || error.getCode() == ErrorCodes.ERROR_CODE_1136 || error.getCode() == ErrorCodes.ERROR_CODE_1068) {
            // 这些错误码触发退出登录
            LogUtils.debugInfo(TAG, "退出登录==========>" + error.getMessage());

            if (DeviceUtils.isMobile()) {
                LogoutHelper.forceLogout(new EventOnline(ErrorCodes.ERROR_CODE_1136, error.getMessage()));
            } else if(DeviceUtils.isRooms()){
                LogoutHelper.clearSession();
                EventBusManager.getInstance().post(new EmptyEvent());
            }

            return;
        }


        onError(error);
    }
}
