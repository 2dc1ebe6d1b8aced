package app.meeting.session;

import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.sdk.MediaType;
import com.vallalor.cloudmeeting.meet.sdk.RtcAudioIndicator;

class AudioLevelListener implements RtcAudioIndicator {
    final MeetingManager manager;

    AudioLevelListener(MeetingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUserAudioLevel(MediaType.RtcAudioLevel[] levels) {
        // Each entry replaces activeAudioLevel and posts the same selectedUserRunnable. The task reads
        // whatever value is current when it runs. An empty array posts nothing.
        for (int i = 0; i < levels.length; i++) {
            this.manager.activeAudioLevel = levels[i];
            ThreadUtils2.post((Runnable) this.manager.selectedUserRunnable);

        }
    }
}
