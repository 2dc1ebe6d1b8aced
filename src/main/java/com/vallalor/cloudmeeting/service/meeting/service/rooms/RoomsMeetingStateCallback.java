/*
 * Callback types for the meeting-room service. Most nested interfaces are one-shot result
 * listeners whose onStateChanged receives a member ID and a boolean outcome. LayoutStateCallback
 * also receives an android.os.Message, LoopSwitchLayoutCallback an int mode and
 * WiredShareStateCallback an error string. SignalCallback is the long-lived listener for events
 * pushed during a meeting: membership and names, audio, video, sharing and whiteboard state,
 * layout and permission changes, call-status results, and wired-share status.
 */
package com.vallalor.cloudmeeting.service.meeting.service.rooms;

import android.os.Message;

public interface RoomsMeetingStateCallback {

    interface CameraStateCallback {
        void onStateChanged(long memberId, boolean open);
    }

    interface MicStateCallback {
        void onStateChanged(long memberId, boolean open);
    }

    interface ExpelUserStateCallback {
        void onStateChanged(long memberId, boolean expel);
    }

    interface HostStateCallback {
        void onStateChanged(long memberId, boolean host);
    }

    interface LayoutStateCallback {
        /**
         * message is the vendor service's android.os.Message for the layout change.
         */
        void onStateChanged(long memberId, boolean result, Message message);
    }

    /**
     * All 31 methods are abstract with no defaults, so an implementer must supply every one, even
     * for events it ignores.
     */
    interface SignalCallback {
        /**
         * Call start and cancel results each carry the meeting ID, the user ID and a result
         * string.
         */
        void onMeetingStartCallMembersResult(long meetingId, long userId, String result);
        void onMeetingCancelCallMembersResult(long meetingId, long userId, String result);
        void onMemberInfoChanged(int type, String allInfo);
        void onVolumeChangedInMeeting(int volume);
        void onSpeakerChanged(long userId, boolean on);
        void onMeetingModeChanged(int mode);
        /**
         * Parameters give the new host ID first, then the previous one.
         */
        void hostChanged(long host, long old);
        void onFocusChanged(long userId, boolean on);
        void onLayoutModeChange(String layout);
        void userNameChanged(long userId, String name, boolean myself);
        void onMeetingStateChanged(int state, int result, String info);
        void onInvitePermissionChanged(String mode);
        /**
         * Audio, video and whiteboard state arrive as int codes per user, while speaker, focus and
         * share changes use booleans.
         */
        void audioStateChanged(long userId, int state);
        void videoStateChanged(long userId, int state);
        void onWhiteBoardChanged(long userId, int state);
        void onUserShareChanged(long userId, boolean started);
        void onMembersCallStatusResult(String userInfo);
        void onMeetingRoomLayoutStateChanged(boolean pipSmallHidden, String layoutMode);
        /**
         * This and onSetAllowOpenMicBySelfChange both carry the allow-open-mic-by-self value as a
         * boolean.
         */
        void onOpenMicPermissionChange(boolean allowOpenMicBySelf);
        void requestOpenMic();
        void onMeetingMembersCallStatusChanged(String info);
        void requestOpenCamera();
        void onSetAllowOpenMicBySelfChange(boolean allowOpenMicBySelf);
        void onMeetingQrCodeState(boolean show);
        void onSetMutJoinChange(boolean isMuteJoin);
        void onPIPSmallViewHiddenChange(boolean hidden);
        void onShareScreenPostCodeStateInMeeting(boolean show);
        void onAdvanceControlStateChanged(boolean isOpen);
        void onDeviceSpeakerChange(boolean on);
        void onWiredShareStatusChanged(int status);
        void onInsertWireStatusChanged(int status);
    }

    /**
     * Differs from MeetingCallback.LeaveMeetStateCallback by also carrying a member ID.
     */
    interface LeaveMeetStateCallback {
        void onStateChanged(long memberId, boolean result);
    }

    interface PIPSmallViewStateCallback {
        void onStateChanged(long memberId, boolean hide);
    }

    interface ShareOnlyHostStateCallback {
        void onStateChanged(long memberId, boolean only);
    }

    interface MuteJoinStateCallback {
        void onStateChanged(long memberId, boolean mute);
    }

    interface AllowOpenMicBySelfStateCallback {
        void onStateChanged(long memberId, boolean allow);
    }

    interface MeetCodeStateCallback {
        void onStateChanged(long memberId, boolean send);
    }

    interface ScreenPostCodeStateCallback {
        void onStateChanged(long memberId, boolean send);
    }

    interface SpeechSwitchStateCallback {
        void onStateChanged(long memberId, boolean send);
    }

    interface UniformSwitchStateCallback {
        void onStateChanged(long memberId, boolean send);
    }

    interface LoopSwitchLayoutCallback {
        void onStateChanged(long memberId, boolean send, int mode);
    }

    interface WiredShareStateCallback {
        void onStateChanged(long memberId, boolean send, String errorMsg);
    }

}
