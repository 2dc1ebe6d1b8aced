package com.pelronor.hybird.md.engine.entity;

/** One answer to a page's call: the callback id, the data (JSON) and the error (JSON). */
public class CallbackInfo {
    public String callbackId;
    public String data;
    public String error;
}
