/*
 * Defines three event codes and a static check that a received code is one of them.
 */
package com.vallalor.cloudmeeting.base.api.event;

public interface EventCodes {
    /**
     * 为通知消息，非请求回包消息
     */
    int EVENT_CODE_32005 = 32005;
    /**
     * 为需要提醒用户的消息
     */
    int EVENT_CODE_32003 = 32003;
    /**
     * 为同一用户重复登录处理，以前在线UI直接退出
     */
    int EVENT_CODE_32006 = 32006;

    /**
     * 校验事件code
     *
     * @param code 事件code
     * @return 是否为有效的事件code
     */
    static boolean isValidEventCode(int code) {
        // Only 32003, 32005 and 32006 give true; 32004 or 0, for example, give false.
        return code == EVENT_CODE_32005 || code == EVENT_CODE_32003 || code == EVENT_CODE_32006 ? true : false;
    }
}
