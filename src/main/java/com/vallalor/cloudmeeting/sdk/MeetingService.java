package com.vallalor.cloudmeeting.sdk;

import com.vallalor.cloudmeeting.sdk.callback.MeetingMenuCallback;
import com.vallalor.cloudmeeting.sdk.callback.MeetingStateCallback;

/**
 * ================================================
 * 会议操作Service
 * <p>
 * ================================================
 */
public interface MeetingService {
    /**
     * 设置会议菜单邀请回调
     * @param callback 菜单邀请回调
     */
    void setMenuInviteCallback(MeetingMenuCallback callback);

    /**
     * 设置会议状态回调
     * @param callback 会议状态回调
     */
    void setMeetingStateCallback(MeetingStateCallback callback);


    /**
     * 设置菜单邀请是否可用
     * @param enable 可用
     */
    void setMenuInviteEnable(boolean enable);

}
