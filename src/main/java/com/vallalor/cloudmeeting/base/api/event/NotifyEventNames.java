/*
 * Holds the names of server notifications, so a handler can match an incoming name against one
 * constant rather than a literal. Some entries link the event class whose payload arrives under
 * that name, such as EventDocumentAdd for ADD_DOCUMENT. Most names start with notify.general,
 * notify.call, notify.session, notify.meeting or notify.contact. As interface fields, every
 * constant is implicitly public, static and final.
 */
package com.vallalor.cloudmeeting.base.api.event;

/**
 * String equality is case-sensitive, so NEW_MESSAGE equals only the all-lowercase
 * "notify.general.newmessage". ONLINE_STATUS and JOIN_OR_DISJOIN_ORG begin with "event.",
 * LOG_RETRIEVAL with "sys.notify." and UPGRADE_NOTIFY with "version.", so a test such as
 * startsWith("notify.") rejects all four. MEMBER_PROJECTION_SCREEN and
 * MEMBER_PROJECTION_SCREEN_ALT hold the same text, so a name equal to one equals the other, and a
 * switch on strings can use only one of them as a case label.
 */
public interface NotifyEventNames {
    /**
     * 添加会议文档
     * receive {@link EventDocumentAdd}
     */
    String ADD_DOCUMENT = "notify.general.addDocument";
    /**
     * 移除会议文档
     * receive {@link EventDocumentRemove}
     */
    String REMOVE_DOCUMENT = "notify.general.removeDocument";
    /**
     * 上传设备的日志
     */
    String LOG_RETRIEVAL = "sys.notify.logRetrieval";

    /**
     * 录制状态
     */
    String RECORDING_COMPLETED = "notify.general.recordingCompleted";
    /**
     * 会议邀请状态变化
     */
    String INVITE_CHANGED = "notify.general.inviteChanged";
    /**
     * 会议反馈状态
     */
    String ROOMS_FEEDBACK_EVENT = "notify.general.roomsFeedbackEvent";

    /**
     * 会议活动范围发生改变
     */
    String MEETING_ACTIVE_CHANGE = "notify.general.meetingActiveChange";
    /**
     * 用户属性变化
     */
    String USER_MODIFY = "notify.general.userModify";
    /**
     * 版本更新
     */
    String UPGRADE_NOTIFY = "version.upgrade.notify";
    /**
     * 会议日程变化
     */
    String SCHED_CHANGED = "notify.general.schedChanged";
    /**
     * 呼叫状态变化
     */
    String CALL_STATUS = "notify.general.callSts";
    /**
     * 在线状态
     */
    String ONLINE_STATUS = "event.onlineSts";
    /**
     * 会议状态变化
     */
    String LIVE_STATUS = "notify.general.liveSts";

    /**
     * 呼叫成员
     */
    String MEMBERS_CALL = "notify.general.membersCall";

    /**
     * 会议预约
     */
    String MEETING_SCHEDULE = "notify.meeting.schedule";

    /**
     * 会议取消预约
     */
    String MEETING_SCHEDULE_CANCEL = "notify.meeting.scheduleCancel";
    /**
     * 会议提醒
     */
    String MEETING_REMINDER = "notify.general.meetingReminder";

    /**
     * 终端投屏
     */
    String MEMBER_PROJECTION_SCREEN = "notify.general.memberProjectionScreen";

    /**
     * 新消息
     */
    String NEW_MESSAGE = "notify.general.newmessage";

    /**
     * 终端投屏
     */
    String MEMBER_PROJECTION_SCREEN_ALT = "notify.general.memberProjectionScreen";

    /**
     * 极简入会码发生变化
     */
    String SCREEN_CODE_CHANGED = "notify.general.screenCodeChanged";

    /**
     * 是否允许等候室的人入会修改
     */
    String ALLOW_WAITING_MEMBER_JOIN_CHANGED = "notify.call.allowWaitingMemberJoinMeetingChanged";

    /**
     * 等候室被移除
     */
    String WAITING_MEMBER_REMOVED = "notify.call.waitingMemberRemoved";

    /**
     * 等候室重复登录
     * receive {@link EventWaitRoomDuplicatedLogin}
     */
    String DUPLICATED_LOGIN_WAITING_ROOM = "notify.session.duplicatedLoginWaitingRoom";

    /**
     * 会议详情变化
     */
    String MEETING_DETAIL_CHANGED = "notify.session.meetingDetailChanged";

    /**
     * 从参会人中移除会议成员到等候室
     */
    String REMOVE_MEETING_MEMBER_TO_WAITING_ROOM_CHANGED = "notify.call.removeMeetingMemberToWaitingRoomChanged";
    /**
     * 开启等候室
     */
    String OPEN_WAITING_ROOM_CHANGED = "notify.call.openWaitingRoomChanged";

    /**
     * 关闭等候室
     */
    String CLOSE_WAITING_ROOM_CHANGED = "notify.call.closeWaitingRoomChanged";
    /**
     * 清空等候室
     */
    String CLEAN_WAITING_ROOM_CHANGED = "notify.call.cleanWaitingRoomChanged";
    /**
     * 进入等候室
     */
    String JOIN_WAITING_ROOM_CHANGED = "notify.session.joinWaitingRoomChanged";
    /**
     * 离开等候室
     */
    String LEAVE_WAITING_ROOM_CHANGED = "notify.session.leaveWaitingRoomChanged";

    /**
     * 会议可以加入
     */
    String CAN_JOIN = "notify.meeting.canJoin";

    /**
     * 第三方参会终端加入/退出
     */
    String JOIN_OR_DISJOIN_ORG = "event.joinOrDisjoinOrg";


    /**
     * The normal status of contact has changed
     */
    String CONTACT_STATUS_CHANGED = "notify.contact.statusChanged";


    /**
     * The call event of contact
     */
    String CONTACT_CALL_EVENT = "notify.contact.callEvent";
}
