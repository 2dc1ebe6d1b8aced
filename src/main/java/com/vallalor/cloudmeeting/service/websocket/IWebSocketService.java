package com.vallalor.cloudmeeting.service.websocket;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Obtained through ARouter as an IProvider. Event listeners are keyed by a type string.
 * removeEventListener drops one listener, clearEventListener drops every listener for that type.
 */
public interface IWebSocketService extends IProvider {

    /**
     * 发送消息
     * @param message   消息
     * @param callback  响应回调
     */
    void sendMessage(String message, OnResponseCallback callback);

    /**
     * 绑定ws服务  回调
     * @param context
     * @param callback
     */
    void bindService(Context context, IWebSocketStateListener callback);

    /**
     * 解绑服务
     * @param context
     */
    void unBindService(Context context);

    /**
     * 重启ws
     */
    void restartWs();

    /**
     * 监听事件
     * @param type
     * @param eventListener
     */
    void addEventListener(String type, OnEventListener eventListener);

    /**
     * 移除指定事件回调
     * @param type
     * @param eventListener
     */
    void removeEventListener(String type, OnEventListener eventListener);

    /**
     * 移除所有指定响应
     * @param type 响应关键字
     */
    void clearEventListener(String type);

}
