/*
 * Rotates one window through a list of users on a main-thread timer. The list is filtered once at
 * construction to ids that are meeting members at that moment. `refresh` starts the loop, and each
 * tick moves to the next index cyclically. A present user is shown, by switching the bound stream
 * or subscribing the first time; an absent one gets the offline placeholder. The loop reschedules
 * itself every `intervalSeconds`. Member events only affect the currently shown user. `release`
 * stops the timer before unsubscribing and dropping the view.
 */
package app.meet.advancectrl.processor;

import android.os.Handler;
import android.os.Looper;

import app.meet.advancectrl.BaseProcessor;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants.ActionType;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting.UserAction;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting.UserInfo;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询模式处理器
 */
public class PollProcessor extends BaseProcessor {
    // userId must in Meeting
    private final List<Long> userIds;
    /**
     * Bound to the main looper, so every tick runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1 so the first advance lands on index 0.
     */
    private int currentIndex = -1;
    /**
     * Set on every tick, whether the user is shown or only a placeholder. Stays -1 before the
     * first tick.
     */
    private long displayedUserId = -1;  // 当前展示的用户ID
    private final int intervalSeconds;
    /**
     * Set true when a tick runs and false by `stopPolling`.
     */
    private boolean polling;
    private static final String TAG = "PollProcessor";

    @Override
    public String getName() {
        return TAG;
    }

    public PollProcessor(List<String> userIds, int intervalSeconds) {
        // Filtering happens only here, so users who join later are never added to the rotation.
        this.userIds = filterUserIds(userIds);
        this.intervalSeconds = intervalSeconds;
    }

    /**
     * 过滤不在会议中的用户ID
     */
    private List<Long> filterUserIds(List<String> rawIds) {
        List<Long> filtered = new ArrayList<>();
        // Duplicates are kept. For example, ["5","5","8"] with both users present gives [5, 5, 8],
        // so user 5 appears twice per cycle. A non-numeric id throws.
        for (String id : rawIds) {
            if (isUserInMeeting(Long.parseLong(id))) {
                filtered.add(Long.parseLong(id));
            }
        }
        return filtered;
    }

    /**
     * 订阅用户流
     */
    private void subscribeUser(long userId, int... type) {
        UserInfo userInfo = MeetingManager.getInstance().getUserInfo(userId);

        AppLogger.info(TAG," subscribeUser subscribeStream:"+userInfo);

        subscribeUserStream(userInfo, type);
    }

    /**
     * 更新当前索引
     */
    private void advanceIndex() {
        // Wraps to 0 past the end. With three users the index goes -1, then 0, 1, 2, 0. The list
        // must be non-empty, which `startPolling` checks.
        if (++currentIndex > userIds.size() - 1) currentIndex = 0;
    }

    /**
     * 展示下一个用户（轮播用户或者离线占位图）
     */
    private void showNextUser() {
        advanceIndex();
        long userId = userIds.get(currentIndex);

        if (isUserDisplayed(userId)) {
            if(memberView.getUserInfo() != null){
                AppLogger.info(TAG," displayTargetUser switchUserVideo:"+userId);
                // The offline placeholder is hidden only once the switch reports success.
                switchVideoWithCallback(userId, false, new GalleryMemberView.SwitchVideoCallback() {
                    @Override
                    public void onSwitchSuccess() {
                        hideOfflinePlaceholder();
                    }
                });

            } else {
                // 首次订阅
                AppLogger.info(TAG," displayTargetUser subscribeUserStream:"+userId);
                subscribeUser(userId);
                hideOfflinePlaceholder();
            }
            displayedUserId = userId;
        } else {
            // Remembered even when absent, so a later Add event for this user can subscribe them
            // in place of the placeholder.
            displayedUserId = userId;
            AppLogger.info(TAG," displayTargetUser showOfflinePlaceHolder:"+userId);
            // Detaches the previous user's render before the placeholder covers the window.
            memberView.unbindRender();
            //占位图
            showMemberPlaceholder();
        }
    }

    private void showMemberPlaceholder(){
        CtsiMember member = MeetingManager.getInstance().getMember(displayedUserId);
        boolean isCompere = false;
        if(member != null){
            isCompere = member.role == CtsiMember.Role.Host;
        }
        showOfflinePlaceholder(member != null?member.name:"",isCompere);
    }

    /**
     * 启动轮询
     */
    private void startPolling() {
        // An empty list stops the loop and schedules nothing.
        if (userIds.size() <= 0) {
            stopPolling();
            return;
        }
        // Removing first keeps repeated `refresh` calls from running two timer chains.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    /**
     * 停止轮询
     */
    private void stopPolling() {
        handler.removeCallbacks(pollRunnable);
        polling = false;
    }

    /**
     * 轮询任务（基于时间间隔）
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // The first tick runs immediately on post, and each tick schedules the next one.
            polling = true;
            showNextUser();
            // 根据间隔时间（秒）计算下一次执行时间
            handler.postDelayed(this, intervalSeconds * 1000L);
        }
    };

    /**
     * Intentionally empty: unlike the other modes, this one does not force-show the render view
     * when video arrives.
     */
    @Override
    public void onUserVideoReady(TimestampEvent event) {

    }
    /**
     * 处理成员变更事件
     */
    @Override
    public void onUserChanged(UserAction member) {
        UserInfo userInfo =  member.userInfo;
        // Only users in the rotation matter. The `long` id is boxed, so `contains` matches the
        // stored `Long` values.
        if (userIds.contains(userInfo.userId)) {
            ActionType actionType = member.actionType;
            if (actionType == ActionType.Add) {
                // Join and leave events act only for the user currently on screen. Other users
                // simply get checked on their next turn.
                if (displayedUserId == userInfo.userId) {
                    AppLogger.info(TAG," onUserChanged Add subscribeUser:"+userInfo.userId);
                    subscribeUser(userInfo.userId);
                    hideOfflinePlaceholder();
                }
            } else if (actionType == ActionType.Remove) {
                if (displayedUserId == userInfo.userId) {
                    AppLogger.info(TAG," onUserChanged Remove unsubscribeStream:"+userInfo.userId);
                    unsubscribeUser(userInfo.userId);
                    AppLogger.info(TAG," onUserChanged Remove showOfflinePlaceHolder:"+userInfo.userId);
                    //占位图
                    showMemberPlaceholder();
                }
            }
        }
    }

    /**
     * 处理视频状态变更
     */
    @Override
    public void onVideoStateChanged(UserInfo userInfo, int... type) {
        AppLogger.info(TAG," onVideoStateChanged subscribeUser:"+userInfo.userId);

        // Resubscribes whichever user the event names, independent of the rotation.
        subscribeUser(userInfo.userId, type);
    }

    @Override
    public void setMemberView(AdvanceCtrlMemberView view) {
        this.memberView = view;
    }

    @Override
    public void refreshDisplay() {
        //单独刷新  本窗口 之前播放的人
        subscribeUser(displayedUserId);
    }

    /**
     * Returns -1 before the first tick and after `release`.
     */
    @Override
    public long getCurrentUserId() {
        return displayedUserId;
    }

    @Override
    public void refresh() {
        startPolling();
    }

    @Override
    public void release() {
        super.release();

        // Resetting the index makes a later restart begin again at the first user.
        currentIndex = -1;
        displayedUserId = -1;

        // The timer stops before the view is dropped, so no pending tick can reach a null
        // `memberView`.
        stopPolling();
        AppLogger.info(TAG," release unsubscribeStream:");
        unsubscribeAll();

        this.memberView = null;
    }
}
