package com.vallalor.cloudmeeting.base.api.event;

import java.io.Serializable;

/** Why the session ended (server code and message), handed to the forced logout. */
public class EventOnline implements Serializable {
    private final int code;
    private final String msg;

    public EventOnline(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
