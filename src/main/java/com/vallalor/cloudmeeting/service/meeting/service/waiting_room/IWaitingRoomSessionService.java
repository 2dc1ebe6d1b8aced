/*
 * Declares an ARouter provider for waiting-room session calls, each tagged with a requestCode and
 * carrying an auth token, tenant id and meeting id. Joining and leaving report back through a
 * WebSocketResponse callback. The microphone and camera status calls take no callback and return
 * nothing, so callers get no result from them.
 */
package com.vallalor.cloudmeeting.service.meeting.service.waiting_room;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IWaitingRoomSessionService extends IProvider {

    void leaveWaitingRoom(int requestCode,
                          String valueStr,
                          String authToken,
                          String tenantId,
                          long meetId,
                          WebSocketResponse resp);

    /**
     * Beyond the fields passed when leaving, joining also sends the participant's name and avatar
     * URL.
     */
    void joinWaitingRoom(int requestCode,
                         String valueStr,
                         String authToken,
                         String tenantId,
                         long meetId,
                         String name,
                         String avatarUrl,
                         WebSocketResponse resp);

    void microphoneStatus(int requestCode,
                           String authToken,
                           String tenantId,
                           String microphoneStr,
                           long meetId,
                           long duration);

    void cameraStatus(int requestCode,
                           String authToken,
                           String tenantId,
                           String cameraStr,
                           long meetId,
                           long duration);

}
