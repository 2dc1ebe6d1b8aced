package com.vallalor.cloudmeeting.service.websocket;

/**
 * onOpen, onClosed and onFailure report the socket itself, while the last two report binding of
 * the ws service.
 */
public interface IWebSocketStateListener {

    /**
     * 打开会话回调
     */
    void onOpen();

    /**
     * 会话关闭
     * @param code
     * @param reason
     */
    void onClosed(int code, String reason);

    /**
     * 请求失败
     * @param error
     */
    void onFailure(String error);

    /**
     * ws服务连接回调
     */
    void onServiceConnected();

    /**
     * ws 服务解绑
     */
    void onServiceDisconnected();

}
