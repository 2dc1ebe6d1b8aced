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
 * A view that shows one member (the whiteboard sharer's name bar): its audio icon follows the
 * member's microphone, and while the microphone is on the icon takes the member's volume level.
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
     * A muted or stopped microphone shows the off icon and stops volume updates; otherwise the
     * level icon shows and follows the member's volume.
     */
    protected void updateAudioButton(long userId, ImageView audioView) {
        if (audioView == null || MeetingManager.getInstance().getMeeting() == null) {
            return;
        }
        CtsiMeeting.UserInfo info = MeetingManager.getInstance().getUserInfo(userId);
        CtsiConstants.MediaState audioState = info == null ? null : info.audioState;
        if (audioState == null || audioState == CtsiConstants.MediaState.Mute
                || audioState == CtsiConstants.MediaState.Stop) {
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
