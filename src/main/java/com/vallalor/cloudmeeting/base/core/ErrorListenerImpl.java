/*
 * Turns a failed-request Throwable into a localized message and shows it in a snackbar. HTTP
 * errors are first mapped by status code in getHttpErrorMessage. Any other throwable falls back to
 * the generic unknown-error text.
 */
package com.vallalor.cloudmeeting.base.core;

import android.app.Application;
import android.content.Context;
import android.net.ParseException;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class ErrorListenerImpl implements ResponseErrorListener {

    /**
     * Only 500, 404, 403, 401 and 307 map to resource strings. Any other code, for example 502,
     * returns the response's own status message text. All strings are resolved from the
     * application held by AppManager.
     */
    private String getHttpErrorMessage(HttpException e) {
        int code = e.code();

        if (code == 500) {
            return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.server_error);
        } else if (code == 404) {
            return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.request_address_not_exist);
        } else if (code == 403) {
            return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.request_server_reject);
        } else if (code == 401) {
            return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.never_granted);
        } else if (code == 307) {
            return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.request_redirected_to_another_page);
        } else {
            return e.message();
        }
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t.getMessage());

        String showText = ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.unknown_error);
        if (t instanceof UnknownHostException) {
            showText = ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.network_unavailable);
        } else if (t instanceof SocketTimeoutException) {
            showText = ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.network_timeout);
        } else if (t instanceof HttpException) {
            showText = getHttpErrorMessage((HttpException) t);
        } else if (t instanceof JsonParseException || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            showText = ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.data_parse_error);
        }
        ArmsUtils.snackbarText(showText);
    }
}
