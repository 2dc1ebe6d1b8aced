package com.vallalor.cloudmeeting.service.websocket;

/**
 * Passed with each sendMessage call. onError reports a send failure, onData the reply.
 */
public interface OnResponseCallback {

    /**
     * 消息发送服务器异常反馈
     * @param message
     */
    void onError(String message);

    /**
     * ws 消息响应回调
     * @param data
     */
    void onData(String data);

}
