// Stand-in for me.jessyan:rxerrorhandler's RxErrorHandler (not served here): passes errors to the
// ResponseErrorListener set in GlobalConfigModule.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener == null ? ResponseErrorListener.EMPTY : listener;
    }

    public void handleError(Throwable t) {
        listener.handleResponseError(context, t);
    }

    public ResponseErrorListener getListener() {
        return listener;
    }
}
