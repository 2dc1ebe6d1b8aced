/*
 * Collects the string route paths of the app's screens, fragments and services as constants, so
 * callers name a target instead of repeating literals. Each value starts with a slash, and most
 * have two segments. The first segment is a group that is usually also declared here on its own,
 * such as MAIN for MAIN_ACTIVITY. Declarations are not sorted by group, so a path and its group
 * constant can sit far apart in the file.
 */
package com.vallalor.cloudmeeting.base.core;

/**
 * Fields of an interface are implicitly public, static and final, so each path is a compile-time
 * constant and can be used in annotation values and switch cases.
 */
public interface RoutePaths {

    /*-------------------------------------------- 主模块开始----------------------------------------------*/

    //主模块 Activity
    String MAIN_ACTIVITY              = "/main/MainActivity";
    /**
     * Has three segments and nests under the MainActivity path, but its group is still the first
     * segment, /main.
     */
    String ABOUT_ACTIVITY             = "/main/MainActivity/AboutActivity";
    /**
     * Shares the /main group with the other main-module screens; the matching group constant is
     * MAIN, declared further down.
     */
    String PROXY_SETTING_TEST_ACTIVITY = "/main/ProxySettingTestActivity";

    //主页模块会议信息 Activity
    String MEETING_DETAILS_ACTIVITY = "/main/MeetingDetailsActivity";

    //主页设置界面 Activity
    String SETTING_ACTIVITY               = "/main/SettingActivity";
    String PROXY_SETTING_ACTIVITY        = "/main/ProxySettingActivity";

    /*-------------------------------------------- 主模块结束----------------------------------------------*/

    //登陆模块 Activity
    String BIND_PHONE_ACTIVITY             = "/login/BindPhoneActivity";
    /**
     * Paths from here to LOGIN_SETTINGS_ACTIVITY use the /login group, whose group constant is
     * LOGIN near the end of the interface.
     */
    String CHANGE_PHONE_ACTIVITY           = "/login/ChangePhoneActivity";
    String CHANGE_PWD_ACTIVITY             = "/login/ChangePwdActivity";
    String LOGIN_AUTH_USER_ACTIVITY       = "/login/LoginAuthUserActivity";
    String VERIFY_MOBILE_NUM_ACTIVITY     = "/login/VerifyMobileNumActivity";
    String LOGIN_SETTINGS_ACTIVITY         = "/login/LoginSettingsActivity";

    //手机登陆模块
    String LOGIN_MOBILE_LOGIN_ACTIVITY   = "/login_mobile/LoginActivity";
    /**
     * /login_mobile is a separate group from /login and is matched by LOGIN_MOBILE, although both
     * groups hold password screens (this one and CHANGE_PWD_ACTIVITY above).
     */
    String FIND_PWD_ACTIVITY     = "/login_mobile/FindPwdActivity";
    String FORGET_PWD_ACTIVITY             = "/login_mobile/ForgetPwdActivity";

    /*-------------------------------------------- 会议模块的 Service 开始----------------------------------------------*/
    //会议
    String MEETING_ACTIVITY           = "/meeting/MeetingActivity";
    //会议通用
    String COMMON_MEETING_SERVICE    = "/common_meeting/MeetingService";
    /**
     * Shares the /common_meeting group with COMMON_MEETING_SERVICE; both fall under the
     * COMMON_MEETING constant.
     */
    String DISPATCH_SERVICE        = "/common_meeting/DispatchService";
    //云会议室会议服务
    String ROOMS_MEETING_SERVICE    = "/rooms_meeting/meeting_service";

    /*-------------------------------------------- 反馈意见模块----------------------------------------------*/
    String MINE_FEEDBACK_ACTIVITY   = "/feedback/MineFeedbackActivity";

    /*-------------------------------------------- 会议邀请模块----------------------------------------------*/
    String INVITE_HOST_FRAGMENT    = "/invite/InviteHostFragment";


    /*-------------------------------------------- 投票模块----------------------------------------------*/
    String VOTE_MAIN_LIST_ACTIVITY   = "/vote/VoteMainListActivity";
    /*-------------------------------------------- 主模块开始----------------------------------------------*/
    //主模块
    String MAIN = "/main";
    /*-------------------------------------------- 云会议室登陆模块----------------------------------------------*/
    String ROOMS_LOGIN_SERVICE = "/rooms_login/rooms_login_service";

    /*-------------------------------------------- 主内容模块 Service 开始----------------------------------------------*/

    String MEETING = "/meeting";
    /*-------------------------------------------- 云会议室主模块----------------------------------------------*/
    String ROOMS_MAIN_SERVICE = "/rooms_main/rooms_main_service";

    /**
     * Group value for the /common_meeting paths above; group constants are interleaved with
     * unrelated service paths rather than kept next to their members.
     */
    String COMMON_MEETING = "/common_meeting";
    /*-------------------------------------------- 远程控制模块开始----------------------------------------------*/
    String ROOMS_REMOTE_CONTROL_SERVICE = "/rooms_remote_control/rooms_remote_control_service";

    String ROOMS_MEETING = "/rooms_meeting";

    /*-------------------------------------------- 云会议室第三方对接开始----------------------------------------------*/
    String ROOMS_THIRD_PARTY_DAHUA_SERVICE = "/rooms_third_party_dahua/rooms_third_party_dahua_service";

    String ROOMS_LOGIN = "/rooms_login";
    /*-------------------------------------------- 云会议室亿联ax0对接入口开始----------------------------------------------*/
    String ROOMS_THIRD_PARTY_YEALINK_AX0_SERVICE = "/rooms_third_party_yealink/rooms_third_party_yealink_ax0_service";

    String ROOMS_MAIN = "/rooms_main";
    /*-------------------------------------------- 云会议室亿联sip对接入口开始----------------------------------------------*/
    String ROOMS_THIRD_PARTY_YEALINK_SIP_SERVICE = "/rooms_third_party_yealink/rooms_third_party_yealink_sip_service";

    String ROOMS_REMOTE_CONTROL = "/rooms_remote_control";
    /*-------------------------------------------- 云会议室罗技第三方对接开始----------------------------------------------*/
    String ROOMS_THIRD_PARTY_LOGITECH_SERVICE = "/rooms_third_party_logitech/rooms_third_party_logitech_service";

    /*-------------------------------------------- 云会议埋点服务开始----------------------------------------------*/
    String BURIED_POINT_SERVICE =  "/buried_point_service";

    /*-------------------------------------------- 云会议室海睿思绘睿主界面（接口库）开始----------------------------------------------*/
    String ROOMS_THIRD_PARTY_HITRY_SERVICE = "/rooms_third_party_hitry/rooms_service";

    /**
     * Both Yealink service paths, AX0 and SIP, use this group and differ only in their second
     * segment.
     */
    String ROOMS_THIRD_PARTY_YEALINK = "/rooms_third_party_yealink";
    /*-------------------------------------------- 云会议室海睿思点显模式主界面（接口库）开始----------------------------------------------*/
    String ROOMS_THIRD_PARTY_HITRY_DX_SERVICE = "/rooms_third_party_hitry_dx/rooms_service";

    String ROOMS_THIRD_PARTY_DAHUA = "/rooms_third_party_dahua";

    /*-------------------------------------------- 云会议室VHD第三方对接入口开始----------------------------------------------*/
    String ROOMS_THIRD_PARTY_VHD_SERVICE = "/rooms_third_party_vhd/rooms_third_party_vhd_service";

    String ROOMS_THIRD_PARTY_HITRY = "/rooms_third_party_hitry";
    /*-------------------------------------------- 云会议室其他设备模块开始----------------------------------------------*/
    String ROOMS_THIRD_PARTY_OTHERS_SERVICE = "/rooms_third_party_others/rooms_third_party_others_service";

    /**
     * The HITRY and HITRY_DX service paths end in the same second segment, /rooms_service, so only
     * their first segments tell them apart; giving both the same group would make the two full
     * paths equal.
     */
    String ROOMS_THIRD_PARTY_HITRY_DX = "/rooms_third_party_hitry_dx";

    /*-------------------------------------------- 美颜特效模块----------------------------------------------*/
    String PREVIEW_ACTIVITY             = "/effect/PreviewActivity";

    String ROOMS_THIRD_PARTY_LOGITECH = "/rooms_third_party_logitech";
    /*-------------------------------------------- 美颜特效API----------------------------------------------*/
    String MEETING_EFFECT               = "/meeting_effect";

    String ROOMS_THIRD_PARTY_VHD = "/rooms_third_party_vhd";
    /**
     * Falls under MEETING_EFFECT, declared just above, and not under EFFECT, which is the group of
     * PREVIEW_ACTIVITY.
     */
    String MEETING_EFFECT_SERVICE       = "/meeting_effect/meeting_effect_service";

    /*-------------------------------------------- 三方设备模块----------------------------------------------*/
    String ROOMS_THIRD_PARTY_OTHERS = "/rooms_third_party_others";

    String WEBSOCKET_SERVICE_IMPL   = "/websocket/WebSocketServiceImpl";
    /**
     * Like /feedback for MINE_FEEDBACK_ACTIVITY, the /app group has no matching group constant in
     * this interface.
     */
    String DEGRADE_SERVICE_IMPL     = "/app/DegradeServiceImpl";
    /**
     * The waitingRoom group is camel case, unlike the snake-case rooms_ groups, and Java string
     * comparison is case sensitive, so the spelling must be kept exactly.
     */
    String WAITING_ROOM_SESSION_SERVER_IMPL = "/waitingRoom/WaitingRoomSessionServerImpl";

    String CONTACT_INVITE_CALL = "/contact_invite_call";

    String WAITING_ROOM_ACTIVITY = "/waitingRoom/WaitingRoomActivity";

    String WAITING_ROOM = "/waitingRoom";

    String EFFECT = "/effect";


    /**
     * Extends the one-segment BURIED_POINT_SERVICE path, which acts as its group.
     */
    String BURIED_POINT_SERVICE_IMP = "/buried_point_service/BuriedPointServiceImp";

    String LOGIN = "/login";
    /**
     * Its group is CONTACT_INVITE_CALL, not INVITE, which is the group of INVITE_HOST_FRAGMENT.
     */
    String INVITE_CALL_MEETING_SERVICE_IMPL = "/contact_invite_call/InviteCallMeetingServiceImpl";

    String LOGIN_MOBILE = "/login_mobile";

    String MEETING_DOCUMENT_ACTIVITY = "/document/MeetingDocumentActivity";

    String DOCUMENT = "/document";

    String DAO = "/dao";

    /**
     * The only path with four segments; its first segment still matches DAO.
     */
    String DAO_SERVICE_DATA_DAO = "/dao/service/data/dao";

    String DOCUMENT_SERVICE = "/document/document_service";

    String INVITE = "/invite";

    /**
     * Sits under SERVICE_MAIN, whose second segment Main is capitalised, and not under the
     * lowercase /main group used by the main-module screens.
     */
    String JOIN_MEETING_BY_QR_CODE_DETAIL_ACTIVITY = "/service/Main/JoinMeetingByQRCodeDetailActivity";

    String VOTE = "/vote";

    String SERVICE = "/service";

    /**
     * Equal to the first two segments of JOIN_MEETING_BY_QR_CODE_DETAIL_ACTIVITY.
     */
    String SERVICE_MAIN = "/service/Main";

    String WEBSOCKET = "/websocket";
}
