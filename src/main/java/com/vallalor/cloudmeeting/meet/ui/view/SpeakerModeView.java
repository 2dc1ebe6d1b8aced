/*
 * Runs a two-pane speaker layout: the left pane shows a chosen "focus" member and the right pane
 * shows the speaker. start picks the users, subscribes both panes and makes the view visible, and
 * stop unsubscribes both and hides it. The shared videoModeLink map holds one user per display
 * mode, and its last entry decides who the left pane shows. Later calls (user joins and leaves,
 * active-speaker and focus switches) rewrite that map and re-run the pane subscription. Most event
 * handlers return at once while the view is not VISIBLE. Each pane change is posted as a
 * SessionEvent on the "meet" tag and recorded in SpecialUserIds.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

import app.meeting.layout2.MemberListUtil;
import app.meeting.session.MeetingManager;
import app.video.profile.MobileProfileStrategy;
import app.video.profile.RoomsProfileStrategy;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.LayoutEvent;
import com.vallalor.cloudmeeting.meet.event.MemberFlagsEvent;
import com.vallalor.cloudmeeting.meet.event.SessionEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.event.UserStatusEvent;
import com.vallalor.cloudmeeting.meet.event.VideoStateChangeEvent;
import com.vallalor.cloudmeeting.meet.manager.SpecialUserIds;
import com.vallalor.cloudmeeting.meet.meetinterface.PIPVideoMode;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpeakerModeView extends FrameLayout implements ISpeakerModelView, LifecycleObserver {
    private static final String TAG = "SpeakerModeView";
    private GalleryMemberView mFocusMember;//左侧视图
    private GalleryMemberView mSpeakerMember;//右侧视图
    private View rootView;//整个视图

    /**
     * Set by start; getAnotherUserInfo skips this user so the left pane does not repeat the right
     * pane's user.
     */
    private long mSpeakerUserId;
    /**
     * Member order from start; getAnotherUserInfo falls back to the meeting's users sorted by join
     * time when this list is empty.
     */
    private List<CtsiMeeting.UserInfo> mAllUserInfoList;
    /**
     * Mode-to-user priority map in insertion order: the tail key is the current mode. A put on a
     * key that is already present only replaces the value and keeps its place, so only a newly
     * added key becomes the tail.
     */
    private LinkedHashMap<PIPVideoMode, Long> videoModeLink = new LinkedHashMap<>();

    public SpeakerModeView(Context ctx) {
        super(ctx);
        initView(ctx);
    }

    public SpeakerModeView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initView(ctx);

    }

    public SpeakerModeView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);

        initView(ctx);
    }

    /**
     * Resolves the id through MeetingManager; an unknown id gives null, and the overload below
     * then does nothing.
     */
    private void focusMemberSubscribeStream(long userId) {
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(userId);
        focusMemberSubscribeStream(userInfo);
    }

    /**
     * If the pane already shows a different user, the video is switched in place; if it is empty
     * or already shows this user, the stream is subscribed with the given flags. The old id is 0
     * for an empty pane, so a first subscription is reported as 0 → userId.
     */
    private void focusMemberSubscribeStream(CtsiMeeting.UserInfo userInfo, int... flags) {

        if (userInfo == null) {
            return;
        }

        CtsiMeeting.UserInfo oldFocusMemberInfo = mFocusMember.getUserInfo();
        long oldFocusMemberId = 0;
        if (oldFocusMemberInfo != null) {
            oldFocusMemberId = oldFocusMemberInfo.userId;
        }
        CtsiConstants.VideoProfileType videoProfileType;
        videoProfileType = getSpeakerModeVideoProfileType();
        if (mFocusMember.getUserInfo() != null && mFocusMember.getUserId() != userInfo.userId) {
            AppLogger.info(TAG, "SpeakerModeView mFocusMember switchUserVideo:" + userInfo.userId);
            mFocusMember.switchUserVideo(userInfo.userId, videoProfileType);
        } else {
            AppLogger.info(TAG, "SpeakerModeView mFocusMember subscribeStream:" + userInfo.userId);
            mFocusMember.subscribeStream(userInfo, videoProfileType, flags);
        }
        // Records the left pane's user globally; focusMemberUnsubscribeStream resets it to 0.
        SpecialUserIds.getInstance().setSecondaryUserId(userInfo.userId);

        // A change is only posted when the user differs, so re-subscribing the same user (as
        // onVideoStateChange does) sends no SessionEvent.
        if (oldFocusMemberId != userInfo.userId) {
            EventBusManager.getInstance().post(new SessionEvent(0, oldFocusMemberId, userInfo.userId), "meet");
        }
    }

    /**
     * Releases the left pane's render and always posts a SessionEvent to 0. For an empty pane that
     * event is 0 → 0.
     */
    private void focusMemberUnsubscribeStream() {
        //取关视频流
        CtsiMeeting.UserInfo userInfo = mFocusMember.getUserInfo();
        long userId = 0;
        if (userInfo != null) {
            userId = userInfo.userId;
        }
        AppLogger.info(TAG, "SpeakerModeView mFocusMember unsubscribe:" + userId);
        mFocusMember.unbindRender();
        SpecialUserIds.getInstance().setSecondaryUserId(0);
        EventBusManager.getInstance().post(new SessionEvent(0, userId, 0), "meet");
    }

    /**
     * Picks a user other than the given one from the ordered list. If the given user is first, the
     * second is taken, or the third when the second is the speaker and there are at least three
     * users. Otherwise the first user is taken.
     */
    private CtsiMeeting.UserInfo getAnotherUserInfo(CtsiMeeting.UserInfo userInfo) {
        if (MeetingManager.getInstance().getUserInfos() == null) {
            return null;
        }
        List<CtsiMeeting.UserInfo> sortList;

        if (mAllUserInfoList.isEmpty()) {
            sortList = MemberListUtil.sortByJoinTime(Arrays.asList(MeetingManager.getInstance().getUserInfos()));
        } else {
            sortList = mAllUserInfoList;
        }

        if (sortList.size() == 0) {
            return null;
        }

        long id;
        // Example: list [A, B, C], speaker B. For A, the first test holds and B is the speaker, so
        // C is taken. For B, A is taken. For A with list [A, B] and speaker B, B is still taken,
        // because a third user is needed to skip.
        if (userInfo.userId == sortList.get(0).userId && sortList.size() > 1) {
            if (sortList.size() > 2 && mSpeakerUserId == sortList.get(1).userId) {
                id = sortList.get(2).userId;
            } else {
                id = sortList.get(1).userId;
            }
        } else {
            id = sortList.get(0).userId;
        }

        return MeetingManager.getInstance().getUserInfo(id);
    }


    /**
     * Returns the key of the last map entry, or NORMAL_STREAM when the map is empty.
     */
    private PIPVideoMode getPipVideoMode() {
        if (videoModeLink != null) {
            Map.Entry<PIPVideoMode, Long> pipVideoModeLongEntry = getTail(videoModeLink);
            return pipVideoModeLongEntry == null ? PIPVideoMode.NORMAL_STREAM : pipVideoModeLongEntry.getKey();
        } else {
            return PIPVideoMode.NORMAL_STREAM;
        }
    }


    /**
     * Both panes use the same profile: the Rooms speaker profile on Rooms devices, otherwise the
     * default mobile profile.
     */
    private CtsiConstants.VideoProfileType getSpeakerModeVideoProfileType() {
        return DeviceUtils.isRooms() ? RoomsProfileStrategy.getSpeakerModeProfile() : MobileProfileStrategy.getDefaultMobileProfile();
    }

    private void initView(Context ctx) {
        // The inflated layout must supply left_focus_member, right_speaker_member and root; the
        // root's layout params must be ConstraintLayout params for the ratio methods below.
        inflate(ctx, getLayoutResource(), this);
        mFocusMember = findViewById(R.id.left_focus_member);
        mSpeakerMember = findViewById(R.id.right_speaker_member);
        rootView = findViewById(R.id.root);

        // Stays hidden until start, so the VISIBLE guards in the handlers ignore events before
        // then.
        setVisibility(GONE);

        // Applies the aspect ratio once at creation; the argument is unused because the
        // orientation is read from DeviceUtils.
        onConfigurationChanged(null);
    }

    /**
     * When getAnotherUserInfo finds no user, for example one who left in the same moment,
     * NORMAL_STREAM keeps its entry.
     */
    private void refreshNormalUser() {
        // Resolves the local user from its id; the NORMAL_STREAM user is then chosen relative to
        // that user.
        CtsiMeeting.UserInfo selfUserInfo = MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId());
        CtsiMeeting.UserInfo anotherUserInfo = getAnotherUserInfo(selfUserInfo);

        if (anotherUserInfo != null) {
            videoModeLink.put(PIPVideoMode.NORMAL_STREAM, anotherUserInfo.userId);
        }
    }

    /**
     * Same flow as focusMemberSubscribeStream for the right pane, except that it records the user
     * as the tertiary id.
     */
    private void speakerMemberSubscribeStream(CtsiMeeting.UserInfo info, int... flags) {
        if (info == null) {
            return;
        }

        CtsiMeeting.UserInfo oldFocusMemberInfo = mSpeakerMember.getUserInfo();
        long oldSpeakerMemberId = 0;
        if (oldFocusMemberInfo != null) {
            oldSpeakerMemberId = oldFocusMemberInfo.userId;
        }
        CtsiConstants.VideoProfileType videoProfileType = getSpeakerModeVideoProfileType();
        if (mSpeakerMember.getUserInfo() != null && mSpeakerMember.getUserId() != info.userId) {
            AppLogger.info(TAG, "SpeakerModeView mSpeakerMember switchUserVideo:" + info.userId);
            mSpeakerMember.switchUserVideo(info.userId, videoProfileType);
        } else {
            AppLogger.info(TAG, "SpeakerModeView mSpeakerMember subscribeStream:" + info.userId);
            mSpeakerMember.subscribeStream(info, videoProfileType, flags);
        }
        SpecialUserIds.getInstance().setTertiaryUserId(info.userId);

        if (oldSpeakerMemberId != info.userId) {
            EventBusManager.getInstance().post(new SessionEvent(0, oldSpeakerMemberId, info.userId), "meet");
        }
    }

    private void speakerMemberUnsubscribeStream() {
        //取关视频流
        CtsiMeeting.UserInfo userInfo = mSpeakerMember.getUserInfo();
        long userId = 0;
        if (userInfo != null) {
            userId = userInfo.userId;
        }
        AppLogger.info(TAG, "SpeakerModeView mSpeakerMember unsubscribe:" + userId);
        mSpeakerMember.unbindRender();
        SpecialUserIds.getInstance().setTertiaryUserId(0);
        EventBusManager.getInstance().post(new SessionEvent(0, userId, 0), "meet");
    }

    /**
     * Shows the user of the current top mode in the left pane. With no entry for that mode, as when
     * the map is empty, the left pane keeps its user.
     */
    private void subscribeNextStream() {
        //确定订阅视频流
        PIPVideoMode videoMode = getPipVideoMode();
        // Looks up the tail mode's user. Because getPipVideoMode falls back to NORMAL_STREAM, an
        // empty map also gives null here.
        Long seeAnotherActiveUserId = videoModeLink.get(videoMode);
        if (seeAnotherActiveUserId == null) {
            return;
        }

        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(seeAnotherActiveUserId);
        if (userInfo == null) {
            return;
        }
        // Skips resubscribing when the left pane already shows this user.
        if (mFocusMember.getUserId() != seeAnotherActiveUserId) {
            focusMemberSubscribeStream(userInfo.userId);
        }
    }

    @Override
    public void audioStateChange(long userId) {
        if (getVisibility() != VISIBLE) return;

        // When both panes show the same user, only the left pane is updated.
        GalleryMemberView memberView = null;
        if (userId == mFocusMember.getUserId()) {
            memberView = mFocusMember;
        } else if (userId == mSpeakerMember.getUserId()) {
            memberView = mSpeakerMember;
        } else {
            return;
        }
        memberView.updateAudioButton();
    }

    //取消焦点视图
    @Override
    public void cancelFocusView() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Removing FOCUS_STREAM makes the entry inserted before it the tail, so the left pane
        // falls back to the active, host or normal user.
        videoModeLink.remove(PIPVideoMode.FOCUS_STREAM);

        subscribeNextStream();
        mFocusMember.showOrHideFocusIcon(false);
        mFocusMember.setFocusViewEnable(false);
    }

    @Override
    public void firstVideoDataEvent(TimestampEvent event) {
        if (getVisibility() != VISIBLE) return;
        // The two checks are independent, so a user shown in both panes updates both.
        if (event.userId == mFocusMember.getUserId()) {
            mFocusMember.doAfterFirstVideoDataReceived(event);
        }
        if (event.userId == mSpeakerMember.getUserId()) {
            mSpeakerMember.doAfterFirstVideoDataReceived(event);
        }
    }

    /**
     * "h,16:9" makes ConstraintLayout derive the height from the width: a 1600 px wide root
     * becomes 900 px high.
     */
    public void forceLandscape() {
        if (rootView != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootView.getLayoutParams();
            params.dimensionRatio = "h,16:9";
            rootView.setLayoutParams(params);
        }
    }

    /**
     * "h,9:16" gives a tall root: a 900 px wide root becomes 1600 px high.
     */
    public void forcePortrait() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootView.getLayoutParams();
        params.dimensionRatio = "h,9:16";
        rootView.setLayoutParams(params);
    }

    /**
     * Called from the constructors through initView; an override must return a layout with the
     * same three view ids.
     */
    protected int getLayoutResource() {
        return R.layout.meet_item_speaker_mode;
    }

    /**
     * 获取当前左侧窗口对应的UserId
     */
    @Override
    public long getLeftId() {
        // Reports 0 while hidden, even though the pane may still hold a user.
        if (isShowing()) {
            return mFocusMember.getUserId();
        }
        return 0;
    }

    @Override
    public List<GalleryMemberView> getLocalMemberList() {
        List<GalleryMemberView> memberList = new ArrayList<>();
        // Returns the panes showing the local user: none, one or both.
        if (mFocusMember.getUserId() == MeetingManager.getInstance().getUserId()) {
            memberList.add(mFocusMember);
        }

        if (mSpeakerMember.getUserId() == MeetingManager.getInstance().getUserId()) {
            memberList.add(mSpeakerMember);
        }
        return memberList;
    }


    /**
     * 取最后一个对象
     */
    public Map.Entry<PIPVideoMode, Long> getTail(LinkedHashMap<PIPVideoMode, Long> linkedHashMap) {
        // Walks every entry to reach the last one; returns null for an empty map.
        Iterator<Map.Entry<PIPVideoMode, Long>> iterator = linkedHashMap.entrySet().iterator();
        Map.Entry<PIPVideoMode, Long> tail = null;
        while (iterator.hasNext()) {
            tail = iterator.next();
        }
        return tail;
    }


    @Override
    public void hostChange(long userId) {
        if (userId == mFocusMember.getUserId() || userId == mSpeakerMember.getUserId()) {
            mFocusMember.updateHostTag();
        }
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The newConfig argument is ignored; the current orientation is read from the context on
        // each call.
        if (DeviceUtils.isLandscape(getContext())) {
            forceLandscape();
        } else {
            forcePortrait();
        }
    }

    /**
     * 用户发生变化
     */
    @Override
    public void onUserChange(CtsiMeeting.UserAction action) {
        if (getVisibility() != VISIBLE) return;
        // On Add, a joining host takes the left pane only while no host, active or focus mode is
        // the tail.
        if (action.actionType == CtsiConstants.ActionType.Add) {

            //判断主持人是否进来
            if (action.userInfo.userId == MeetingManager.getInstance().getHostUserId()) {
                // Inserting HOST_STREAM while NORMAL_STREAM is the tail appends it, so HOST_STREAM
                // becomes the new tail.
                if (getPipVideoMode() == PIPVideoMode.NORMAL_STREAM) {
                    videoModeLink.put(PIPVideoMode.HOST_STREAM, action.userInfo.userId);
                    focusMemberSubscribeStream(action.userInfo.userId);
                }
            }

            // 会议中只有两人时，刷新普通模式用户并订阅新加入的人
            if (MeetingManager.getInstance().getMeeting().getUserCount() == 2) {
                refreshNormalUser();
                focusMemberSubscribeStream(action.userInfo.userId);
            }

        } else if (action.actionType == CtsiConstants.ActionType.Remove) {
            // Drops at most one mode holding this user; if the same user is stored under several
            // modes, the others stay.
            removeModeById(videoModeLink, action.userInfo.userId);

            if (action.userInfo.userId == mSpeakerMember.getUserId()) {
                // Leaving of the speaker is only posted as an event; the right pane is not changed
                // here.
                EventBusManager.getInstance().post(new UserStatusEvent(0, false), "meet");
            } else if (action.userInfo.userId == mFocusMember.getUserId()) {
                refreshNormalUser();
                // With one user left there is no one else to show, so the left pane is cleared and
                // shows its no-user layout.
                if (MeetingManager.getInstance().getMeeting().getUserCount() == 1) {
                    mFocusMember.unbindRender();
                    mFocusMember.showNoUserLayout();
                } else {
                    subscribeNextStream();
                }
                mFocusMember.setFocusViewEnable(false);
            }
        }
    }

    @Override
    public void onVideoStateChange(VideoStateChangeEvent event) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(event.userId);
        if (userInfo == null) {
            return;
        }
        // Writes the new state into the shared UserInfo before resubscribing, so the pane reads
        // the current video state.
        userInfo.videoState = event.videoState;
        if (event.userId == mFocusMember.getUserId()) {
            // The pane already shows this user, so each call takes the subscribeStream branch:
            // first with the event's stream index as a flag, then with no flags.
            focusMemberSubscribeStream(userInfo, event.streamIndex);
            focusMemberSubscribeStream(userInfo);
        }
        if (event.userId == mSpeakerMember.getUserId()) {
            speakerMemberSubscribeStream(userInfo, event.streamIndex);
            speakerMemberSubscribeStream(userInfo);
        }
    }

    //删除指定用户视图模式
    public void removeModeById(LinkedHashMap<PIPVideoMode, Long> map, long id) {
        for (Iterator<Map.Entry<PIPVideoMode, Long>> it = map.entrySet()
                .iterator(); it
                .hasNext(); ) {
            Map.Entry<PIPVideoMode, Long> item = it.next();
            // The Long value is unboxed and compared numerically with id.
            if (item != null && item.getValue() == id) {
                it.remove();
                LogUtils.debugInfo("removeModeById  删除优先级模式中的用户 id=" + id);
                break;
            }
        }
    }

    //更新信号质量
    @Override
    public void setSignalQuality(MeetingStatsListener.UserNetworkQuality networkQuality) {
        if (getVisibility() != VISIBLE) return;
        GalleryMemberView memberView = null;
        // Picks the pane showing the user; if both panes show it, only the left one is updated.
        long userId = networkQuality.userId;
        if (userId == mFocusMember.getUserId()) {
            memberView = mFocusMember;
        } else if (userId == mSpeakerMember.getUserId()) {
            memberView = mSpeakerMember;
        } else {
            return;
        }
        memberView.setSignalQuality(userId, networkQuality.quality);
    }

    // 开始显示演讲者模式
    @Override
    public void start(long focusUserId, long speakerUserId, List<CtsiMeeting.UserInfo> allUserInfoList) {
        AppLogger.info(TAG, "SpeakerModeView start, focusUserId=" + focusUserId + " speakerUserId=" + speakerUserId);
        // Stores the inputs that getAnotherUserInfo reads below.
        mAllUserInfoList = allUserInfoList;
        mSpeakerUserId = speakerUserId;
        // The modes of an earlier run are dropped, so only this run's users are chosen.
        videoModeLink.clear();
        CtsiMeeting.UserInfo focusUserInfo = MeetingManager.getInstance().getUserInfo(focusUserId);
        CtsiMeeting.UserInfo selfUserInfo = MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId());
        CtsiMeeting.UserInfo anotherUserInfo = getAnotherUserInfo(selfUserInfo);

        // 另一位用户放入优先级模式的普通模式中
        if (anotherUserInfo != null) {
            videoModeLink.put(PIPVideoMode.NORMAL_STREAM, anotherUserInfo.userId);
        }

        // An unknown focus id falls back to the same user stored under NORMAL_STREAM; HOST_STREAM
        // is only added when the focus id resolves.
        if (focusUserInfo == null) {
            focusUserInfo = getAnotherUserInfo(selfUserInfo);
        } else {
            // 主持人放入优先级模式的主持人模式中
            videoModeLink.put(PIPVideoMode.HOST_STREAM, MeetingManager.getInstance().getHostUserId());
        }
        CtsiMeeting.UserInfo speakerUserInfo = MeetingManager.getInstance().getUserInfo(speakerUserId);

        // Either user may be null here; the subscribe methods then return and setData receives
        // null.
        focusMemberSubscribeStream(focusUserInfo);
        mFocusMember.setData(focusUserInfo);

        speakerMemberSubscribeStream(speakerUserInfo);
        mSpeakerMember.setData(speakerUserInfo);

        // The left pane is only made focusable when its requested user is the meeting's active
        // user.
        if (focusUserId == MeetingManager.getInstance().getActiveUserId()) {
            mFocusMember.setFocusViewEnable(true);
        }
        mSpeakerMember.showSpeakerTag();

        mFocusMember.setShowOverlay(true);
        mSpeakerMember.setShowOverlay(true);

        // Made visible before FOCUS_STREAM is added; nothing in between reads the visibility.
        setVisibility(VISIBLE);

        // FOCUS_STREAM is added last, so when the requested user is the meeting's focus it
        // outranks host and normal until cancelFocusView.
        if (focusUserId == MeetingManager.getInstance().getMeetingStatus().getFocusId()) {
            videoModeLink.put(PIPVideoMode.FOCUS_STREAM, focusUserId);
            mFocusMember.showOrHideFocusIcon(true);
        }
        mSpeakerMember.showOrHideFocusIcon(false);

        // 通知UI布局已经改变
        EventBusManager.getInstance().post(new LayoutEvent(true, mFocusMember.getUserId(), mSpeakerMember.getUserId()));
    }

    @Override
    public void stop() {
        AppLogger.info(TAG, "speakerMode stop unsubscribe all");
        // Each unsubscribe posts its own SessionEvent to 0 and clears its SpecialUserIds slot;
        // videoModeLink is kept until the next start clears it.
        speakerMemberUnsubscribeStream();
        focusMemberUnsubscribeStream();

        setVisibility(GONE);
        // 通知UI布局恢复原样
        EventBusManager.getInstance().post(new LayoutEvent(false, 0, 0));
    }

    @Override
    public void switchActiveView(long uid) {
        if (getVisibility() != VISIBLE) return;
        // A user already on a pane is not moved: left enables the focus view, right disables it.
        if (mFocusMember.getUserId() == uid) {
            mFocusMember.setFocusViewEnable(true);
            return;
        }
        if (mSpeakerMember.getUserId() == uid) {
            mFocusMember.setFocusViewEnable(false);
            return;
        }

        PIPVideoMode pipVideoMode = getPipVideoMode();

        // While a focus is pinned, active-speaker changes leave the left pane alone.
        if (pipVideoMode == PIPVideoMode.FOCUS_STREAM) {
            //指定身份超越活动窗口占位
            return;
        }
        // If ACTIVE_STREAM already exists, its value is updated in place and keeps its position;
        // the left pane is still switched to uid below.
        videoModeLink.put(PIPVideoMode.ACTIVE_STREAM, uid);
        focusMemberSubscribeStream(uid);
        mFocusMember.setFocusViewEnable(true);
    }

    @Override
    public void switchFocusView(long uid) {
        if (getVisibility() != VISIBLE) return;
        // Pinning the right pane's user leaves speaker mode: the view is stopped, and the host
        // also cancels the speaker layout for the meeting.
        if (uid == mSpeakerMember.getUserId()) {
            stop();
            EventBusManager.getInstance().post(new MemberFlagsEvent(true, uid, true), "meet");
            if (MeetingManager.getInstance().getMeeting().isMyselfHost()) {
                MeetingManager.getInstance().getMeeting().cancelSpeakerLayout();
            }

            return;
        }

        if (mFocusMember.getUserId() != uid) {
            focusMemberSubscribeStream(uid);
        }
        // Added after the subscription, so FOCUS_STREAM becomes the tail (unless already present)
        // and blocks later switchActiveView calls.
        videoModeLink.put(PIPVideoMode.FOCUS_STREAM, uid);
        mFocusMember.showOrHideFocusIcon(true);
        mFocusMember.setFocusViewEnable(false);
    }

    @Override
    public void switchSpeakerView(long uid) {
        if (getVisibility() != VISIBLE) return;
        mFocusMember.getUserId();
    }

    @Override
    public void updateHandFlag(long uid) {
        if (uid == mFocusMember.getUserId() || uid == mSpeakerMember.getUserId()) {
            mFocusMember.updateHandFlag();
        }
    }

    @Override
    public void updateName(long userId) {
        // Picks the pane showing the user; a user on both panes updates only the left one.
        GalleryMemberView memberView = null;
        if (userId == mFocusMember.getUserId()) {
            memberView = mFocusMember;
        } else if (userId == mSpeakerMember.getUserId()) {
            memberView = mSpeakerMember;
        } else {
            return;
        }
        memberView.updateName();
    }
}
