/*
 * Fills one member view with a user picked automatically from the meeting's user list, and
 * replaces that user when it leaves. Candidates are ordered by sortUsers, and the first one not in
 * excludedUserIds is subscribed and added to that set. The set comes from the caller and is stored
 * as is, so ids added or removed here are seen by anyone else holding the same set.
 * subscribedUserId is -1 while nothing is shown, and an Add event in that state triggers a new
 * pick.
 */
package app.meet.advancectrl.processor;

import app.meet.advancectrl.BaseProcessor;
import app.meeting.session.MeetingManager;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class UndefineProcessor extends BaseProcessor {
    private static final String TAG = "UndefineProcessor";

    private final HashSet<Long> excludedUserIds;
    private final List<Long> preferredUserIds;
    private long subscribedUserId = -1;

    public UndefineProcessor(HashSet<Long> excludeIds, List<Long> preferredIds) {
        this.excludedUserIds = excludeIds;
        this.preferredUserIds = preferredIds;
    }

    /**
     * Walks the list in the given order, so the sort decides priority; returns -1 for an empty
     * list or when every user is excluded.
     */
    private long findFirstAvailableUser(List<CtsiMeeting.UserInfo> users) {
        for (CtsiMeeting.UserInfo info : users) {
            if (!excludedUserIds.contains(info.userId)) return info.userId;
        }
        return -1;
    }

    private void displayUser(long userId) {
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(userId);
        if (userInfo == null) return;
        AppLogger.info(TAG, " displayUser subscribeStream:" + userInfo.userId);
        subscribeUserStream(userInfo);
    }

    private void subscribeFirstAvailable() {

        CtsiMeeting.UserInfo[] mUserInfos = MeetingManager.getInstance().getUserInfos();
        // With no users at all the method returns early, leaving subscribedUserId and the
        // placeholder as they were.
        if (mUserInfos == null || mUserInfos.length == 0) return;

        List<CtsiMeeting.UserInfo> filteredUsers = Arrays.asList(mUserInfos);
        // Arrays.asList gives a fixed-size list, and sortUsers adds and removes entries, so the
        // users are copied into an ArrayList first.
        filteredUsers = sortUsers(new ArrayList<>(filteredUsers));
        long uid = findFirstAvailableUser(filteredUsers);
        if (uid != -1) {
            subscribedUserId = uid;
            // Recording the pick in the shared set keeps it from being chosen again while it is
            // shown.
            excludedUserIds.add(uid);
            hideNoUserPlaceholder();
            displayUser(uid);
        } else {
            subscribedUserId = -1;
            showNoUserPlaceholder();
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onUserVideoReady(TimestampEvent event) {
        if (event == null) return;
        if (subscribedUserId == event.userId) {
            memberView.delayShowRtcView(0L);
        }
    }

    @Override
    public void onUserChanged(CtsiMeeting.UserAction action) {
        CtsiMeeting.UserInfo userInfo = action.userInfo;

        // An Add while the slot is empty triggers a pick, which may choose a user other than the
        // one who joined.
        if (subscribedUserId == -1 && action.actionType == CtsiConstants.ActionType.Add) {
            subscribeFirstAvailable();
        }

        if (userInfo.userId != subscribedUserId) return;
        if (action.actionType == CtsiConstants.ActionType.Remove) {
            // The leaving user is released from the set before the next pick runs.
            excludedUserIds.remove(userInfo.userId);
            AppLogger.info(TAG, " onUserChanged unsubscribeStream:" + userInfo.userId);
            unsubscribeUser(userInfo.userId);
            subscribeFirstAvailable();
        }
    }

    @Override
    public void onVideoStateChanged(CtsiMeeting.UserInfo userInfo, int... willCode) {
        AppLogger.info(TAG, " onVideoStateChanged subscribeStream:" + userInfo.userId);
        subscribeUserStream(userInfo, willCode);
    }

    @Override
    public void setMemberView(AdvanceCtrlMemberView view) {
        this.memberView = view;
    }

    /**
     * Sorts users by join time, moves the active user to the front and
     * drops the users listed in preferredUserIds.
     */
    public List<CtsiMeeting.UserInfo> sortUsers(List<CtsiMeeting.UserInfo> userInfos) {
        if (userInfos == null || userInfos.size() == 0) return new ArrayList<>();
        Collections.sort(userInfos, (userInfo, userInfo1) -> {
            String joinTime = userInfo.joinTime;
            String joinTime1 = userInfo1.joinTime;
            // The strings are compared lexically after T and Z become spaces, which matches time
            // order only when all stamps share one fixed-width format.
            joinTime = joinTime.replace("T", " ").replace("Z", " ");
            joinTime1 = joinTime1.replace("T", " ").replace("Z", " ");
            return joinTime.compareTo(joinTime1);
        });

        long activeSpeaker = MeetingManager.getInstance().getActiveUserId();
        int activeSpeakerIndex = -1;
        for (int i = 0; i < userInfos.size(); i++) {
            if (userInfos.get(i).userId == activeSpeaker) {
                activeSpeakerIndex = i;
                break;
            }
        }
        if (activeSpeakerIndex != -1) {
            // Example: users A, B and C in join order with C active give C, A, B; with A in
            // preferredUserIds the result is C, B.
            userInfos.add(0, userInfos.remove(activeSpeakerIndex));
        }

        List<Long> preferredList = new ArrayList<>();
        for (int i = 0; i < userInfos.size(); i++) {
            if (preferredUserIds.contains(userInfos.get(i).userId)) {
                preferredList.add(userInfos.get(i).userId);
            }
        }
        // Each collected id removes the first entry with that id, wherever the active-user move
        // placed it.
        for (Long userId : preferredList) {
            if (userId == null) continue;
            CtsiMeeting.UserInfo toBeRemoved = null;
            for (CtsiMeeting.UserInfo userInfo : userInfos) {
                if (userInfo.userId == userId) {
                    toBeRemoved = userInfo;
                    break;
                }
            }
            if (toBeRemoved != null) userInfos.remove(toBeRemoved);
        }
        return userInfos;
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
        long previousUserId = subscribedUserId;
        // The previous user is released first so it can be chosen again. If it is chosen again,
        // nothing is unsubscribed. If the list is empty, subscribedUserId keeps the old id, so
        // nothing is unsubscribed either.
        if (previousUserId != -1) excludedUserIds.remove(previousUserId);
        subscribeFirstAvailable();
        if (previousUserId != -1 && previousUserId != subscribedUserId) {
            AppLogger.info(TAG, " refresh unsubscribeStream:" + previousUserId);
            unsubscribeUser(previousUserId);
        }
    }

    @Override
    public void release() {
        super.release();
        AppLogger.info(TAG, " release unsubscribeStream:");
        unsubscribeAll();
        // Returns this view's id to the shared set so other holders can pick it; subscribedUserId
        // itself is not reset.
        excludedUserIds.remove(subscribedUserId);
        this.memberView = null;
    }
}
