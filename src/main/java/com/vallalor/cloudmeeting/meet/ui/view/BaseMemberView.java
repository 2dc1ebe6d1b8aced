package com.vallalor.cloudmeeting.meet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.meet.manager.VolumeLevelManager;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * A view that shows one member together with a microphone icon that follows the member's audio
 * state and, while the mic is open, the member's volume level.
 */
public abstract class BaseMemberView extends RelativeLayout {

    public BaseMemberView(Context context) {
        super(context);
    }

    public BaseMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseMemberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Muted or stopped shows the mic-off icon and stops volume updates for it; otherwise the level
     * icon is shown and bound to the member's volume.
     */
    protected void updateAudioButton(long userId, ImageView audioView) {
        if (audioView == null || MeetingManager.getInstance().getMeeting() == null) {
            return;
        }
        CtsiMeeting.UserInfo info = MeetingManager.getInstance().getUserInfo(userId);
        if (info == null) {
            return;
        }
        if (info.audioState == CtsiConstants.MediaState.Mute || info.audioState == CtsiConstants.MediaState.Stop) {
            audioView.setImageResource(R.mipmap.meet_gallery_mic_off);
            removeAudio(userId, audioView);
        } else {
            audioView.setImageResource(R.drawable.meet_gallery_mic);
            VolumeLevelManager.getInstance().bindView(userId, audioView);
        }
    }

    protected void removeAudio(long userId, ImageView audioView) {
        VolumeLevelManager.getInstance().unbindView(userId, audioView);
    }
}
