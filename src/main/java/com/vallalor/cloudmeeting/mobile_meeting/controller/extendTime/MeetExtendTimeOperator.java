/*
 * Keeps a process-wide record of whether a meeting's host has canceled, keyed by host id and
 * meeting id. The single instance is created lazily by the holder class on the first getInstance
 * call. Pairs never set read as false, and release removes every entry at once.
 */
package com.vallalor.cloudmeeting.mobile_meeting.controller.extendTime;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录各会议主持人是否已取消的状态
 */
public class MeetExtendTimeOperator {
    private final Map<String, Boolean> mHostCanceledStateMap;

    private MeetExtendTimeOperator() {
        mHostCanceledStateMap = new HashMap<>();
    }

    public static MeetExtendTimeOperator getInstance() {
        return MeetExtendTimeOperatorHolder.INSTANCE;
    }

    private static class MeetExtendTimeOperatorHolder {
        private static final MeetExtendTimeOperator INSTANCE = new MeetExtendTimeOperator();
    }

    private String generateKey(long meetId, String hostUserId) {
        // For example, host "42" and meeting 7 give the key "42_7". A null host gives "null_7".
        return hostUserId + "_" + meetId;
    }

    /**
     * 检测当前会议是否主持人已经取消
     */
    public boolean hasHostCanceled(long meetId, String hostUserId) {
        String key = generateKey(meetId, hostUserId);
        Boolean hasCanceled = mHostCanceledStateMap.get(key);
        // An unknown key returns false rather than null, so callers never unbox a null.
        return hasCanceled != null ? hasCanceled : false;
    }

    public void release() {
        mHostCanceledStateMap.clear();
    }

    /**
     * 设置主持人是否取消的状态
     */
    public void setHostCanceled(long meetId, String hostUserId, boolean canceled) {
        String key = generateKey(meetId, hostUserId);
        mHostCanceledStateMap.put(key, canceled);
    }
}
