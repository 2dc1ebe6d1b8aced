/*
 * Turns meeting-event JSON into system notifications and routes taps on them. addNotification
 * parses the same JSON twice: once to compute an id from the meeting cid plus a per-action offset,
 * and once to build the title and body. The notification is shown only when both texts exist and
 * both the system switch and the meeting setting allow it. handleNotificationIntent takes the JSON
 * back and, optionally after a confirm dialog that releases the current meeting, opens the meeting
 * detail or the main screen depending on the action. Each entry point catches its own exceptions
 * and logs them through BuriedPointTracker instead of throwing.
 */
package com.vallalor.cloudmeeting.base.notification;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.session.UserSession;
import app.meeting.setting.MeetingSetting;
import app.meeting.setting.MeetingSettingStore;
import app.tracking.BuriedPointTracker;
import com.vallalor.cloudmeeting.base.dialog.CommonDialog;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.MmkvCache;
import com.vallalor.cloudmeeting.base.utils.StringUtil;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.vallalor.cloudmeeting.service.mobile_main.IMobileMainService;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;

import pub.ydl.android.util.DateUtil;

public class MeetingNotification {
    private static final String TAG = "MeetingNotification";
    /**
     * Action of the tap intent; addNotification also limits that intent to this app's package.
     */
    public static final String NOTIFICATION_RECEIVER_ACTION = "com.vallalor.cloudmeeting.notification_receiver_activity";
    /**
     * MMKV key read by checkNotificationPermission; while it is unset or false, the
     * missing-permission callback can fire.
     */
    public static final String INIT_CHECK_PERMISSION_KEY = "key_init_check_notification_permission";

    // 按通知类型叠加到会议 cid 上的偏移量，用于生成各类通知的 id
    private static HashMap<String,Integer> inviteIdOffsets = new HashMap<String,Integer>(){
        {
            // Offsets are 100 apart: cid 12345 gives 12445 for an invite and 12945 for a completed
            // recording, and removeInviteNotification walks all six values.
            put(NotificationAction.INVITE.action, 100);
            put(NotificationAction.DISINVITE.action, 200);
            put(NotificationAction.MEETING_START.action, 300);
            put(NotificationAction.MEETING_CHANGE.action, 400);
            put(NotificationAction.MEETING_CANCEL.action, 500);
            put(NotificationAction.MEETING_RECORD_COMPELETE.action,600);
        }
    };

    /**
     * Builds the body shared by invite, disinvite, change and cancel notifications. A durationType
     * of 0 uses the no-limit text with only the name and begin time. Any other value adds the end
     * time, shown as hour and minute when it falls on the begin day and with month and day
     * otherwise.
     */
    private static String buildMeetingMessage(NotificationDataBean bean){
        Application application = AppManager.getAppManager().getApplication();
        String beginTime = DateUtil.convertFormat(bean.getBeginTime(), DateUtil.FORMAT_M_D_H_M);
        String message = null;
        if(bean.getDurationType() == 0){
            message = String.format(ArmsUtils.getString(application, R.string.base_text_notification_meeting_message_name_begintime_endtime_no_limit), bean.getName(), beginTime);
        }else{
            String format = DateUtil.isSameDay(bean.getBeginTime(), bean.getEndTime()) ? DateUtil.FORMAT_H_M : DateUtil.FORMAT_M_D_H_M;
            String endTime = DateUtil.convertFormat(bean.getEndTime(), format);
            message = String.format(ArmsUtils.getString(application, R.string.base_text_notification_meeting_message_name_begintime_endtime), bean.getName(), beginTime, endTime);
        }
        return message;
    }

    public interface NotificationPermissionCallback {
        void onPermissionMissing();
    }

    public static void checkNotificationPermission(NotificationPermissionCallback callback) {
        // Defaults to false when the key was never written; this method only reads it and never
        // sets it.
        boolean isInitCheck = MmkvCache.getInstance().getBoolean(INIT_CHECK_PERMISSION_KEY, false);
        // The callback runs only when notifications are off and the flag is false; a null callback
        // makes the whole call do nothing.
        if (!NotificationHelper.getInstance().areNotificationsEnabled() && !isInitCheck) {
            if (callback != null) {
                callback.onPermissionMissing();
            }
        }
    }

    public static void addNotification(String notificationData) {
        try {
            // Needs both the system notification switch and the user's auto-join meeting setting;
            // a missing setting counts as off.
            if (isNotificationEnabled()) {
                Context context = AppManager.getAppManager().getApplication();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(context.getPackageName());
                intent.setAction(NOTIFICATION_RECEIVER_ACTION);
                intent.putExtra("notification_intent_data", notificationData);
                // The id is cast to int both as the request code and as the notification id. The
                // same cid and action therefore replace an earlier notification, and
                // FLAG_UPDATE_CURRENT refreshes its extras (FLAG_IMMUTABLE: required from API 31
                // on, the target here). If parsing fails, the id is 0.
                long notificationId = generateNotificationId(notificationData);
                String[] notificationResourceArray = generateNotificationResourceArray(notificationData);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Both title and body must be non-empty; an unknown action or a parse error leaves
                // the entries null, so the data is only logged.
                if (!TextUtils.isEmpty(notificationResourceArray[0]) && !TextUtils.isEmpty(notificationResourceArray[1])) {
                    NotificationHelper.getInstance().showNotification((int) notificationId, notificationResourceArray[0], notificationResourceArray[1], pendingIntent);
                    BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "addNotification success,\n" + notificationId + "-->\n" + notificationResourceArray[0] + "-->\n" + notificationResourceArray[1]);
                    return;
                }

                BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "addNotification not finish, notificationResourceArray error, notificationData=" + notificationData);
            } else {
                BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "addNotification not finish, isSettingOpen=false notificationData=" + notificationData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "addNotification error,\nnotificationData=" + notificationData + "\nerror=" + e.getMessage());
        }

    }

    /**
     * When the flag is true, the user is asked first through showNotificationConfirmDialog;
     * otherwise the tap is routed at once.
     */
    public static void handleNotificationIntent(boolean swx_meeting_allow_free_meeting_notify_judge, String notificationData) {
        if (swx_meeting_allow_free_meeting_notify_judge) {
            showNotificationConfirmDialog(notificationData);
        } else {
            handleNotificationItem(notificationData);
        }
    }

    public static boolean isNotificationEnabled() {
        MeetingSetting meetingSetting = MeetingSettingStore.loadSetting();
        return NotificationHelper.getInstance().areNotificationsEnabled() && meetingSetting != null && meetingSetting.isAutoJoinEnabled();
    }

    /**
     * Returns {title, body}. Both entries stay null for an unknown action or a null parse result;
     * if formatting throws partway, the title may be set while the body stays null.
     */
    private static String[] generateNotificationResourceArray(String notificationData) {
        String[] stringArray = new String[2];
        try {
            Application application = AppManager.getAppManager().getApplication();
            NotificationDataBean notificationDataBean = GsonUtils.fromJsonPlain(notificationData, NotificationDataBean.class);
            if (notificationDataBean != null) {
                String action = notificationDataBean.getAction();
                if (NotificationAction.INVITE.action.equals(action)) {
                    stringArray[0] = String.format(ArmsUtils.getString(application, R.string.base_text_notification_meeting_invite_title), notificationDataBean.getInviter());
                    stringArray[1] = buildMeetingMessage(notificationDataBean);
                } else if (NotificationAction.DISINVITE.action.equals(action)) {
                    stringArray[0] = String.format(ArmsUtils.getString(application, R.string.base_text_notification_meeting_disinvite_title), notificationDataBean.getInviter());
                    stringArray[1] = buildMeetingMessage(notificationDataBean);
                } else if (NotificationAction.MEETING_START.action.equals(action)) {
                    stringArray[0] = ArmsUtils.getString(application, R.string.base_text_notification_meeting_start_title);
                    String startTime = DateUtil.convertFormat(notificationDataBean.getBeginTime(), DateUtil.FORMAT_H_M);
                    // Meeting names are cut with truncateToBytes to LENGTH_MEDIUM before
                    // formatting; the record owner's name below is cut to LENGTH_SMALL.
                    stringArray[1] = String.format(ArmsUtils.getString(application, R.string.base_text_notification_meeting_start_message), StringUtil.truncateToBytes(notificationDataBean.getName(), StringUtil.LENGTH_MEDIUM), startTime);
                } else if (NotificationAction.MEETING_CHANGE.action.equals(action)) {
                    stringArray[0] = ArmsUtils.getString(application, R.string.base_text_notification_meeting_change_title);
                    stringArray[1] = buildMeetingMessage(notificationDataBean);
                } else if (NotificationAction.MEETING_CANCEL.action.equals(action)) {
                    stringArray[0] = ArmsUtils.getString(application, R.string.base_text_notification_meeting_cancel_title);
                    stringArray[1] = buildMeetingMessage(notificationDataBean);
                } else if (NotificationAction.MEETING_RECORD_COMPELETE.action.equals(action)) {
                    stringArray[0] = ArmsUtils.getString(application, R.string.base_text_notification_record_complete_title);
                    String nid = UserSession.getUserNid();
                    // Uses the owner text when the signed-in user's nid equals the record owner's
                    // nid. Otherwise it uses the others text if the owner is the meeting creator,
                    // or else the others2 text, which also names the owner.
                    if (nid == null || notificationDataBean.getRecordOwner() == null || notificationDataBean.getRecordOwner().getNid() == null || !nid.equals(notificationDataBean.getRecordOwner().getNid())) {
                        if (notificationDataBean.getCreatorNid() != null && notificationDataBean.getRecordOwner() != null && notificationDataBean.getRecordOwner().getNid() != null && notificationDataBean.getRecordOwner().getNid().equals(notificationDataBean.getCreatorNid())) {
                            stringArray[1] = String.format(ArmsUtils.getString(application, R.string.base_text_notification_record_complete_others_message), StringUtil.truncateToBytes(notificationDataBean.getName(), StringUtil.LENGTH_MEDIUM));
                        } else {
                            // This branch is also reached when the record owner is null; getName
                            // then throws, the catch logs it and the body stays null, so
                            // addNotification does not show the notification.
                            stringArray[1] = String.format(ArmsUtils.getString(application, R.string.base_text_notification_record_complete_others2_message), StringUtil.truncateToBytes(notificationDataBean.getName(), StringUtil.LENGTH_MEDIUM), StringUtil.truncateToBytes(notificationDataBean.getRecordOwner().getName(), StringUtil.LENGTH_SMALL));
                        }
                    } else {
                        stringArray[1] = String.format(ArmsUtils.getString(application, R.string.base_text_notification_record_complete_owner_message), StringUtil.truncateToBytes(notificationDataBean.getName(), StringUtil.LENGTH_MEDIUM));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "generateNotificationResourceArray error, error=" + e.getMessage() + "\n,data=" + notificationData);
        }

        return stringArray;
    }

    /**
     * Parses cid as a decimal long and adds the action's offset when the action is in
     * inviteIdOffsets. A null bean or a non-numeric cid ends in the catch and returns 0; an
     * unknown action returns the bare cid.
     */
    private static long generateNotificationId(String notificationData) {
        long notificationId = 0L;
        try {
            NotificationDataBean notificationDataBean = GsonUtils.fromJsonPlain(notificationData, NotificationDataBean.class);
            notificationId = Long.parseLong(notificationDataBean.getCid());
            if (inviteIdOffsets.containsKey(notificationDataBean.getAction()) && inviteIdOffsets.get(notificationDataBean.getAction()) != null) {
                notificationId += (long)(inviteIdOffsets.get(notificationDataBean.getAction()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "generateNotificationId error=" + e.getMessage() + "\ndata=" + notificationData);
        }

        return notificationId;
    }

    private static void handleNotificationItem(String notificationData) {
        try {
            BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "handleNotificationItem  notificationData=" + notificationData);
            IMobileMainService mobileMainService = (IMobileMainService) AppUtils.navigateForResult("/service/Main");
            NotificationDataBean notificationDataBean = GsonUtils.fromJsonPlain(notificationData, NotificationDataBean.class);
            if (notificationDataBean != null) {
                String action = notificationDataBean.getAction();
                // Invite, reminder, changeMeeting and completed open the meeting detail for mid
                // and cid; cancelMeeting and disinvite open the main screen. Any other action does
                // nothing, as does every action when the main service route resolves to null.
                if (!NotificationAction.INVITE.action.equals(action) && !NotificationAction.MEETING_START.action.equals(action) && !NotificationAction.MEETING_CHANGE.action.equals(action) && !NotificationAction.MEETING_RECORD_COMPELETE.action.equals(action)) {
                    if ((NotificationAction.MEETING_CANCEL.action.equals(action) || NotificationAction.DISINVITE.action.equals(action)) && mobileMainService != null) {
                        mobileMainService.goMainActivity();
                    }
                } else if (mobileMainService != null) {
                    mobileMainService.goMeetingDetailActivity(notificationDataBean.getMid(), notificationDataBean.getCid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "handleNotificationItem  error=" + e.getMessage());
        }
    }

    /**
     * Cancels all six ids a cid can have, one per offset, whichever action created them; a
     * non-numeric cid throws on the first parse, and then nothing is cancelled.
     */
    public static void removeInviteNotification(String cid){
        try {
            HashMap<String, Integer> inviteIds = inviteIdOffsets;
            if(inviteIds != null){
                for(Integer idValue : inviteIds.values()){
                    // Uses the same int cast as addNotification, so the computed ids match the
                    // ones used to show notifications.
                    long notificationId = idValue + Long.parseLong(cid);
                    NotificationHelper.getInstance().cancel((int)notificationId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "removeInviteNotification error=" + e.getMessage());
        }
    }

    /**
     * Needs a current activity to host the dialog; without one, the tap is only logged and
     * dropped. The confirm button releases the current meeting and, inside the release callback,
     * waits 800 ms through ThreadUtils2 before routing the tap.
     */
    public static void showNotificationConfirmDialog(final String notificationData) {
        try {
            Activity currentActivity = AppManager.getAppManager().getCurrentActivity();
            if (currentActivity != null) {
                CommonDialog commonDialog = new CommonDialog(currentActivity);
                commonDialog.setMessage(ArmsUtils.getString(currentActivity, R.string.base_text_notification_message));
                commonDialog.setLeftButton(ArmsUtils.getString(currentActivity, R.string.text_cancel), null);
                commonDialog.setRightButton(ArmsUtils.getString(currentActivity, R.string.base_text_notification_open), R.color.color_e02020, (v) -> {
                    IMeetingService meetingService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
                    if (meetingService != null) {
                        // Routing runs only when this callback is invoked, and its success
                        // argument is not read; if the meeting service route resolves to null, the
                        // button does nothing.
                        meetingService.releaseMeeting((success) -> {
                            BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "handleNotificationIntent releaseMeeting success, notificationData=" + notificationData);
                            ThreadUtils2.postDelayed(() -> {
                                handleNotificationItem(notificationData);
                            }, 800L);
                        });
                    }

                });
                commonDialog.show();
            } else {
                BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "showNotificationConfirmDialog currentActivity is null, notificationData=" + notificationData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent(TAG, "showNotificationConfirmDialog error " + e.getMessage());
        }

    }

    /**
     * Each constant holds the action string carried in the notification JSON; lookups compare with
     * equals, so the case must match exactly.
     */
    public static enum NotificationAction {

        INVITE("invite"),
        DISINVITE("disinvite"),
        MEETING_START("reminder"),
        MEETING_CHANGE("changeMeeting"),
        MEETING_CANCEL("cancelMeeting"),
        MEETING_RECORD_COMPELETE("completed");

        public String action;

        private NotificationAction(String action) {
            this.action = action;
        }
    }

}
