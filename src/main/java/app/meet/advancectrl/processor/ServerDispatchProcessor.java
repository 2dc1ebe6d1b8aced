/*
 * Shows in one member view the user that layout updates assign to this processor's layout id, and
 * keeps that view in step with the user's stream. ChildUserUpdateEvent decides who is shown, a
 * Remove action clears the slot, and refresh or refreshDisplay redraw from the stored id.
 * subscribedUserId is the shared state: -1 means the slot is empty, and any other value is the
 * user whose video-ready and removal events are acted on.
 */
package app.meet.advancectrl.processor;

import android.text.TextUtils;

import app.meet.advancectrl.BaseProcessor;
import app.meeting.session.MeetingManager;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.ChildUserUpdateEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

public class ServerDispatchProcessor extends BaseProcessor {
    private static final String TAG = "ServerDispatchProcessor";

    private final String layoutId;
    private long subscribedUserId;

    public ServerDispatchProcessor(String layoutId, long subscribedUserId) {
        this.layoutId = layoutId;
        this.subscribedUserId = subscribedUserId;
    }

    /**
     * When MeetingManager has no info for the id, the placeholder is shown instead of subscribing;
     * setting subscribedUserId is left to the caller.
     */
    private void displayUser(long userId) {
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(userId);
        if (userInfo == null) {
            showNoUserPlaceholder();
            AppLogger.info(TAG, " displayUser userInfo == null:userId=" + userId);
            return;
        }
        AppLogger.info(TAG, " displayUser subscribeStream:" + userInfo.userId);
        subscribeUserStream(userInfo);
    }

    private void onUserRemove(long userId) {
        AppLogger.info(TAG, " onUserRemove userId:" + userId);
        unsubscribeUser(userId);
        showNoUserPlaceholder();
        // Reset after unsubscribing so later video-ready and change events for this user no longer
        // match.
        subscribedUserId = -1;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onUserVideoReady(TimestampEvent event) {
        if (event == null) return;
        // The event's userId is compared against the subscribed user id. Only that user's
        // readiness shows the render view, with no delay.
        if (subscribedUserId == event.userId) {
            memberView.delayShowRtcView(0L);
        }
    }

    @Override
    public void onRoomEvent(ChildUserUpdateEvent event) {
        // Updates for other layout slots are ignored.
        if (!TextUtils.equals(event.layoutId, layoutId)) return;
        AppLogger.info(TAG, " onChildUserUpdated:userId=" + event.userId + " layoutId=" + event.layoutId);
        // An empty user id means the slot was cleared: the render is unbound and the id is reset
        // to -1.
        if (TextUtils.isEmpty(event.userId)) {
            memberView.unbindRender();
            showNoUserPlaceholder();
            subscribedUserId = -1;
        } else {
            try {
                long uid = Long.parseLong(event.userId);
                hideNoUserPlaceholder();
                displayUser(uid);
                // The id is stored even when displayUser found no info and showed the placeholder.
                // A non-numeric userId only prints the exception, which leaves the slot as it was,
                // and the bindLayout step below still runs.
                subscribedUserId = uid;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // A seq of -1 skips the bind; otherwise layoutId must parse as an int, and the raw userId
        // string, possibly empty, is passed on.
        if (event.seq != -1) {
            MeetingManager.getInstance().bindLayout(event.roomId, event.seq, Integer.parseInt(event.layoutId), event.userId, 1, "", "");
        }
    }

    @Override
    public void onUserChanged(CtsiMeeting.UserAction action) {
        CtsiMeeting.UserInfo userInfo = action.userInfo;
        // Of the subscribed user's actions, only Remove is handled.
        if (userInfo.userId != subscribedUserId) return;
        if (action.actionType == CtsiConstants.ActionType.Remove) {
            AppLogger.info(TAG, " onUserChanged unsubscribeStream:" + userInfo.userId);
            onUserRemove(subscribedUserId);
        }
    }

    @Override
    public void onVideoStateChanged(CtsiMeeting.UserInfo userInfo, int... willCode) {
        AppLogger.info(TAG, " onVideoStateChanged subscribeStream:" + userInfo.userId);
        // Forwards every change, whichever user it names, with no check against subscribedUserId.
        subscribeUserStream(userInfo, willCode);
    }

    @Override
    public void setMemberView(AdvanceCtrlMemberView view) {
        this.memberView = view;
    }

    @Override
    public void refreshDisplay() {
        displayUser(subscribedUserId);
    }

    @Override
    public long getCurrentUserId() {
        return subscribedUserId;
    }

    @Override
    public void refresh() {
        // Unlike refreshDisplay, this skips the lookup when the id is -1 and hides the placeholder
        // before redisplaying.
        if (subscribedUserId != -1) {
            hideNoUserPlaceholder();
            displayUser(subscribedUserId);
        } else {
            showNoUserPlaceholder();
        }
    }

    @Override
    public void release() {
        super.release();
        AppLogger.info(TAG, " release unsubscribeStream:");
        unsubscribeAll();
        this.memberView = null;
    }
}
