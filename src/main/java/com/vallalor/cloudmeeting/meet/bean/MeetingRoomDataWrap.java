/*
 * Serializable model of a meeting-room layout: a flag, a layout name and type, and the display
 * entries. update rewrites the user list of a single entry, chosen by id.
 */
package com.vallalor.cloudmeeting.meet.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingRoomDataWrap implements Serializable {
    public boolean isMotivatedRequest;
    public String layoutName;
    public String layoutType;
    public List<MeetingRoomDisplayData> displayDataList;

    public MeetingRoomDataWrap(boolean isMotivatedRequest, String layoutName, String layoutType, List<MeetingRoomDisplayData> displayDataList) {
        this.isMotivatedRequest = isMotivatedRequest;
        this.layoutName = layoutName;
        this.layoutType = layoutType;
        this.displayDataList = displayDataList;
    }

    /**
     * The first entry whose id equals id gets a new list, and the loop stops there, so later
     * entries with the same id are unchanged. For example, update("r2","u7") sets entry r2 to
     * [u7], and update("r2","") sets it to an empty list. A null or empty displayDataList makes
     * this a no-op. TextUtils.equals treats two nulls as equal, so a null id matches an entry
     * whose id is null.
     */
    public void update(String id,String userId) {
        if (displayDataList == null || displayDataList.isEmpty()) {
            return;
        }
        for (MeetingRoomDisplayData displayData : displayDataList) {
            if (TextUtils.equals(id, displayData.getId())) {
                List<String> userIdList = new ArrayList<>();
                if (!TextUtils.isEmpty(userId)) {
                    userIdList.add(userId);
                }
                displayData.setUserIdList(userIdList);
                break;
            }
        }
    }
}
