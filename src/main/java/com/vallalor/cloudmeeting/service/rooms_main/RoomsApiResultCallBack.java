package com.vallalor.cloudmeeting.service.rooms_main;

/**
 * One callback covers both outcomes, so check isSuccess before relying on serStr or error.
 */
public interface RoomsApiResultCallBack {
    /**
     *
     * @param isSuccess 是否成功
     * @param serStr    返回内容
     * @param error     错误信息
     *
     */
    void result(boolean isSuccess, String serStr,String error);

}
