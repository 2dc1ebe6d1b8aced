package com.vallalor.cloudmeeting.base.notification;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.MeetingApp;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import pub.ydl.android.util.TestSigning;
import pub.ydl.android.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meeting notifications: posted from the push payload, tapped through NotificationReceiverActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingNotificationTest {
    private static final String MEETING = "\"cid\":\"880001\",\"mid\":77,\"name\":\"Weekly\","
            + "\"beginTime\":\"2026-12-18 10:00:00\",\"endTime\":\"2026-12-18 11:00:00\"";
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MeetingApp.attachBaseContext(app);
        SPUtil.init(app);
        TestSigning.sign(app);
        ARouter.init(app);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String payload(String action) {
        return "{\"action\":\"" + action + "\",\"inviter\":\"Bob\"," + MEETING + "}";
    }

    @Test
    public void inviteIsShownAndItsTapIsHandedToTheNotificationHandler() throws Exception {
        MeetingNotification.addNotification(payload("invite"));

        Notification shown = notifications.getNotification(880101);
        assertNotNull(shown);
        assertEquals("Bob邀请您参加会议", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Weekly 12月18日10:00-11:00", shown.extras.getString(Notification.EXTRA_TEXT));

        // the tap: the content intent reaches the receiver screen declared for its action
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationReceiverActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        Activity receiver = Robolectric.buildActivity(NotificationReceiverActivity.class, tap).setup().get();
        assertTrue(receiver.isFinishing());

        ShadowLog.clear();
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ShadowLog.getLogsForTag("BuriedPointTracker").stream().anyMatch(l ->
                l.msg.startsWith("MeetingNotification: handleNotificationItem  notificationData=") && l.msg.contains("880001")));
    }

    @Test
    public void eachActionHasItsOwnNotificationAndRemoveCancelsThemAll() {
        String[] actions = {"invite", "disinvite", "reminder", "changeMeeting", "cancelMeeting", "completed"};
        for (String action : actions) {
            MeetingNotification.addNotification(payload(action).replace("}", ",\"owner\":{\"nid\":\"n-9\",\"name\":\"Carol\"}}"));
        }
        assertEquals(6, notifications.size());
        assertEquals("您的会议「Weekly」将于10:00开始",
                notifications.getNotification(880301).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("会议「Weekly」中Carol的录制已生成",
                notifications.getNotification(880601).extras.getString(Notification.EXTRA_TEXT));

        MeetingNotification.removeInviteNotification("880001");
        assertEquals(0, notifications.size());
    }

    @Test
    public void unknownActionShowsNothing() {
        MeetingNotification.addNotification(payload("hangUp"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void duringAMeetingTheTapAsksFirst() {
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingNotification.handleNotificationIntent(true, payload("invite"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(current.getString(R.string.base_text_notification_message),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("查看", ((TextView) dialog.findViewById(R.id.tv_right)).getText().toString());
    }
}
