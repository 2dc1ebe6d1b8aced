/*
 * onSuccess receives the raw socket content string, while onError receives only a message text.
 */
package com.vallalor.cloudmeeting.service.meeting.service.waiting_room;

/**
 * 接受服务成功和失败的接口
 *
 */
public interface WebSocketResponse {
    void onSuccess(String socketContent);
    void onError(String message);

}
