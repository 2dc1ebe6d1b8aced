/*
 * Callback given the message string of each event it is registered for.
 */
package com.vallalor.cloudmeeting.service.websocket;

public interface OnEventListener {

    /**
     * 事件响应
     * @param message
     */
    void onEvent(String message);
}
