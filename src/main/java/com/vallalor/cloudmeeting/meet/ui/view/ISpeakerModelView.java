/*
 * Contract for a meeting video view that is started with the local user, the meeting id and the
 * member list, and stopped later. It receives user, video, audio, host, name, hand-raise and
 * network-quality changes, plus configuration changes and first-frame events. It also switches
 * which user is shown as active, speaker or focused.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.content.res.Configuration;

import com.vallalor.cloudmeeting.meet.event.VideoStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;

import java.util.List;

public interface ISpeakerModelView {
    /**
     * Takes the initial member list together with the local user and meeting ids; stop() is the
     * matching teardown.
     */
    void start(long userId, long meetingId, List<CtsiMeeting.UserInfo> userList);

    void stop();

    void onUserChange(CtsiMeeting.UserAction action);

    void onVideoStateChange(VideoStateChangeEvent event);

    void audioStateChange(long userId);

    void hostChange(long newHostId);

    void updateName(long userId);

    boolean isShowing();

    void onConfigurationChanged(Configuration newConfig);

    void firstVideoDataEvent(TimestampEvent timestampEvent);

    void setSignalQuality(MeetingStatsListener.UserNetworkQuality qualityInfo);

    void switchActiveView(long userId);

    void switchSpeakerView(long userId);

    void switchFocusView(long userId);

    void cancelFocusView();

    long getLeftId();

    List<GalleryMemberView> getLocalMemberList();

    void updateHandFlag(long requesUserId);
}
