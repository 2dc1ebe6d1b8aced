package com.pelronor.hybird.md.engine.bridge;

/**
 * A module callable from a page: the webview asks for the thread model of a method, then calls it
 * by name with the JSON params and the callback id. A non-null String return is a synchronous result.
 */
public interface INativieMethod {
    /** Run on the main thread. */
    int THREAD_MAIN = 0;
    /** Run on a worker thread. */
    int THREAD_BACKGROUND = 1;
    /** Run on the calling (JavaScript) thread; the String result goes straight back to the page. */
    int THREAD_SYNC = 2;
    /** The module has no such method. */
    int THREAD_UNKNOWN = 3;

    String callNative(String name, String param, String callbackId);

    int threadModel(String name);
}
