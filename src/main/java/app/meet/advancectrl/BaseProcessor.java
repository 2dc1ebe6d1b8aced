/*
 * Shared base for the display-mode processors, holding the bound view, the view provider, the
 * expected profile and the z-order flag. Subscriptions use the higher of this window's expected
 * profile and the highest profile any other view showing the same user already has. A user shown
 * larger elsewhere is therefore subscribed at that higher profile here too. Most other methods
 * forward to the bound `AdvanceCtrlMemberView` to show or hide placeholders, switch streams and
 * unsubscribe. A subclass must set `memberView` through `setMemberView` before any of them runs.
 */
package app.meet.advancectrl;

import android.view.View;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants.VideoProfileType;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting.UserInfo;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;

import app.meeting.session.MeetingManager;

import java.util.List;

/**
 * 基础处理器（含公共方法）
 */
public abstract class BaseProcessor implements DisplayProcessor {

    /**
     * Null until `setMemberViewProvider` runs and again after `release`. While null, only
     * `expectedProfile` decides the profile.
     */
    protected MemberViewProvider memberViewProvider;
    // 期望的视频分辨率
    protected CtsiConstants.VideoProfileType expectedProfile;
    protected AdvanceCtrlMemberView memberView;  // 成员视图
    protected boolean zOrderTopLevel;


    /**
     * Null-tolerant maximum by `getValue()`: a null side yields the other side, and a tie returns
     * `a`. For example, values 2 and 4 yield the one with value 4.
     */
    private CtsiConstants.VideoProfileType maxOfProfiles(CtsiConstants.VideoProfileType a, CtsiConstants.VideoProfileType b) {
        if (a == null && b == null) return null;
        if (a == null) return b;
        if (b == null) return a;
        return a.getValue() < b.getValue() ? b : a;
    }

    /**
     * Returns null when no provider is set or no other view shows the user.
     */
    private VideoProfileType maxProfileOfOtherWindows(long userId) {
        if (memberViewProvider == null) return null;
        CtsiConstants.VideoProfileType maxOther = null;
        List<AdvanceCtrlMemberView> users = memberViewProvider.getMemberViews(userId);

        if (users != null && !users.isEmpty()) {
            for (AdvanceCtrlMemberView v : users) {
                // Compares by reference, so only this processor's own view is excluded.
                if (v != this.memberView) {
                    maxOther = maxOfProfiles(v.getVideoProfileType(), maxOther);
                }
            }
        }
        return maxOther;
    }

    /**
     * Worked example: expected 360P and another window at 1080P give 1080P. If neither is known,
     * the result is null.
     */
    protected VideoProfileType getSubscribeVideoProfileType(long userId) {
        VideoProfileType currentWindowExpectedVideoProfile = this.expectedProfile; // 当前窗口期望的 profile（比如 360P）
        VideoProfileType otherMax = maxProfileOfOtherWindows(userId);//其它窗口中展示这个人的最高 profile（比如 1080P）

        VideoProfileType usedVideoProfileType = maxOfProfiles(currentWindowExpectedVideoProfile, otherMax);
        AppLogger.info(getName()," getSubscribeVideoProfileType currentWindowExpectedVideoProfile="+currentWindowExpectedVideoProfile+", userDisplayedInOtherWindowMaxProfile="+otherMax+", result="+usedVideoProfileType);
        return usedVideoProfileType;
    }

    /**
     * 切换指定成员的视频
     */
    public void switchVideo(long userId,CtsiConstants.VideoProfileType videoProfileType) {
        // Uses the caller's profile as given and always passes `true` for the flag that
        // `switchVideoWithCallback` exposes as `isPause`.
        memberView.switchUserVideo(userId,true,videoProfileType, null);
    }

    /**
     * 切换指定成员的视频
     */
    public void switchVideoWithCallback(long userId, boolean isPause, GalleryMemberView.SwitchVideoCallback callback) {
        // Unlike `switchVideo`, computes the profile from the other windows itself.
        VideoProfileType usedProfile = getSubscribeVideoProfileType(userId);

        memberView.switchUserVideo(userId,isPause,usedProfile, callback);
    }

    @Override
    public void setMemberViewProvider(MemberViewProvider provider) {
        this.memberViewProvider = provider;
    }

    @Override
    public void setExpectedProfile(CtsiConstants.VideoProfileType profile) {
        this.expectedProfile = profile;
    }

    /**
     * 按指定的VideoProfileType订阅成员流
     */
    public void subscribeUser(CtsiMeeting.UserInfo userInfo, CtsiConstants.VideoProfileType videoProfileType,int...type) {
        // Refreshes the user info from `MeetingManager` before subscribing, so the view stores the
        // latest state through `setData`.
        UserInfo newUserInfo = MeetingManager.getInstance().getLatestUserInfo(userInfo);
        memberView.subscribeStream(newUserInfo, videoProfileType,type);
        memberView.setData(newUserInfo);
    }

    /**
     * 展示成员离线占位图
     */
    protected void showOfflinePlaceholder(String memberName,boolean isCompere) {
        memberView.showUserOfflinePlaceHolder(memberName,isCompere);
    }

    @Override
    public void setZOrderTopLevel(boolean zOrderTopLevel) {
        this.zOrderTopLevel = zOrderTopLevel;
    }

    /**
     * 订阅成员流
     */
    public void subscribeUserStream(CtsiMeeting.UserInfo userInfo, int... type) {
        // `userInfo` must be non-null because its `userId` is read here. The stream is subscribed
        // with `false` and this window's z-order flag.
        VideoProfileType usedProfile = getSubscribeVideoProfileType(userInfo.userId);
        UserInfo newUserInfo = MeetingManager.getInstance().getLatestUserInfo(userInfo);
        memberView.subscribeStream(newUserInfo, usedProfile, false, zOrderTopLevel, type);
        memberView.setData(newUserInfo);
    }

    /**
     * 确认用户是否在会议中
     */
    protected boolean isUserInMeeting(long userId) {
        // Checks the meeting member list, whereas `isUserDisplayed` checks the video user infos. A
        // user can be a member without appearing in the second list.
        for (CtsiMember member : MeetingManager.getInstance().getMemberManager().getAllMembers()) {
            if (member.userId == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 确认用户信息列表中是否有该用户
     */
    protected boolean isUserDisplayed(long userId) {
        UserInfo[] allVideoUser = MeetingManager.getInstance().getUserInfos();
        // A null or empty array counts as not displayed.
        if(allVideoUser != null && allVideoUser.length > 0) {
            for (UserInfo user : allVideoUser) {
                if (user.userId == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 隐藏无发言人占位图
     */
    protected void hideNoActivePlaceholder() {
        memberView.hideNoActiveUserPlaceHolder();
        // The focus view is force-enabled together with hiding this placeholder.
        // `showNoActivePlaceholder` reverses both steps.
        memberView.setFocusViewForceEnable(true);
    }

    /**
     * 取消订阅指定成员
     */
    public void unsubscribeUser(long userId) {
        // Keeps the render view in place but hides the focus view, if one exists, so no stale
        // frame stays visible.
        memberView.unsubscribeWithoutRemoveRtcView(userId);
        if(memberView.getmFocusRtcView() != null){
            memberView.getmFocusRtcView().getView().setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏无用户占位图
     */
    protected void hideNoUserPlaceholder() {
        memberView.hideNoUserPlaceHolder();
    }

    /**
     * 隐藏暂停共享屏幕占位图
     */
    protected void hideSharePauseLayout() {
        memberView.hideShareScreenPauseLayout();
    }

    /**
     * 隐藏共享屏幕占位图
     */
    protected void hideSharePlaceholder() {
        memberView.hideShareScreenPlaceHolder();
    }

    /**
     * 隐藏离线占位图
     */
    protected void hideOfflinePlaceholder() {
        memberView.hideUserOfflinePlaceHolder();
    }

    /**
     * 显示无发言人占位图
     */
    protected void showNoActivePlaceholder() {
        memberView.showNoActiveUserPlaceHolder();
        memberView.setFocusViewForceEnable(false);
    }

    /**
     * 显示无用户占位图
     */
    protected void showNoUserPlaceholder() {
        memberView.showNoUserPlaceHolder();
    }

    /**
     * 显示暂停共享屏幕占位图
     */
    protected void showSharePauseLayout() {
        memberView.showShareScreenPauseLayout();
    }

    /**
     * 显示共享屏幕占位图
     */
    protected void showSharePlaceholder() {
        memberView.showShareScreenPlaceHolder();
    }

    /**
     * 取消所有订阅
     */
    public void unsubscribeAll() {
        memberView.unsubscribe();
    }

    @Override
    public void release() {
        // Clears only the provider. The subclasses also unsubscribe everything and drop
        // `memberView` after calling this.
        this.memberViewProvider = null;
    }
}
