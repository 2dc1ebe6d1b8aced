/*
 * Holds application-wide constant values: an app id, an app name and a server URL, plus a nested
 * group of event-name strings. Nothing here has behaviour; every member is a compile-time String
 * constant.
 */
package com.vallalor.cloudmeeting.base.constant;

public interface AppConstant {

    /**
     * Interface fields are implicitly public static final, so these modifiers add nothing. Because
     * they are compile-time constants, the compiler copies their values into any class that reads
     * them, so a changed value only takes effect once those classes are recompiled.
     */
    public static final String appId = "10000001";
    public static final String appName = "cloud_meeting";
    public static final String serverUrl = "https://sdk.vendor.example";

    /**
     * Event-name strings. The value that other code sees is the string literal, not the field
     * name. Renaming a field is a Java-only change, but editing a literal changes the value every
     * user of that constant receives.
     */
    public interface TrackEvent
    {
        String eventLayoutCellChanged = "on_layout_cell_status_changed";
        String eventGetDeviceLayoutMembers = "get_device_layout_members";
        String eventAckLayoutCellChanged = "ack_layout_cell_status_changed";
        String eventRoomsFeedbackNotify = "rooms_feedback_notify_event_track";
        String eventMainForegroundService = "main_foreground_service";
        String eventDeviceCameraTrack = "device_camera_track";
        String eventMeetingEngineTrack = "meeting_engine_track";
        String eventCpuUsage = "cpu_usage";
        String eventGpuUsage = "gpu_usage";
        String eventMemoryUsage = "memory_usage";
        String eventBatteryUsage = "battery_usage";
        String eventDeviceInfo = "device_info";
        String eventCloudRecord = "cloud_record";
        String eventUpgradeNotify = "upgrade_notify_event";
        String eventHttpRequestTracking = "http_request_tracking";
        String eventCreateMeeting = "create_meeting";
        String eventCreateMeetingResult = "create_meeting_result";
        String eventError = "error";
        String eventJoinMeeting = "join_meeting";
        String eventJoinMeetingResult = "join_meeting_result";
        String eventStartWhiteBoard = "start_white_board";
        String eventStartWhiteBoardResult = "start_white_board_result";
        String eventStopWhiteBoard = "stop_white_board";
        String eventStartWatchingWhiteBoard = "start_watching_white_board";
        String eventStopWatchingWhiteBoard = "stop_watching_white_board";
        String eventStartWatchingShare = "start_watching_share";
        String eventStopWatchingShare = "stop_watching_share";

        /**
         * Paired names follow the same pattern as the meeting and whiteboard events above: an
         * action name and a matching name with a "_result" suffix.
         */
        String eventSubscribeVote = "subscribe_vote";
        String eventSubscribeVoteResult = "subscribe_vote_result";

        String eventRoomsLaunch = "rooms_launch";
        String eventLeaveMeeting = "leave_meeting";
        String eventWsEvent = "ws_event";

        /**
         * Several values here end in "_event_track" while their field names end in "Track", so the
         * literal cannot be rebuilt from the field name.
         */
        String eventScheduleTrack = "schedule_event_track";
        String eventInviteCallTrack = "invite_call_event_track";
        String eventMeetingNotifyTrack = "meeting_notify_event_track";
        String eventRoomsJoinWireMeetingTrack = "rooms_join_wire_meeting_event_track";
        String eventRetrievalLogTrack = "retrieval_log_event_track";
        String eventWsConnectSuccessPrejoin = "ws_connect_success_prejoin";
        String eventCancelCustomLayout = "on_cancel_custom_layout";
        String eventCustomLayoutChanged = "on_custom_layout_changed";
    }
}
