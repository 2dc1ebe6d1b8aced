/*
 * Keeps one window on a single, fixed user. `refresh` and `refreshDisplay` both subscribe that
 * user when they are among the video users, and otherwise show an offline placeholder with the
 * member's name and host flag. Member events concern only that user. A join subscribes and hides
 * the placeholder, while a leave unsubscribes, stores the latest info and shows the placeholder.
 * Video-state changes resubscribe the user the event carries.
 */
package app.meet.advancectrl.processor;

import app.meet.advancectrl.BaseProcessor;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting.UserAction;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting.UserInfo;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;

/**
 * 固定模式处理器
 */
public class FixedProcessor extends BaseProcessor {
    private long fixedUserId;
    private static final String TAG = "FixedProcessor";

    @Override
    public String getName() {
        return TAG;
    }

    public FixedProcessor(long userId) {
        this.fixedUserId = userId;
    }

    /**
     * 处理单个用户逻辑
     */
    private void refreshSingleUser() {
        // Presence in the video user list decides the branch. `getUserInfo` is then expected to
        // return that user.
        if (isUserDisplayed(fixedUserId)) {
            UserInfo userInfo = MeetingManager.getInstance().getUserInfo(fixedUserId);
            AppLogger.info(TAG,"displaySingleUser subscribeStream:"+userInfo.userId);
            subscribeUserStream(userInfo);
            hideOfflinePlaceholder();
        }else{
            refreshPlaceholder();
        }
    }
    private void refreshPlaceholder(){
        //占位图
        CtsiMember member = MeetingManager.getInstance().getMember(fixedUserId);
        boolean isCompere = false;
        if(member != null){
            isCompere = member.role == CtsiMember.Role.Host;
        }
        showOfflinePlaceholder(member != null?member.name:"",isCompere);
    }

    @Override
    public void onUserVideoReady(TimestampEvent event) {
        if(event == null){
            return;
        }
        // Shows the render view at once only when the fixed user's video is ready.
        if(fixedUserId == event.userId){
            memberView.delayShowRtcView(0);
        }
    }

    /**
     * 处理成员变更事件
     */
    @Override
    public void onUserChanged(UserAction member) {
        CtsiMeeting.UserInfo userInfo =  member.userInfo;
        // Events for other users leave this window untouched.
        if (userInfo.userId != fixedUserId) {
            return;
        }

        // The latest info is used in both branches, so the view gets current state.
        UserInfo latestUserInfo = MeetingManager.getInstance().getLatestUserInfo(userInfo);
        CtsiConstants.ActionType actionType = member.actionType;
        if (actionType == CtsiConstants.ActionType.Add) {
            AppLogger.info(TAG," onUserChanged subscribeStream:"+latestUserInfo.userId);
            subscribeUserStream(latestUserInfo);
            hideOfflinePlaceholder();
        } else if (actionType == CtsiConstants.ActionType.Remove) {
            AppLogger.info(TAG," onUserChanged unsubscribeStream:"+latestUserInfo.userId);
            unsubscribeUser(latestUserInfo.userId);
            // Stores the departed user's data after unsubscribing, so the view still knows whom
            // the placeholder is for.
            memberView.setData(latestUserInfo);
            //占位图
            refreshPlaceholder();
        }
    }

    /**
     * 处理视频状态变更
     */
    @Override
    public void onVideoStateChanged(UserInfo userInfo, int... type) {
        AppLogger.info(TAG," onVideoStateChanged subscribeStream:"+userInfo.userId);
        subscribeUserStream(userInfo, type);  // 内部会setData
    }

    @Override
    public void setMemberView(AdvanceCtrlMemberView view) {
        this.memberView = view;
    }

    @Override
    public void refreshDisplay() {
        // Same as `refresh`: both rerun the present-or-placeholder check.
        refreshSingleUser();
    }

    @Override
    public long getCurrentUserId() {
        return fixedUserId;
    }

    @Override
    public void refresh() {
        refreshSingleUser();
    }

    @Override
    public void release() {
        // Provider cleared, streams unsubscribed, then the view dropped. Later calls must not
        // reach `memberView`.
        super.release();
        AppLogger.info(TAG,"release unsubscribeStream:");
        unsubscribeAll();

        this.memberView = null;
    }
}
