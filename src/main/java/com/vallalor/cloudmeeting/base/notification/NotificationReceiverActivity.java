/*
 * Short-lived activity started from a notification tap: it reads the "notification_intent_data"
 * string, logs it, schedules the handling and finishes at once. After 1.5 s on the main thread it
 * resolves the meeting service by router path and passes the data, together with whether a meeting
 * is in progress, to MeetingNotification.handleNotificationIntent.
 */
package com.vallalor.cloudmeeting.base.notification;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;

import app.tracking.BuriedPointTracker;

public class NotificationReceiverActivity extends AppCompatActivity {
    private void handleNotificationIntent() {
        try {
            // The extra is read now, while the intent is available, and captured by the lambda, so
            // the delayed work does not need this activity once it has finished.
            String data = getIntent().getStringExtra("notification_intent_data");
            BuriedPointTracker.getInstance().logAndTrackEvent("NotificationReceiverActivity", data);
            ThreadUtils2.runOnMainThreadDelayed(() -> {
                IMeetingService meetingService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
                // A meeting counts as ongoing only when the service resolves and its current
                // meeting id is non-empty; a missing service is treated as no meeting.
                boolean isHasOngoingMeeting = meetingService != null && !TextUtils.isEmpty(meetingService.getCurrentMeetingId());
                MeetingNotification.handleNotificationIntent(isHasOngoingMeeting, data);
            }, 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_receiver);
        handleNotificationIntent();
        // Called right after scheduling, so the activity closes immediately and the delayed block
        // runs after it is gone.
        finish();

    }
}
