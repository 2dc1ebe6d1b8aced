/*
 * Resolves the rooms service implementations through AppUtils.navigateForResult, one route path
 * per service. The third-party service path is chosen by RoomsDeviceType vendor checks taken in a
 * fixed order, with a catch-all path for devices that match none of them. RoomsUtils and the
 * key-event popup dialogs use the third-party result for speaker volume and key handling.
 */
package com.vallalor.cloudmeeting.rooms;

import app.core.common.base.device.RoomsDeviceType;

import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.service.meeting.service.invite_call.IInviteCallContactService;
import com.vallalor.cloudmeeting.service.meeting.service.rooms.IRoomsMeetingService;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.IRoomsThirdPartyService;

/**
 * Looks up rooms services by route path through AppUtils.navigateForResult. Every call repeats
 * the lookup; nothing is cached here.
 */
public class RoomsServiceHelper {

    //获取rooms设备服务功能类
    public static IRoomsThirdPartyService getRoomsThirdPartService() {
        IRoomsThirdPartyService roomsThirdPartyService = null;

        String thirdType;
        // Checks run top to bottom and the first match wins, so a device for which more than one
        // vendor check is true gets the earlier path. Within Yealink, isYealinkSip picks between
        // the sip and the ax0 service.
        if (RoomsDeviceType.isYealink()) {
            thirdType = RoomsDeviceType.isYealinkSip() ? "/rooms_third_party_yealink/rooms_third_party_yealink_sip_service" : "/rooms_third_party_yealink/rooms_third_party_yealink_ax0_service";
            roomsThirdPartyService = (IRoomsThirdPartyService) AppUtils.navigateForResult(thirdType);
        } else if (RoomsDeviceType.isLogitech()) {
            thirdType = "/rooms_third_party_logitech/rooms_third_party_logitech_service";
            roomsThirdPartyService = (IRoomsThirdPartyService) AppUtils.navigateForResult(thirdType);
        } else if (RoomsDeviceType.isDahua()) {
            thirdType = "/rooms_third_party_dahua/rooms_third_party_dahua_service";
            roomsThirdPartyService = (IRoomsThirdPartyService) AppUtils.navigateForResult(thirdType);
        } else if (RoomsDeviceType.isHitry()) {
            thirdType = "/rooms_third_party_hitry/rooms_service";
            roomsThirdPartyService = (IRoomsThirdPartyService) AppUtils.navigateForResult(thirdType);
        }else if (RoomsDeviceType.isHitryDx()) {
            thirdType = "/rooms_third_party_hitry_dx/rooms_service";
            roomsThirdPartyService = (IRoomsThirdPartyService) AppUtils.navigateForResult(thirdType);
        }
        else if (RoomsDeviceType.isVhd()) {
            thirdType = "/rooms_third_party_vhd/rooms_third_party_vhd_service";
            roomsThirdPartyService = (IRoomsThirdPartyService) AppUtils.navigateForResult(thirdType);
        } else {
            thirdType = "/rooms_third_party_others/rooms_third_party_others_service";
            roomsThirdPartyService = (IRoomsThirdPartyService) AppUtils.navigateForResult(thirdType);
        }
        return roomsThirdPartyService;
    }

    //获取rooms meeting服务功能类
    public static IRoomsMeetingService getRoomsMeetingService() {
        // The cast throws ClassCastException if the route resolves to an object of another type. A
        // null lookup result passes the cast and is returned as null.
        return (IRoomsMeetingService) AppUtils.navigateForResult("/rooms_meeting/meeting_service");
    }

    //获取rooms邀请服务功能类
    public static IInviteCallContactService getInviteCallContactService() {
        return (IInviteCallContactService) AppUtils.navigateForResult("/contact_invite_call/InviteCallMeetingServiceImpl");
    }

}
