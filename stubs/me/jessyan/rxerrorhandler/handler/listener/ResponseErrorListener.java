// Stand-in for me.jessyan:rxerrorhandler (JitPack/JCenter only, not served here): the listener
// that MVPArms hands every RxJava error to.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);

    ResponseErrorListener EMPTY = (context, t) -> { };
}
