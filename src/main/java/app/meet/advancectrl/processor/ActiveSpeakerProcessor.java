/*
 * Shows whoever is currently the active speaker in one window. The constructor seeds the speaker
 * from the SDK, counting only a non-zero id whose audio is started or unmuted.
 * `onActiveSpeakerChanged` takes the first id of each event and switches the window only when that
 * id differs. Displaying a user switches the existing stream if the view already holds one, or
 * subscribes fresh otherwise. Each change of the shown user is published on the event bus as an
 * old/new id pair. When the active speaker leaves, the id falls back to -1 and the no-speaker
 * placeholder appears.
 */
package app.meet.advancectrl.processor;

import app.meet.advancectrl.BaseProcessor;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.AudioStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.IdPairEvent;
import com.vallalor.cloudmeeting.meet.event.MemberIdsWithSessionEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants.VideoProfileType;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting.UserAction;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting.UserInfo;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;
import com.jess.arms.integration.EventBusManager;

/**
 * 选看模式处理器
 */
public class ActiveSpeakerProcessor extends BaseProcessor {

    /**
     * -1 means no active speaker and is also what `getCurrentUserId` reports then.
     */
    private long activeUserId = -1L;

    private static final String TAG = "ActiveSpeakerProcessor";

    @Override
    public String getName() {
        return TAG;
    }

    public ActiveSpeakerProcessor() {
        initActiveSpeaker();
    }

    /**
     * 发布 Bus 事件（语音激励）
     */
    private void postSpeakerChanged(long oldUserId, long newUserId) {
        // Publishes only when the id really changes. A first subscription reports 0 as the old id.
        if (oldUserId != newUserId) {
            EventBusManager.getInstance().post(new IdPairEvent(oldUserId, newUserId));
        }
    }

    /**
     * 切换活跃发言人
     */
    private void switchActiveSpeaker(long userId) {
        // Repeated events for the same speaker cause no resubscription.
        if (activeUserId == userId) return;

        displayTargetUser(userId);
    }

    /**
     * 统一刷新展示流
     */
    private void displayTargetUser(long userId) {
        // Set before any lookup, so the id changes even if the user info found below is missing
        // and nothing gets subscribed.
        activeUserId = userId;
        // A non-null user info means a stream is already bound, so it is switched instead of
        // subscribed anew.
        if (memberView.getUserInfo() != null) {
            long oldUserId = memberView.getUserInfo().userId;
            VideoProfileType usedProfile = getSubscribeVideoProfileType(userId);
            AppLogger.info(TAG," displayTargetUser switchUserVideo:"+userId+" videoProfileType:"+usedProfile);
            switchVideo(userId, usedProfile);
            postSpeakerChanged(oldUserId, userId);
        } else {
            UserInfo userInfo = MeetingManager.getInstance().getUserInfo(userId);
            // With no user info there is nothing to subscribe; the method returns without hiding
            // the placeholder.
            if(userInfo == null) return;
            VideoProfileType usedProfile = getSubscribeVideoProfileType(userInfo.userId);
            AppLogger.info(TAG," displayTargetUser subscribeStream:"+userInfo.userId+" videoProfileType:"+usedProfile);
            subscribeUser(userInfo,  usedProfile);
            postSpeakerChanged(0L, userId);
        }
        // Reached after either branch. It also force-enables the focus view.
        hideNoActivePlaceholder();
    }

    /**
     * 刷新当前说话人
     */
    private void refreshActiveSpeaker() {
        long userId = getActiveUserId();
        // -1 shows the placeholder; any other id is displayed again even if unchanged, since
        // `switchActiveSpeaker`'s guard is bypassed.
        if (userId != -1) {
            displayTargetUser(userId);
        } else {
            //无说话人 显示占位图
            showNoActivePlaceholder();
        }
    }

    private long getActiveUserId() {
        return activeUserId;
    }

    /**
     * 初始化活动发言人
     */
    private void initActiveSpeaker() {
        if (MeetingManager.getInstance().getActiveSpeaker() != null) {
            long activeIdFromSdk = MeetingManager.getInstance().getActiveSpeaker().getActiveId();
            // 忽略无效的发言人ID 0
            if(activeIdFromSdk == 0){
                return;
            }
            UserInfo userInfo = MeetingManager.getInstance().getUserInfo(activeIdFromSdk);
            if(userInfo != null){
                CtsiConstants.MediaState audioState = userInfo.audioState;
                // Other audio states leave the id at -1.
                if(audioState == CtsiConstants.MediaState.Start || audioState == CtsiConstants.MediaState.Unmute){
                    activeUserId = activeIdFromSdk;
                }
            }
        }
    }

    @Override
    public void onAudioStateChanged(AudioStateChangeEvent event) {
        // Re-enables the focus view only for the current speaker's audio changes.
        if(event.memberId == activeUserId){
            memberView.setFocusViewForceEnable(true);
        }
    }

    /**
     * 处理活跃发言人变化
     */
    @Override
    public void onActiveSpeakerChanged(MemberIdsWithSessionEvent data) {
        if (data != null) {
            // An empty list is ignored; only index 0 is used.
            if(data.memberIds.length == 0){
                return;
            }
            switchActiveSpeaker(data.memberIds[0]);
        }
    }

    @Override
    public void onUserVideoReady(TimestampEvent event) {
        if(event == null){
            return;
        }
        // The view is shown at once when event.userId matches the active speaker.
        if(activeUserId == event.userId){
            // Zero delay shows the render view at once when the active speaker's video arrives.
            memberView.delayShowRtcView(0);
            memberView.setFocusViewForceEnable(true);
        }
    }

    /**
     * 处理成员变化
     */
    @Override
    public void onUserChanged(UserAction member) {
        CtsiMeeting.UserInfo userInfo = member.userInfo;
        CtsiConstants.ActionType actionType = member.actionType;
        // Add actions and removals of other users are ignored.
        if (actionType == CtsiConstants.ActionType.Remove) {
            if (userInfo.userId == activeUserId) {
                AppLogger.info(TAG," onUserChanged unsubscribeStream:"+userInfo.userId);
                unsubscribeUser(userInfo.userId);
                activeUserId = -1; // 重置当前用户ID
                // The id was just set to -1, so this always ends by showing the no-speaker
                // placeholder.
                refreshActiveSpeaker();
            }
        }
    }

    /**
     * 处理视频变化
     */
    @Override
    public void onVideoStateChanged(CtsiMeeting.UserInfo userInfo, int... type) {
        CtsiMeeting.UserInfo currentUserInfo = memberView.getUserInfo();
        long oldUserId = 0;
        if(currentUserInfo != null){
            oldUserId = currentUserInfo.userId;
        }

        long newUserId = userInfo.userId;
        // Subscribes whichever user the event names without updating `activeUserId`.
        VideoProfileType usedProfile = getSubscribeVideoProfileType(newUserId);
        AppLogger.info(TAG," onVideoStateChanged subscribeStream:"+userInfo.userId+" videoProfileType:"+usedProfile);
        subscribeUser(userInfo,  usedProfile, type);
        postSpeakerChanged(oldUserId, newUserId);
        memberView.setFocusViewForceEnable(true);
    }

    @Override
    public void setMemberView(AdvanceCtrlMemberView view) {
        this.memberView = view;
    }

    @Override
    public long getCurrentUserId() {
        return activeUserId;
    }

    @Override
    public void refresh() {
        refreshActiveSpeaker();
    }

    @Override
    public void release() {
        // Order is provider cleared, all streams unsubscribed, then the view dropped. No method
        // that touches `memberView` may run after this.
        super.release();
        AppLogger.info(TAG," release unsubscribeStream:");
        unsubscribeAll();

        this.memberView = null;
    }
}
