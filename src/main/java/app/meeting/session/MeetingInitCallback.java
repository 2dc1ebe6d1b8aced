/*
 * Wraps a caller's SDK initialize handler. When the SDK reports back, it registers the manager for
 * media, meeting and message callbacks and passes result and message on unchanged. Only on success
 * does it call onInitialized with the stored context.
 */
package app.meeting.session;

import android.content.Context;

import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;

class MeetingInitCallback implements CtsiMeeting.InitializeEventHandler {
    final MeetingManager manager;
    final CtsiMeeting.InitializeEventHandler handler;
    final Context context;

    MeetingInitCallback(MeetingManager manager, CtsiMeeting.InitializeEventHandler handler, Context context) {
        this.manager = manager;
        this.handler = handler;
        this.context = context;


    }

    @Override
    public void onResult(boolean result, String message) {
        this.manager.getMeeting().setMediaCallback(this.manager);
        this.manager.getMeeting().setMeetingCallback(this.manager);
        this.manager.getMeeting().setMessageCallback(this.manager);
        this.handler.onResult(result, message);
        // Runs after the wrapped handler has returned.
        if (result) {
            this.manager.onInitialized(this.context);
        }

    }
}
