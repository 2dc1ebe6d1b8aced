package com.pelronor.microapplication.entity;

public class UnZipResult {
    private final int errcode;
    private final String msg;
    private final String path;

    public UnZipResult(int errcode, String msg, String path) {
        this.errcode = errcode;
        this.msg = msg;
        this.path = path;
    }

    /** 0 when unpacked. */
    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public String getPath() {
        return path;
    }
}
