/*
 * Drives one member view that shows the meeting's screen share, either a remote member's stream or
 * the local screen cast. Gallery media-state events start, pause and stop a remote share, switch
 * events turn the local cast on or off, and refresh rebuilds the view from ScreenCastStateMonitor
 * and the meeting context. shareUserId is the shared state: -1 when nothing is shown,
 * LOCAL_SHARE_ID for the local cast, otherwise the sharing member's id; release uses it to pick
 * the teardown.
 */
package app.meet.advancectrl.processor;

import app.meet.advancectrl.BaseProcessor;
import app.meeting.session.MeetingManager;
import com.vallalor.cloudmeeting.base.camera.ScreenCastStateMonitor;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.ClearEvent;
import com.vallalor.cloudmeeting.meet.event.DurationEvent;
import com.vallalor.cloudmeeting.meet.event.MediaStateEvent;
import com.vallalor.cloudmeeting.meet.event.ToggleStateEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

public class ShareProcessor extends BaseProcessor {
    private static final String TAG = "ShareProcessor";
    // Marks that the local screen cast is the share being shown
    private static final long LOCAL_SHARE_ID = -101;

    /**
     * Read by refreshShare, onUserChanged and release to know which stream the view currently
     * holds.
     */
    private long shareUserId = -1;

    private void refreshShareButton(CtsiMeeting.UserInfo userInfo) {
        if (userInfo == null) return;
        memberView.updateShareButton(userInfo.sharingState);
    }

    private void displayShareUser() {
        AppLogger.info(TAG, " displayShareUser showShareVideo:" + shareUserId);
        memberView.showShareVideo(shareUserId, zOrderTopLevel, null);
    }

    /**
     * Returns -1 when no manager or context exists, when the sharing user id is 0, or while a
     * whiteboard share is active. For example, uid 7 with wbUid 0 gives 7, and uid 7 with wbUid 3
     * gives -1.
     */
    private long findSharingUserId() {
        if (MeetingManager.getInstance() == null || MeetingManager.getInstance().getMeetingContext() == null)
            return -1;
        long uid = MeetingManager.getInstance().getMeetingContext().getSharingUserId();
        long wbUid = MeetingManager.getInstance().getMeetingContext().getSharingWhiteboardUserId();
        if (uid != 0 && wbUid == 0) return uid;
        return -1;
    }

    private boolean isSharing() {
        return findSharingUserId() != -1;
    }

    /**
     * Does nothing when shareUserId has no user info. With a share active, sharingState picks the
     * overlays: Mute shows the pause layout, Stop shows the placeholder, and Start or Unmute hide
     * both. With no share, the placeholder is shown whatever the state.
     */
    private void refreshShare() {
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(shareUserId);
        if (userInfo == null) return;
        memberView.setData(userInfo);
        refreshShareButton(userInfo);
        if (isSharing()) {
            if (userInfo.sharingState == CtsiConstants.MediaState.Start) {
                hideSharePauseLayout();
                hideSharePlaceholder();
            } else if (userInfo.sharingState == CtsiConstants.MediaState.Mute) {
                showSharePauseLayout();
                hideSharePlaceholder();
            } else if (userInfo.sharingState == CtsiConstants.MediaState.Unmute) {
                hideSharePauseLayout();
                hideSharePlaceholder();
            } else if (userInfo.sharingState == CtsiConstants.MediaState.Stop) {
                hideSharePauseLayout();
                showSharePlaceholder();
            }
        } else {
            showSharePlaceholder();
        }
    }

    /**
     * Used for the local cast: the overlays are hidden, the button is set as if sharing has
     * started, and the view gets the local user's info.
     */
    private void showOwnShare() {
        hideSharePauseLayout();
        hideSharePlaceholder();
        memberView.updateShareButton(CtsiConstants.MediaState.Start);
        memberView.setData(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onGalleryEvent(MediaStateEvent event) {
        if (event == null) return;
        // While the secondary display shows, remote share events are dropped entirely, including
        // the button update.
        if (MeetingManager.getInstance().getMeetingContext().isSecondaryDisplayShow()) return;
        if (event.mediaState == CtsiConstants.MediaState.Start
                || event.mediaState == CtsiConstants.MediaState.Unmute) {
            // Start and Unmute both bind the view to the event's member; Mute only overlays the
            // pause layout and keeps shareUserId.
            shareUserId = event.memberId;
            hideSharePauseLayout();
            displayShareUser();
        } else if (event.mediaState == CtsiConstants.MediaState.Mute) {
            showSharePauseLayout();
        } else if (event.mediaState == CtsiConstants.MediaState.Stop) {
            memberView.finishShareVideo(event.memberId);
            memberView.clearImage();
            shareUserId = -1;
            hideSharePauseLayout();
            // The placeholder is skipped while local capture runs, so it does not cover the local
            // cast.
            if (!ScreenCastStateMonitor.getInstance().isCaptureStarted()) {
                showSharePlaceholder();
            }
        }
        // The button follows the event's member even when that differs from shareUserId.
        refreshShareButton(MeetingManager.getInstance().getUserInfo(event.memberId));
    }

    @Override
    public void onSwitchEvent(ToggleStateEvent event) {
        // On this path shareUserId is left untouched.
        if (MeetingManager.getInstance().getMeetingContext().isSecondaryDisplayShow()) {
            hideSharePauseLayout();
            showSharePlaceholder();
            return;
        }
        // When initial is set, the local cast is subscribed and marked with LOCAL_SHARE_ID, but
        // the own-share overlays only go up when getState() is true; otherwise the local cast is
        // torn down and the placeholder shown.
        if (event.initial) {
            shareUserId = LOCAL_SHARE_ID;
            memberView.subscribeLocalScreenCast();
            if (event.getState()) {
                showOwnShare();
            }
        } else {
            shareUserId = -1;
            memberView.unsubscribeLocalScreenCast();
            memberView.clearImage();
            hideSharePauseLayout();
            showSharePlaceholder();
        }
    }

    @Override
    public void onMemberEvent(DurationEvent event) {
        memberView.doAfterFirstShareVideoDataReceived(event);
        refreshShare();
    }

    @Override
    public void onMediaEvent(ClearEvent event) {
        if (MeetingManager.getInstance().getMeetingContext().isSecondaryDisplayShow()) return;
        AppLogger.info(TAG, "onFirstWireScreenCastDataEvent:");
        showOwnShare();
    }

    @Override
    public void onUserChanged(CtsiMeeting.UserAction action) {
        if (action.userInfo.userId != shareUserId) return;
        if (action.actionType == CtsiConstants.ActionType.Remove) {
            AppLogger.info(TAG, " onUserChanged finishShareVideo:" + shareUserId);
            memberView.finishShareVideo(shareUserId);
            shareUserId = -1;
            showSharePlaceholder();
        }
    }

    @Override
    public void onVideoStateChanged(CtsiMeeting.UserInfo userInfo, int... willCode) {
    }

    @Override
    public void setMemberView(AdvanceCtrlMemberView view) {
        this.memberView = view;
    }

    @Override
    public long getCurrentUserId() {
        return shareUserId;
    }

    @Override
    public void refresh() {
        // A running local capture takes precedence over any remote share and is replayed through
        // onSwitchEvent. Otherwise a remote share is shown only when findSharingUserId finds one
        // and the secondary display is not showing.
        if (ScreenCastStateMonitor.getInstance().isCaptureStarted()) {
            onSwitchEvent(new ToggleStateEvent(true));
        } else {
            long uid = findSharingUserId();
            if (uid != -1 && !MeetingManager.getInstance().getMeetingContext().isSecondaryDisplayShow()) {
                shareUserId = uid;
                displayShareUser();
            } else {
                showSharePlaceholder();
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // The local cast and a remote share need different teardown calls; both paths end with
        // shareUserId at -1.
        if (shareUserId == LOCAL_SHARE_ID) {
            AppLogger.info(TAG, " release unsubscribeLocalScreenCast:" + shareUserId);
            memberView.unsubscribeLocalScreenCast();
            shareUserId = -1;
        } else if (shareUserId != -1) {
            AppLogger.info(TAG, " release unsubscribeScreenRemote:" + shareUserId);
            memberView.finishShareVideo(shareUserId);
            shareUserId = -1;
        }
        this.memberView = null;
    }
}
