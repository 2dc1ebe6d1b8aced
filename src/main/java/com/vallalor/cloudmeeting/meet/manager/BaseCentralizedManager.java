/*
 * Coordinates a meeting's picture-in-picture screen: a large focus member view, a small floating
 * member view for the local user, a speaker-mode view and a whiteboard view. Meeting changes
 * arrive as EventBus events handled on the main thread, plus network-quality callbacks from
 * MeetingManager. Each handler reads the current mode and the views' bound users, then
 * re-subscribes, switches or unbinds streams. The shared state is videoModeLink, whose last
 * inserted key is the active mode, together with a join-ordered member cache, otherUserInfo and a
 * cached user count. setMemberView must run before showDefaultView, which registers for events,
 * and onDestroy undoes that registration.
 */
package com.vallalor.cloudmeeting.meet.manager;

import android.content.Context;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;

import app.meeting.layout2.MemberListUtil;
import app.meeting.session.MeetingManager;
import app.video.profile.MobileProfileStrategy;
import app.video.profile.RoomsProfileStrategy;

import com.vallalor.cloudmeeting.base.camera.ScreenCastStateMonitor;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.AppBackGroundMessage;
import com.vallalor.cloudmeeting.meet.event.AudioStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.VideoStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.WhiteboardEnum;
import com.vallalor.cloudmeeting.meet.event.UserActionsEvent;
import com.vallalor.cloudmeeting.meet.event.ToolClickEvent;
import com.vallalor.cloudmeeting.meet.event.LongFlagEvent;
import com.vallalor.cloudmeeting.meet.event.MediaStateEvent;
import com.vallalor.cloudmeeting.meet.event.UserInfoChangeEvent;
import com.vallalor.cloudmeeting.meet.event.DualFlagEvent;
import com.vallalor.cloudmeeting.meet.event.RefreshSettingEvent;
import com.vallalor.cloudmeeting.meet.event.PipViewRefreshEvent;
import com.vallalor.cloudmeeting.meet.event.BareEvent;
import com.vallalor.cloudmeeting.meet.event.TimedFlagEvent;
import com.vallalor.cloudmeeting.meet.event.WhiteboardEvent;
import com.vallalor.cloudmeeting.meet.event.ToggleStateEvent;
import com.vallalor.cloudmeeting.meet.event.DurationEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.event.TimeRangeEvent2;
import com.vallalor.cloudmeeting.meet.event.UserStatusEvent;
import com.vallalor.cloudmeeting.meet.event.DurationRangeEvent;
import com.vallalor.cloudmeeting.meet.event.MemberFlagsEvent;
import com.vallalor.cloudmeeting.meet.event.MemberIdsWithSessionEvent;
import com.vallalor.cloudmeeting.meet.event.SwitchEvent;
import com.vallalor.cloudmeeting.meet.meetinterface.PIPVideoMode;
import com.vallalor.cloudmeeting.meet.meetinterface.ToolClickType;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.sdk.RtcViewRenderer;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType;
import com.vallalor.cloudmeeting.meet.ui.view.ISpeakerModelView;
import com.vallalor.cloudmeeting.meet.ui.view.IWhiteboardView;
import com.vallalor.cloudmeeting.meet.ui.view.SpeakerModeView;
import com.vallalor.cloudmeeting.meet.ui.view.TextureVideoViewOutlineProvider;
import com.vallalor.cloudmeeting.meet.ui.view.WhiteboardView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe: (One pager control class)
 */

public abstract class BaseCentralizedManager implements MeetingViewController, MeetingStatsListener {

    private static final String TAG = "BaseCentralized";
    /**
     * Static instance slot; in this class it is only cleared in onDestroy.
     */
    private static volatile BaseCentralizedManager mInstance;
    /**
     * Media state from the previous userShareEvent call; a Stop that follows a Mute ends the share
     * through the two-argument finishShareVideo variant.
     */
    private CtsiConstants.MediaState mLastShareState;
    /***
     * current priority (Map for current priority model)
     */
    protected LinkedHashMap<PIPVideoMode, Long> videoModeLink = new LinkedHashMap<>();
    /**
     * Members ordered by join time. getAnotherUserInfo fills it once from MeetingManager when it
     * is empty, and updateAllUserInfo keeps it in step with Add and Remove actions. It is also
     * handed to the speaker view when speaker mode starts.
     */
    private List<CtsiMeeting.UserInfo> mAllUserInfoList = new ArrayList<CtsiMeeting.UserInfo>();
    /**
     * The remote user the focus view should show in normal, select or focus mode. It can be null
     * when no other member is found.
     */
    protected CtsiMeeting.UserInfo otherUserInfo;
    /**
     * Large view. It and the other view fields are assigned in setMemberView, and nearly every
     * handler dereferences them without a null check, so events must not arrive before that call.
     */
    protected GalleryMemberView mFocusMember;
    /**
     * Small floating view, normally bound to the local user. It is hidden whenever
     * canShowSmallMember fails.
     */
    protected GalleryMemberView mSmallMember;
    protected ISpeakerModelView mSpeakerModeView;
    protected IWhiteboardView mWhiteboardView;
    /**
     * Cached member count, starting at 1. Several methods refresh it from MeetingManager, but
     * canShowSmallMember and selectVideoEvent read the cached value, so it can lag until the next
     * refresh.
     */
    protected int mCurrentUserCount = 1;
    protected GestureDetector mGestureDetector;

    /**
     * One-shot layout listener. It unregisters itself first, so later layout passes do not rebuild
     * the outline.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mSmallMemberViewTreeObserver = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mSmallMember != null) {
                mSmallMember.getViewTreeObserver().removeOnGlobalLayoutListener(mSmallMemberViewTreeObserver);
            }
            // When the view has no size yet, the listener is already removed and the corners stay
            // square until setSmallMemberRadius registers it again.
            if (mSmallMember == null || mSmallMember.getWidth() == 0 || mSmallMember.getHeight() == 0) {
                return;
            }
            int width = mSmallMember.getMeasuredWidth();
            int height = mSmallMember.getMeasuredHeight();
            // Rounds the small view's corners with a 2dp radius converted to pixels. The outline
            // is sized to the measured size, so a 120x160 px view gets a 120x160 rounded clip.
            TextureVideoViewOutlineProvider outlineProvider = new TextureVideoViewOutlineProvider(ArmsUtils.dip2px(mSmallMember.getContext(), 2f));
            outlineProvider.setSelfPoint(new Point(width, height));
            mSmallMember.setOutlineProvider(outlineProvider);
            mSmallMember.setClipToOutline(true);
        }
    };

    private void initWhiteView() {

    }

    /**
     * Stores the views and gesture detector that all later calls depend on. The small view starts
     * in its small style but hidden, and the corner listener is queued for its first layout.
     */
    @Override
    public void setMemberView(Context context, GalleryMemberView newFocusMember,
                              GalleryMemberView newSmallMember,
                              SpeakerModeView speakerModeView,
                              WhiteboardView whiteboardView,
                              GestureDetector gestureDetector) {
        mFocusMember = newFocusMember;
        mSmallMember = newSmallMember;
        mSpeakerModeView = speakerModeView;
        mWhiteboardView = whiteboardView;
        mGestureDetector = gestureDetector;
        mSmallMember.showSmallView();
        mSmallMember.setVisibility(View.GONE);
        setSmallMemberRadius();
    }

    /**
     * Determine whether the member windows floating windows are available
     *
     * @return
     */
    @Override
    public boolean canShowSmallMember() {
        // Every check must pass in this order: attributes exist, picture-in-picture is not
        // disabled, the cached count is above smallMemberViewShowMinimum(), isPipModel() holds,
        // and isWireSharing() is false. For example, with a minimum of 1 and two members, 2 > 1
        // passes the count check.
        MeetingAttribute attribute = MeetingManager.getInstance().getAttribute();

        if (attribute == null) {
            return false;
        }
        if (attribute.isDisablePip()) {
            return false;
        }
        int mustMoreThan = smallMemberViewShowMinimum();
        if (mCurrentUserCount <= mustMoreThan) {
            return false;
        }
        if (!isPipModel()) {
            return false;
        }
        if (isWireSharing()) {
            return false;
        }
        return true;
    }

    /**
     * Rounds the corners of the small member view once it has been laid out
     */
    public void setSmallMemberRadius() {
        // Takes effect on the next global layout of the small view, through the one-shot listener
        // above.
        mSmallMember.getViewTreeObserver().addOnGlobalLayoutListener(mSmallMemberViewTreeObserver);
    }

    /**
     * Initialize the layout
     */
    protected void setupDefaultView() {
        // Builds the first layout from MeetingManager. When alone, the local user goes into the
        // focus view. Otherwise another member, or the current active speaker, goes into the focus
        // view and the local user into the small view.
        AppLogger.info(TAG, "setupDefaultView");
        CtsiMeeting.UserInfo myUserInfo = MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId());
        mCurrentUserCount = MeetingManager.getInstance().getUserCount();
        // A count of zero leaves the views and videoModeLink untouched.
        if (mCurrentUserCount <= 0) {
            return;
        }
        if (mCurrentUserCount == 1) {
            // only myself: show my own video
            mFocusMember.setVisibility(View.VISIBLE);
            mSmallMember.setVisibility(View.GONE);
            focusMemberSubscribeStream(myUserInfo);
            // Seeds NORMAL_STREAM with the local user so getPipVideoMode has a tail entry.
            videoModeLink.put(PIPVideoMode.NORMAL_STREAM, myUserInfo.userId);
            AppLogger.info(TAG, "setupDefaultView videoModeLink put: PIPVideoMode.NORMAL_STREAM -> " + myUserInfo.userId);
        } else {
            // another user in the big view, myself in the small view
            mFocusMember.setVisibility(View.VISIBLE);
            mSmallMember.showSmallView();
            // The first member by join order who is not the local user.
            otherUserInfo = getAnotherUserInfo(myUserInfo);
            CtsiMeeting.UserInfo targetUserInfo = otherUserInfo;
            if (targetUserInfo != null) {
                long otherUserId = otherUserInfo.userId;
                // Passing true keeps the given user when the active speaker is the local user or
                // unknown (-1); any other active speaker replaces it.
                long currentActiveUserId = checkNeedReplaceToCurrentActiveUser(otherUserId, true);
                targetUserInfo = MeetingManager.getInstance().getUserInfo(currentActiveUserId);
            }
            AppLogger.info(TAG, "setupDefaultView: focusMemberSubscribeStream targetUserInfo=" + targetUserInfo);
            focusMemberSubscribeStream(targetUserInfo);
            // targetUserInfo can be null here, in which case focusMemberSubscribeStream has
            // already returned without subscribing.
            mFocusMember.setData(targetUserInfo);
            // The small view is bound to the local user's data either way; only its stream and
            // visibility depend on canShowSmallMember.
            if (canShowSmallMember()) {
                smallMemberSubscribeStream(myUserInfo);
                mSmallMember.setVisibility(View.VISIBLE);
            } else {
                mSmallMember.setVisibility(View.GONE);
            }
            mSmallMember.setData(myUserInfo);
            // NORMAL_STREAM records the first other member, not the active-speaker replacement
            // shown in the focus view.
            if (otherUserInfo != null) {
                videoModeLink.put(PIPVideoMode.NORMAL_STREAM, otherUserInfo.userId);
                AppLogger.info(TAG, "setupDefaultView videoModeLink put: PIPVideoMode.NORMAL_STREAM -> " + otherUserInfo.userId);
            }
        }
    }

    /**
     * Other user information
     *
     * @param userInfo
     * @return
     */
    public CtsiMeeting.UserInfo getAnotherUserInfo(CtsiMeeting.UserInfo userInfo) {
        // Returns the first member in join order unless that is the given user, in which case it
        // returns the second. With [A, B, C] and A given, it returns B; with B given, it returns
        // A. With a single-member list [A] and A given, A itself comes back. The result is looked
        // up again in MeetingManager, so it can be null if that member is no longer known there.
        if (MeetingManager.getInstance().getUserCount() > 0) {
            List<CtsiMeeting.UserInfo> list;
            // The list is built once, sorted by join time. After that the cached list is used, so
            // later changes come only through updateAllUserInfo.
            if (mAllUserInfoList.isEmpty()) {
                list = MemberListUtil.sortByJoinTime(Arrays.asList(MeetingManager.getInstance().getAllUserInfo()));
                mAllUserInfoList.addAll(list);
            } else {
                list = mAllUserInfoList;
            }

            if (list.size() == 0) {
                return null;
            } else if (userInfo.userId == list.get(0).userId) {
                if (list.size() != 1) {
                    userInfo = list.get(1);
                }
            } else {
                userInfo = list.get(0);
            }
            long nodismemberId = userInfo.userId;
            return MeetingManager.getInstance().getUserInfo(nodismemberId);
        } else {
            return null;
        }
    }

    /**
     * The current mode is the tail of videoModeLink, which is the most recently inserted key. When
     * the map is empty, NORMAL_STREAM is first seeded with another member. For example,
     * {NORMAL_STREAM=5, SHARE_STREAM=7} yields SHARE_STREAM, and after SHARE_STREAM is removed it
     * yields NORMAL_STREAM.
     */
    public PIPVideoMode getPipVideoMode() {
        PIPVideoMode result;
        if (videoModeLink != null) {
            Map.Entry<PIPVideoMode, Long> entry = getTail(videoModeLink);
            if (entry == null) {
                CtsiMeeting.UserInfo anotherUserInfo = getAnotherUserInfo(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
                if (anotherUserInfo != null) {
                    long userId = anotherUserInfo.userId;
                    videoModeLink.put(PIPVideoMode.NORMAL_STREAM, userId);
                    AppLogger.info(TAG, "getPipVideoMode videoModeLink put: PIPVideoMode.NORMAL_STREAM -> " + userId);
                }
                entry = getTail(videoModeLink);
            }
            // entry is still null if the map was empty and no other member could be found for
            // seeding.
            result = entry.getKey();
            AppLogger.info(TAG, "getPipVideoMode result = " + result);
        } else {
            result = PIPVideoMode.NORMAL_STREAM;
            AppLogger.info(TAG, "getPipVideoMode videoModeLink == null, result = " + result);
        }
        return result;
    }

    /**
     * Last entry of the map
     *
     * @return
     */
    public Map.Entry<PIPVideoMode, Long> getTail(LinkedHashMap<PIPVideoMode, Long> map) {
        // Walks the whole entry set because LinkedHashMap exposes no direct tail. The map has at
        // most one entry per PIPVideoMode, so the walk is short. It returns null for an empty map.
        Iterator<Map.Entry<PIPVideoMode, Long>> iterator = map.entrySet().iterator();
        // Re-putting an existing key does not move it in a LinkedHashMap, so putting NORMAL_STREAM
        // again never makes it the tail over a later mode.
        Map.Entry<PIPVideoMode, Long> tail = null;
        while (iterator.hasNext()) {
            tail = iterator.next();
        }
        return tail;
    }

    /**
     * Removes the first mode bound to the given user. A NORMAL_STREAM entry is not removed
     * but rebound to another user.
     *
     * @param map
     * @param userId
     */
    public void removeModeById(LinkedHashMap<PIPVideoMode, Long> map, long userId) {
        // Only the first entry bound to the user is handled, because of the break. For
        // {NORMAL_STREAM=5, SHARE_STREAM=5}, removing 5 rebinds NORMAL_STREAM to another member
        // and leaves SHARE_STREAM in place. NORMAL_STREAM is kept so the map never loses its base
        // mode.
        Iterator<Map.Entry<PIPVideoMode, Long>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<PIPVideoMode, Long> next = iterator.next();
            if (next == null) {
                continue;
            }
            // The boxed Long value is unboxed for a numeric comparison with userId.
            if (next.getValue() == userId) {
                if (next.getKey() == PIPVideoMode.NORMAL_STREAM) {
                    CtsiMeeting.UserInfo otherUserInfo = getAnotherUserInfo(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
                    if (otherUserInfo != null) {
                        // If no other member is found, NORMAL_STREAM stays bound to the removed
                        // user.
                        next.setValue(otherUserInfo.userId);
                    }
                } else {
                    iterator.remove();
                }
                LogUtils.debugInfo("removeModeById  删除优先级模式中的用户 id=" + userId);
                break;
            }
        }
    }

    /**
     * Order matters. The views are populated first, so the refresh event and meetingReady see the
     * initial layout. Event registration is guarded, so repeated calls do not register twice.
     */
    @Override
    public void showDefaultView() {
        setupDefaultView();
        if (!EventBusManager.getInstance().isRegister(this)) {
            EventBusManager.getInstance().register(this);
        }
        EventBusManager.getInstance().post(new PipViewRefreshEvent(), "meet");
        MeetingManager.getInstance().getMeetingController().meetingReady();
        MeetingManager.getInstance().addListener(this);
        LogUtils.debugInfo("画中画初始化完成");
    }

    @Override
    public void onDestroy() {
        // Tears down in reverse: the layout listener is detached before the small view is
        // destroyed, the mode map and the special-user ids are cleared, and both the
        // MeetingManager listener and the EventBus registration are removed so no handler runs on
        // the nulled views.
        if (mFocusMember != null) {
            mFocusMember.destroy();
            mFocusMember = null;
        }
        if (mSmallMember != null) {
            mSmallMember.getViewTreeObserver().removeOnGlobalLayoutListener(mSmallMemberViewTreeObserver);
            mSmallMember.destroy();
            mSmallMember = null;
        }

        if (videoModeLink != null) {
            videoModeLink.clear();
        }
        mInstance = null;
        mGestureDetector = null;
        SpecialUserIds.getInstance().reset();
        MeetingManager.getInstance().removeListener(this);

        EventBusManager.getInstance().unregister(this);
    }

    public GalleryMemberView getLocalMemberView() {
        // The local user occupies the focus view only when alone; otherwise the small view is the
        // local one. The cached count is refreshed here as a side effect.
        mCurrentUserCount = MeetingManager.getInstance().getUserCount();
        if (mCurrentUserCount == 1) {
            return mFocusMember;
        }
        return mSmallMember;
    }

    /**
     * Rebuilds the two-view layout after a membership change. Alone, the local user fills the
     * focus view and the small view is unbound. With others present, the focus view gets another
     * member and the small view gets the local user, and NORMAL_STREAM is rebound to that member
     * in both cases.
     */
    private void refreshPIPView() {
        AppLogger.info(TAG, "refreshPIPView");
        mCurrentUserCount = MeetingManager.getInstance().getUserCount();
        if (mCurrentUserCount <= 0) {
            return;
        }
        CtsiMeeting.UserInfo mine = MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId());
        // The method returns before posting the refresh event when the local user is unknown.
        if (mine == null) {
            return;
        }
        if (mCurrentUserCount == 1) {
            mFocusMember.setVisibility(View.VISIBLE);
            mSmallMember.unbindRender();
            mSmallMember.setVisibility(View.GONE);
            // While a local screen cast runs without a secondary display, the focus view keeps
            // showing the cast, so nothing is re-subscribed.
            if (isSingleDisplayOnLocalScreenCast()) {
                return;
            } else {
                focusMemberSubscribeStream(mine);
                AppLogger.info(TAG, "refreshPIPView mFocusMember.setData(myUserInfo)");
                mFocusMember.setData(mine);
                videoModeLink.put(PIPVideoMode.NORMAL_STREAM, mine.userId);
                AppLogger.info(TAG, "refreshPIPView videoModeLink put: PIPVideoMode.NORMAL_STREAM -> " + mine.userId);
            }
        } else {
            mFocusMember.setVisibility(View.VISIBLE);
            mSmallMember.showSmallView();
            otherUserInfo = getAnotherUserInfo(mine);
            if (otherUserInfo == null) {
                AppLogger.info(TAG, "refreshPIPView: otherUserInfo == null");
            } else {
                PIPVideoMode currentVideoMode = getPipVideoMode();
                if (!isSingleDisplayOnLocalScreenCast()) {
                    // Share, focus and whiteboard modes keep the focus view's current stream, but
                    // setData below still records otherUserInfo on the view.
                    if (currentVideoMode == PIPVideoMode.SHARE_STREAM ||
                            currentVideoMode == PIPVideoMode.FOCUS_STREAM ||
                            currentVideoMode == PIPVideoMode.WHITEBOARD_STREAM) {
                        // the focus member keeps its current stream in these modes
                    } else {
                        focusMemberSubscribeStream(otherUserInfo);
                    }
                }
                AppLogger.info(TAG, "refreshPIPView mFocusMember.setData(otherUserInfo)");
                mFocusMember.setData(otherUserInfo);
                if (canShowSmallMember()) {
                    smallMemberSubscribeStream(mine);
                    mSmallMember.setVisibility(View.VISIBLE);
                } else {
                    mSmallMember.setVisibility(View.GONE);
                }
                AppLogger.info(TAG, "refreshPIPView mSmallMember.setData(myUserInfo)");
                mSmallMember.setData(mine);
                // Only NORMAL_STREAM's user changes here; higher-priority entries stay on top of
                // it in the map.
                videoModeLink.put(PIPVideoMode.NORMAL_STREAM, otherUserInfo.userId);
                AppLogger.info(TAG, "refreshPIPView videoModeLink put: PIPVideoMode.NORMAL_STREAM -> " + otherUserInfo.userId);
            }
        }
        // Posted on the "meet" tag on every path that gets this far, including the cast and
        // missing-member branches.
        EventBusManager.getInstance().post(new PipViewRefreshEvent(), "meet");
    }

    private void refreshOtherUserInfo() {
        otherUserInfo = getAnotherUserInfo(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
        videoModeLink.put(PIPVideoMode.NORMAL_STREAM, otherUserInfo.userId);
    }

    /**
     * Sticky, so the last user-change event is delivered again when this object registers. Each
     * action first updates the member cache. When speaker mode is showing and users remain, the
     * speaker view consumes the action. Otherwise Remove and Add actions rebuild the layout.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void userChangeEvent(UserActionsEvent actionsEvent) {
        if (!isRespondCentralized()) {
            return;
        }

        if (actionsEvent != null) {
            List<CtsiMeeting.UserAction> userActions = actionsEvent.userActions;
            for (int i = 0; i < userActions.size(); i++) {
                CtsiMeeting.UserAction action = userActions.get(i);
                updateAllUserInfo(action);
                if (mSpeakerModeView.isShowing()) {
                    if (MeetingManager.getInstance().getMeetingController().getUserCount() > 0) {
                        mSpeakerModeView.onUserChange(action);
                        continue;
                    } else {
                        // With no users left, speaker mode stops and the action falls through to
                        // the switch below.
                        mSpeakerModeView.stop();
                    }
                }
                switch (action.actionType) {
                    case Remove:
                        if (action.userInfo == null) {
                            // A return here also drops any later actions in the same event.
                            return;
                        }
                        // A removal only matters when sharing or a whiteboard is active, or when
                        // the removed member is shown in either view.
                        if (checkNeedHandleThisRemoveEvent(action.userInfo.userId)) {
                            AppLogger.info(TAG, "refreshVideoWhenRemove:" + action.userInfo.userId);
                            // The mode-specific cleanup runs before removeModeById, so it still
                            // sees the removed member's binding in videoModeLink.
                            refreshVideoWhenRemove(action.userInfo.userId);
                            removeModeById(videoModeLink, action.userInfo.userId);
                        } else {
                            AppLogger.info(TAG, "checkNeedHandleThisRemoveEvent result=false return");
                            continue;
                        }
                        // refreshVideoView rebuilds the picture-in-picture layout only when two or
                        // fewer members remain.
                        refreshVideoView();
                        break;

                    case Add:
                        refreshVideoView();
                        break;
                }
            }
        }
    }

    /***
     * Passes each user's network quality on to the views
     * @param userLinkIds
     */

    @Override
    public void onUserNetworkQuality(UserNetworkQuality[] userLinkIds) {
        // A null or empty array is ignored; otherwise each entry is passed on in order.
        if (userLinkIds != null && userLinkIds.length != 0) {
            for (int i = 0; i < userLinkIds.length; i++) {
                setSignalQuality(userLinkIds[i]);
            }
        }
    }

    /**
     * Shows a user's network quality in the speaker view
     * @param value
     */
    public void setSignalQuality(UserNetworkQuality value) {
        // Quality is displayed only while the speaker view is showing; otherwise the value is
        // dropped.
        if (mSpeakerModeView.isShowing()) {
            mSpeakerModeView.setSignalQuality(value);
            return;
        }
    }
    /**
     * Update list information
     *
     * @param action
     */
    protected void updateAllUserInfo(CtsiMeeting.UserAction action) {
        // Add appends the member only if no cached entry has the same userId, so duplicate Add
        // actions leave one entry and the list keeps its join order. Remove drops the first cached
        // entry with that userId and ignores actions without userInfo.
        if (action.actionType == CtsiConstants.ActionType.Add) {
            boolean isNeedAdd = true;
            for (CtsiMeeting.UserInfo info : mAllUserInfoList) {
                if (info.userId == action.userInfo.userId) {
                    isNeedAdd = false;
                    break;
                }
            }
            if (isNeedAdd) {
                mAllUserInfoList.add(action.userInfo);
            }
        } else if (action.actionType == CtsiConstants.ActionType.Remove && action.userInfo != null) {
            CtsiMeeting.UserInfo removeIfo = null;
            for (CtsiMeeting.UserInfo info : mAllUserInfoList) {
                if (info.userId == action.userInfo.userId) {
                    removeIfo = info;
                    break;
                }
            }
            if (removeIfo != null) {
                mAllUserInfoList.remove(removeIfo);
            }
        }
    }

    /**
     * Unbinds the local view, then clears the MeetingManager renderer when the small view is shown
     * or the local user is alone. The local view's focus icon is disabled and a refresh event is
     * posted.
     */
    @Override
    public void firstSubscribeLocal() {
        CtsiMeeting.UserInfo myUserInfo = MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId());
        if (myUserInfo == null) {
            return;
        }
        AppLogger.info(TAG, "firstSubscribeLocal");
        localMemberViewUnsubscribeStream();
        if (canShowSmallMember()) {
            MeetingManager.getInstance().setRenderer((RtcViewRenderer) null);
            mSmallMember.setVisibility(View.VISIBLE);
        } else {
            mSmallMember.setVisibility(View.GONE);
        }
        if (mCurrentUserCount == 1) {
            MeetingManager.getInstance().setRenderer((RtcViewRenderer) null);
        }
        getLocalMemberView().setFocusViewEnable(false);
        EventBusManager.getInstance().post(new PipViewRefreshEvent(), "meet");
    }

    /**
     * 收到第一帧视频
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firstVideoDataEvent(TimestampEvent event) {
        // The event's userId is compared with the local view's user id. In share or
        // whiteboard mode, the local view is shown only once its first frame arrives, and never
        // into a hidden small window.
        if (!isRespondCentralized()) {
            return;
        }
        // Each view is handed the event and decides by itself whether the frame belongs to its
        // user.
        mFocusMember.doAfterFirstVideoDataReceived(event);
        mSmallMember.doAfterFirstVideoDataReceived(event);
        mSpeakerModeView.firstVideoDataEvent(event);

        // in share or whiteboard mode, show the local view once its first frame arrives
        if (getPipVideoMode() == PIPVideoMode.SHARE_STREAM ||
                getPipVideoMode() == PIPVideoMode.WHITEBOARD_STREAM) {
            // The local member view is revealed late because in share and whiteboard modes it is
            // switched to another stream without being shown immediately.
            if (event.userId == getLocalMemberView().getUserId()) {
                if (getLocalMemberView() == mSmallMember && !canShowSmallMember()) {

                } else {
                    getLocalMemberView().delayShowRtcView();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activeChangeEvent(MemberIdsWithSessionEvent event) {
        // Only the first id in the event is treated as the active speaker. Speaker mode, or the
        // small window during share, whiteboard, local cast and focus modes, shows that speaker.
        // In NORMAL_STREAM mode the focus view switches to the speaker instead, unless the speaker
        // is the local user or a share is running without a secondary display.
        if (!isRespondCentralized()) {
            AppLogger.info(TAG, "activeChangeEvent:isRespondCentralized is false, return. getCurrentLayoutModelEnum=" + MeetingManager.getInstance().getAttribute().getCurrentLayoutModelEnum());
            return;
        }
        if (event == null) {
            return;
        }
        long[] memberIds = event.memberIds;
        // An empty id list is ignored; a null array would throw here, since only the event itself
        // is null-checked.
        if (memberIds.length == 0) {
            return;
        }
        long userId = memberIds[0];
        // The speaker view handles the switch by itself and the picture-in-picture views are left
        // alone.
        if (mSpeakerModeView.isShowing()) {
            mSpeakerModeView.switchActiveView(userId);
            return;
        }
        PIPVideoMode pipVideoMode = getPipVideoMode();
        AppLogger.info(TAG, "activeChangeEvent: userId=" + userId + " pipVideoMode=" + pipVideoMode);
        // During a single-display local cast the focus view holds the cast, so only the small
        // window can follow the speaker.
        if (isSingleDisplayOnLocalScreenCast()) {
            if (!canShowSmallMember()) {
                return;
            }
            //直接更改小
        } else {
            if (pipVideoMode == PIPVideoMode.SHARE_STREAM ||
                    pipVideoMode == PIPVideoMode.WHITEBOARD_STREAM) {
                if (!canShowSmallMember()) {
                    return;
                }
                //直接修改小
            } else if (pipVideoMode == PIPVideoMode.FOCUS_STREAM) {
                AppLogger.info(TAG, "activeChangeEvent: mFocusMember.getUserId()=" + mFocusMember.getUserId());
                // In focus mode the pinned member stays in the focus view. The small window
                // follows the speaker unless the speaker is already the pinned member.
                if (mFocusMember.getUserId() == userId) {
                    return;// 当前正在查看的就是焦点视频，不需要订阅
                }
                if (!canShowSmallMember()) {
                    return;
                }
                AppLogger.info(TAG, "activeChangeEvent: FOCUS_STREAM,  userId=" + userId + " pipVideoMode=" + pipVideoMode);
            } else if (pipVideoMode == PIPVideoMode.NORMAL_STREAM) {
                if (MeetingManager.getInstance().getAttribute().getSharingUserId() != 0) {
                    if (!MeetingManager.getInstance().getAttribute().isSecondaryDisplayShow()) {
                        AppLogger.info(TAG, "activeChangeEvent: userId=" + userId + " current on sharing state and secondary display not show, return.");
                        return;//如果当前在共享，且外接屏没显示，不响应此事件
                    }
                }
                if (checkActiveSpeakerIsMyself(userId)) {
                    AppLogger.info(TAG, "activeChangeEvent: active Id is my self, return.");
                    return;
                }
                // otherUserInfo is updated before the switch so later refreshes keep showing the
                // new speaker.
                otherUserInfo = MeetingManager.getInstance().getUserInfo(userId);
                focusMemberSwitchStream(userId);
                return;//更改焦点
            } else {
                return;
            }
        }
        // Reached from the cast, share, whiteboard and focus branches; the small window is shown
        // and switched to the speaker with its focus icon enabled.
        mSmallMember.setVisibility(View.VISIBLE);
        smallMemberSwitchStream(userId);
        mSmallMember.setFocusViewEnable(true);
    }

    private boolean checkActiveSpeakerIsMyself(long userId) {
        // Plain id comparison against MeetingManager's local user id.
        if (userId == MeetingManager.getInstance().getUserId()) {
            return true;
        } else {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appBackGroundEvent(AppBackGroundMessage message) {
        // When the app moves to the background, it collects the views bound to the local stream
        // and logs each one; an empty list returns early.
        if (message != null && message.isBackground) {
            List<GalleryMemberView> views = findCurrentLocalStreamViewList();
            if (views.isEmpty()) {
                return;
            }
            for (GalleryMemberView item : views) {
                AppLogger.info(TAG, "appBackGroundEvent unbindRender " + item);
            }
        }
    }

    /**
     * 返回当前正在订阅本地流的viewList
     *
     * @return
     */
    public List<GalleryMemberView> findCurrentLocalStreamViewList() {
        // A view is included when its bound userId equals the local id: the focus view first, then
        // the small view, then any local views the speaker view reports while it is showing.
        List<GalleryMemberView> tempList = new ArrayList<>();
        long myUserId = MeetingManager.getInstance().getUserId();
        if (mFocusMember != null) {
            if (mFocusMember.getUserId() == myUserId) {
                tempList.add(mFocusMember);
            }
        }
        if (mSmallMember != null) {
            if (mSmallMember.getUserId() == myUserId) {
                tempList.add(mSmallMember);
            }
        }
        if (mSpeakerModeView.isShowing()) {
            tempList.addAll(mSpeakerModeView.getLocalMemberList());
        }
        return tempList;
    }

    /**
     * 分享视频刚收到数据后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firstShareVideoDataEvent(DurationEvent event) {
        // Only the focus view renders shared content, so it alone receives the first-frame notice.
        if (event == null) {
            return;
        }
        if (mFocusMember != null) {
            mFocusMember.doAfterFirstShareVideoDataReceived(event);
        }
    }

    /**
     * host 改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hostChangeEvent(DurationRangeEvent event) {
        // The focus view's host tag is refreshed on every host change; the speaker view also gets
        // the new host id while it is showing.
        mFocusMember.updateHostTag();
        if (mSpeakerModeView.isShowing()) {
            mSpeakerModeView.hostChange(event.newHostId);
        }
    }

    /**
     * Focus video chosen or cancelled
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseFocusVideoEvent(MemberFlagsEvent event) {
        // Enabling pins a member: it is refused during a local cast or while share or whiteboard
        // mode is active, cancels select mode, and pushes FOCUS_STREAM. Disabling works only when
        // FOCUS_STREAM is current and falls back to the user bound to the next mode in the map.
        // Both paths then update the focus view unless speaker mode is active.
        if (event == null) {
            return;
        }
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(event.memberId);
        // A missing user only blocks enabling; disabling proceeds so a departed member can still
        // be unpinned.
        if (userInfo == null && event.enabled) {
            return;
        }
        PIPVideoMode pipVideoMode = getPipVideoMode();
        if (event.enabled) {
            if (isOnLocalScreenCast()) {
                return;
            }
            if (pipVideoMode == PIPVideoMode.SHARE_STREAM ||
                    pipVideoMode == PIPVideoMode.WHITEBOARD_STREAM) {
                return; //分享优先级更高
            }
            //选中模式
            cancelChooseModel();
            // cancelChooseModel ran first, so FOCUS_STREAM is pushed on top of NORMAL_STREAM
            // rather than SELECT_STREAM.
            otherUserInfo = userInfo;
            videoModeLink.put(PIPVideoMode.FOCUS_STREAM, otherUserInfo.userId);
            AppLogger.info(TAG, "chooseFocusVideoEvent videoModeLink put: PIPVideoMode.FOCUS_STREAM -> " + otherUserInfo.userId);
            mSpeakerModeView.switchFocusView(otherUserInfo.userId);
            // With otherFlag set, both views re-subscribe their current users after the pin.
            if (event.otherFlag) {
                recoverSmallMemberStreamState();
                recoverFocusMemberStreamState();
            }
        } else {//解除选中

            if (pipVideoMode != PIPVideoMode.FOCUS_STREAM) {
                return; //不是焦点模式
            }

            videoModeLink.remove(PIPVideoMode.FOCUS_STREAM);
            AppLogger.info(TAG, "chooseFocusVideoEvent videoModeLink remove: PIPVideoMode.FOCUS_STREAM");
            // After FOCUS_STREAM is removed, getPipVideoMode returns the new tail. For
            // {NORMAL_STREAM=5, FOCUS_STREAM=8}, the target becomes 5.
            long targetUserId = videoModeLink.get(getPipVideoMode());
            userInfo = MeetingManager.getInstance().getUserInfo(targetUserId);
            if (userInfo != null) {
                otherUserInfo = userInfo;
            } else {
                otherUserInfo = getAnotherUserInfo(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
            }
            // With extraFlag set, only the mode and otherUserInfo are updated; the views are left
            // for the caller to handle.
            if (event.extraFlag) {
                return;
            }
            mSpeakerModeView.cancelFocusView();
            if (!mSpeakerModeView.isShowing()) {
                // The local stream is restored only when the speaker view is not taking over the
                // screen.
                subscribeLocal();
            }
            mFocusMember.showOrHideFocusIcon(false);
        }

        // SPEAKER_STREAM is derived from the meeting attributes, not from videoModeLink.
        if (getCurrentVideoMode() == PIPVideoMode.SPEAKER_STREAM) {
            return;
        }
        if (mSpeakerModeView.isShowing()) {
            return;
        }
        // If the focus view already shows the target, only the focus icon changes, which avoids a
        // needless stream switch.
        if (mFocusMember.getUserId() == otherUserInfo.userId) {
            mFocusMember.showOrHideFocusIcon(event.enabled);
            return;
        }
        // A local cast without a secondary display keeps the cast in the focus view instead of the
        // pinned member.
        if (isSingleDisplayOnLocalScreenCast()) {
            focusMemberSubscribeLocalScreenCast();
        } else {
            focusMemberSwitchStream(otherUserInfo.userId);
        }
    }

    /**
     * The event's userId is the selected user's id. Selecting needs at least two
     * users and is only allowed while the mode is NORMAL_STREAM or SELECT_STREAM. The small window
     * is hidden while a selection is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectVideoEvent(TimedFlagEvent event) {
        // Selecting replaces the focus view's member and pushes SELECT_STREAM. Unselecting runs
        // cancelChooseModel, which resets otherUserInfo to the default other member, and the focus
        // view then switches to whichever member otherUserInfo holds.
        if (event == null) {
            return;
        }
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(event.userId);
        // The cached count is used, so a stale value of 1 refuses the selection.
        if (userInfo == null || mCurrentUserCount <= 1) {
            return;
        }
        PIPVideoMode pipVideoMode = getPipVideoMode();
        if (mSpeakerModeView.isShowing()) {
            return;
        }
        if (pipVideoMode != PIPVideoMode.NORMAL_STREAM && pipVideoMode != PIPVideoMode.SELECT_STREAM) {
            return;// 优先级高领域不应该让其改变
        }
        if (event.enabled) {
            otherUserInfo = userInfo;
            videoModeLink.put(PIPVideoMode.SELECT_STREAM, otherUserInfo.userId);
            AppLogger.info(TAG, "selectVideoEvent videoModeLink put: PIPVideoMode.SELECT_STREAM -> " + otherUserInfo.userId);
            // The small window is hidden and unbound while a selection is active.
            mSmallMember.setVisibility(View.GONE);
            mSmallMember.unbindRender();
        } else {
            cancelChooseModel();
        }
        focusMemberSwitchStream(otherUserInfo.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wireScreenCastEvent(ToggleStateEvent event) {

        // With a secondary display, the cast is rendered elsewhere and the focus view is left
        // unchanged.
        if (MeetingManager.getInstance().getAttribute().isSecondaryDisplayShow()) {
            // 如果在外部渲染，则忽略此事件。
            AppLogger.info(TAG, "WireScreenCastEvent SecondaryDisplayShow return.");
            return;
        }

        // On start, the focus view shows the local screen cast. On stop, it unsubscribes the cast
        // and switches to the active speaker, falling back to another member or to the local user.
        if (event.initial) {
            AppLogger.info(TAG, "WireScreenCastEvent: start");
            focusMemberSubscribeLocalScreenCast();
        } else {
            AppLogger.info(TAG, "WireScreenCastEvent: stop");
            mFocusMember.unsubscribeLocalScreenCast();
            if ((MeetingManager.getInstance() != null) && mFocusMember != null) {
                CtsiMeeting.UserInfo anotherUserInfo = getAnotherUserInfo(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
                // When no other member exists, the local user's id is the fallback target.
                long otherUserId = (anotherUserInfo != null) ? anotherUserInfo.userId : MeetingManager.getInstance().getUserId();
                long currentActiveUserId = checkNeedReplaceToCurrentActiveUser(otherUserId, true);
                focusMemberSwitchStream(currentActiveUserId);
            }
        }
        if (mFocusMember != null) {
            // The share button reflects the cast as Start or Stop on both paths.
            mFocusMember.updateShareButton(event.initial ? CtsiConstants.MediaState.Start : CtsiConstants.MediaState.Stop);
        }
    }

    /**
     * 恢复焦点
     */
    private void recoverFocusMemberStreamState() {
        // Re-subscribes whoever the focus view currently holds; with no bound user,
        // focusMemberSubscribeStream returns without acting.
        focusMemberSubscribeStream(mFocusMember.getUserInfo());
    }

    /**
     * 恢复小窗口
     */
    private void recoverSmallMemberStreamState() {
        // The small view keeps its bound user, but the stream is only restored if the small window
        // may show; otherwise it is unbound and hidden.
        long userId = mSmallMember.getUserId();
        if (canShowSmallMember()) {
            mSmallMember.setVisibility(View.VISIBLE);
            smallMemberSubscribeStream(MeetingManager.getInstance().getUserInfo(userId));
        } else {
            mSmallMember.unbindRender();
            mSmallMember.setVisibility(View.GONE);
        }
    }

    /**
     * 开启关闭标注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enableAnnotationChange(DualFlagEvent event) {
        // Only acts in whiteboard mode. A false allowAnnotation ends editing; allowAnnotationCursor
        // drives the cursor.
        AppLogger.info(TAG, "enableAnnotationChange");
        if (event == null) {
            return;
        }
        if (getPipVideoMode() != PIPVideoMode.WHITEBOARD_STREAM) {
            return;// 不是白板状态，直接返回
        }
        if (mWhiteboardView != null) {
            // Calling whiteBoardEvent directly runs the same checks as a bus delivery, including
            // the secondary-display and meeting-state gates.
            if (!event.allowAnnotation) {
                //关掉编辑
                whiteBoardEvent(new WhiteboardEvent(WhiteboardEnum.CANCEL_EDIT_WHITEBOARD));
            }
            mWhiteboardView.enableShowCursor(event.allowAnnotationCursor);
        }
    }

    /**
     * Updates the mirroring of the local views after a camera switch
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cameraSwitchEvent(SwitchEvent event) {
        if (event == null) {
            return;
        }
        List<GalleryMemberView> views = findCurrentLocalStreamViewList();
        if (views.isEmpty()) {
            return;
        }
        // Mirroring stays off when the event is not enabled or the meeting attributes are missing.
        boolean mirror = false;
        if (event.enabled) {
            MeetingAttribute attr = MeetingManager.getInstance().getAttribute();
            if (attr != null) {
                mirror = attr.isMirror();
            }
        }
        for (GalleryMemberView item : views) {
            AppLogger.info(TAG, "cameraSwitchEvent setMirror=" + mirror + " " + item);
            if (item.getmFocusRtcView() != null) {
                item.getmFocusRtcView().setMirror(mirror);
            }
        }
    }

    /**
     * Derives the picture-in-picture mode from the meeting attributes
     *
     * @return
     */
    private PIPVideoMode getCurrentVideoMode() {
        // Derives the mode from meeting attributes with fixed priority: share, then focus, then
        // speaker, then select, then normal. For example, sharing id 0 with focus id 12 yields
        // FOCUS_STREAM. Missing attributes yield NORMAL_STREAM.
        MeetingAttribute attribute = MeetingManager.getInstance().getAttribute();
        PIPVideoMode pipVideoMode;
        if (attribute == null) {
            pipVideoMode = PIPVideoMode.NORMAL_STREAM;
            return pipVideoMode;
        }
        if (0 != attribute.getSharingUserId()) {
            pipVideoMode = PIPVideoMode.SHARE_STREAM;
        } else if (0 != attribute.getFocusId()) {
            pipVideoMode = PIPVideoMode.FOCUS_STREAM;
        } else if (0 != attribute.getSpeakerUserId()) {
            pipVideoMode = PIPVideoMode.SPEAKER_STREAM;
        } else if (0 != attribute.getSelectUserId()) {
            pipVideoMode = PIPVideoMode.SELECT_STREAM;
        } else {
            pipVideoMode = PIPVideoMode.NORMAL_STREAM;
        }
        return pipVideoMode;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void userShareEvent(MediaStateEvent event) {
        // Sticky, so the latest share state is replayed on registration. Start or Unmute from a
        // remote member makes SHARE_STREAM current and shows the share in the focus view. Mute
        // shows the pause layout. Stop ends the share only if SHARE_STREAM is current. Events for
        // the local user's own share are ignored.
        if (MeetingManager.getInstance().getAttribute().isSecondaryDisplayShow()) {
            // 如果在外部渲染，则忽略此事件。
            AppLogger.info(TAG, "userShareEvent SecondaryDisplayShow return.");
            return;
        }

        if (event == null) {
            return;
        }
        // The local user's own share is not rendered in this view.
        if (event.memberId == MeetingManager.getInstance().getUserId()) {
            return;
        }
        AppLogger.info(TAG, "userShareEvent:" + event.memberId + " " + event.mediaState);
        if (event.mediaState == CtsiConstants.MediaState.Start || event.mediaState == CtsiConstants.MediaState.Unmute) {
            EventBusManager.getInstance().post(new BareEvent());
            // Focus, select and speaker modes are cleared before SHARE_STREAM is pushed, so their
            // removal sees their own mode at the tail.
            cancelOtherModelWhenSharing();
            videoModeLink.put(PIPVideoMode.SHARE_STREAM, event.memberId);
            AppLogger.info(TAG, "userShareEvent videoModeLink put: PIPVideoMode.SHARE_STREAM -> " + event.memberId);
            focusMemberSubscribeShareVideo(event.memberId);
            mFocusMember.hideShareScreenPauseLayout();
            // The local member view then switches to the active speaker, or to the sharer if no
            // speaker is known.
            shareLocalStartStream(event.memberId);
        } else if (event.mediaState == CtsiConstants.MediaState.Mute) {
            mFocusMember.showShareScreenPauseLayout();
        } else if (event.mediaState == CtsiConstants.MediaState.Stop) {
            // The pause layout is hidden and the method returns early, so the share button and
            // mLastShareState are not updated for this Stop.
            if (getPipVideoMode() != PIPVideoMode.SHARE_STREAM) {
                mFocusMember.hideShareScreenPauseLayout();
                return;
            }
            // A share that was paused before stopping is finished through the two-argument
            // variant.
            if (mLastShareState == CtsiConstants.MediaState.Mute){
                mFocusMember.finishShareVideo(event.memberId,true);
            } else {
                mFocusMember.finishShareVideo(event.memberId);
            }
            subscribeLocal();
            // SHARE_STREAM is removed before recoverFocusMember so that the focus view goes back
            // to the mode underneath. The pause layout is hidden only once that switch succeeds.
            videoModeLink.remove(PIPVideoMode.SHARE_STREAM);
            AppLogger.info(TAG, "userShareEvent videoModeLink remove: PIPVideoMode.SHARE_STREAM");
            recoverFocusMember(new SwitchCallback() {
                @Override
                public void onSwitchSuccess() {
                    mFocusMember.hideShareScreenPauseLayout();
                }
            });
        }
        // Reached for Start, Unmute and Mute, and for a Stop that ended an active share.
        mFocusMember.updateShareButton(event.mediaState);
        mLastShareState = event.mediaState;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void whiteBoardEvent(WhiteboardEvent event) {
        // Opens, edits, cancels editing or closes a remote whiteboard. Events are ignored while a
        // secondary display renders, or unless the meeting state is Open or Reconnected.
        if (MeetingManager.getInstance().getAttribute().isSecondaryDisplayShow()) {
            // 如果在外部渲染，则忽略此事件。
            AppLogger.info(TAG, "whiteBoardEvent SecondaryDisplayShow return.");
            return;
        }
        CtsiConstants.State meetingState = MeetingManager.getInstance().getMeetingController().getMeetingState();
        // Any other meeting state, such as before the meeting opens, drops the event.
        if (meetingState != CtsiConstants.State.Open && meetingState != CtsiConstants.State.Reconnected) {
            AppLogger.info(TAG, "whiteBoardEvent get Pano MeetingState state=" + meetingState + ", return");
            return;
        }
        if (event == null) {
            return;
        }
        AppLogger.info(TAG, "whiteBoardEvent " + event.mode + " " + event.pageId);
        if (event.mode == WhiteboardEnum.OPEN_WHITEBOARD) {
            // Other modes are cancelled even when the whiteboard is the local user's own, before
            // that case returns.
            cancelOtherModelWhenSharing();
            if (event.pageId == MeetingManager.getInstance().getUserId()) {
                return;
            }
            EventBusManager.getInstance().post(new BareEvent());
            AppLogger.info(TAG, "whiteBoardEvent OPEN_WHITEBOARD");
            // WHITEBOARD_STREAM is bound to the page owner's id, which refreshVideoWhenRemove
            // later compares against departing members.
            videoModeLink.put(PIPVideoMode.WHITEBOARD_STREAM, event.pageId);
            AppLogger.info(TAG, "whiteBoardEvent videoModeLink put: PIPVideoMode.WHITEBOARD_STREAM -> " + event.pageId);
            // The focus view's video is unbound before the whiteboard opens, and the local member
            // view switches to the active speaker.
            mFocusMember.unbindRender();
            whiteboardLocalStartStream();
            // The page id doubles as the whiteboard identifier in string form and as the owner
            // shown on the board.
            mWhiteboardView.open(String.valueOf(event.pageId));
            mWhiteboardView.setRoleType(WhiteboardType.WBRoleType.Viewer);
            mWhiteboardView.initTouchListener();
            initWhiteView();
            mWhiteboardView.setUerInfo(event.pageId);
        } else if (event.mode == WhiteboardEnum.EDIT_WHITEBOARD) {
            AppLogger.info(TAG, "whiteBoardEvent EDIT_WHITEBOARD");
            // Editing grants the Attendee role and hides the small window so it does not cover the
            // board.
            mWhiteboardView.setRoleType(WhiteboardType.WBRoleType.Attendee);
            mSmallMember.setVisibility(View.GONE);
        } else if (event.mode == WhiteboardEnum.CANCEL_EDIT_WHITEBOARD) {
            AppLogger.info(TAG, "whiteBoardEvent CANCEL_EDIT_WHITEBOARD");
            // Cancelling editing restores the small window, returns to the Viewer role and stops
            // annotation sharing.
            refreshSmallMemberView();
            mWhiteboardView.setRoleType(WhiteboardType.WBRoleType.Viewer);
            MeetingManager.getInstance().getMeetingController().stopShareAnnotation();
        } else {
            // Every mode other than open, edit and cancel edit is handled as a close.
            AppLogger.info(TAG, "whiteBoardEvent CLOSE_WHITEBOARD");
            whiteboardLocalCloseStream();
        }
    }

    /**
     * local focus and subscribe stream with the specified userid
     *
     * @param userInfo
     */
    private void focusMemberSubscribeStream(CtsiMeeting.UserInfo userInfo) {
        // Subscribes without the resume flag.
        focusMemberSubscribeStream(userInfo, false);
    }

    /**
     * 发布此数据流
     *
     * @param shareingUserId
     */
    private void shareLocalStartStream(long shareingUserId) {
        // When the local view is the small window and it may not show, nothing is switched.
        if ((getLocalMemberView() == mSmallMember) && !canShowSmallMember()) {
            return;
        }
        // Passing false lets any known active speaker replace the sharer, even when that speaker
        // is the local user. For example, active id -1 keeps the sharer's id, while active id 42
        // switches to 42.
        localMemberViewSwitchStream(checkNeedReplaceToCurrentActiveUser(shareingUserId, false));

    }

    /**
     * Subscribes the local member view to the given user's stream
     *
     * @param userInfo
     */
    private void localMemberViewSubscribeStream(CtsiMeeting.UserInfo userInfo) {
        // Uses the cached count. Alone, the focus view is the local one, unless a single-display
        // cast occupies it; otherwise the small view is subscribed.
        if (mCurrentUserCount == 1) {
            if (isSingleDisplayOnLocalScreenCast()) {
                AppLogger.info(TAG, "localMemberViewSubscribeStream userCount =1 & isSingleDisplayOnLocalScreenCast, return");
                return;
            }
            focusMemberSubscribeStream(userInfo);
        } else {
            smallMemberSubscribeStream(userInfo);
        }
    }

    /**
     * switch local view
     *
     * @param targetId
     */
    private void localMemberViewSwitchStream(long targetId) {
        // Refreshes the count first. With zero members nothing happens, and with several members
        // the small view switches only if it may show.
        mCurrentUserCount = MeetingManager.getInstance().getUserCount();
        if (mCurrentUserCount <= 0) {
            return;
        }
        if (mCurrentUserCount == 1) {
            focusMemberSwitchStream(targetId);
        } else {
            if (canShowSmallMember()) {
                smallMemberSwitchStream(targetId);
            }
        }
    }

    /**
     * cancel local view
     */
    private void localMemberViewUnsubscribeStream() {
        // The unbound view is chosen by the fresh count: the focus view when alone, the small view
        // otherwise.
        int userCount = MeetingManager.getInstance().getUserCount();
        mCurrentUserCount = userCount;
        if (userCount == 1) {
            mFocusMember.unbindRender();
        } else {
            mSmallMember.unbindRender();
        }
    }

    /**
     * Subscribes the small member view to the given user's stream
     *
     * @param userInfo
     */
    private void smallMemberSubscribeStream(CtsiMeeting.UserInfo userInfo, boolean boolResume, int... wantStreamIndex) {
        // Nothing is subscribed while the small window may not show or the user is null. Any
        // stream indexes are forwarded unchanged to the view.
        if (!this.canShowSmallMember()) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        AppLogger.info(TAG, "mSmallMember subscribeStream:" + userInfo.userId);
        mSmallMember.subscribeStream(userInfo, getSmallMemberVideoProfile(), boolResume, true, wantStreamIndex);
    }

    /**
     * Convenience overload without the resume flag.
     */
    private void smallMemberSubscribeStream(CtsiMeeting.UserInfo userInfo, int... wantStreamIndex) {
        smallMemberSubscribeStream(userInfo, false, wantStreamIndex);
    }
    /**
     * Switches the small member view to the given user's video
     *
     * @param userId
     */
    private void smallMemberSwitchStream(long userId) {
        // This performs no canShowSmallMember check; callers decide whether the small window
        // should show.
        AppLogger.info(TAG, "mSmallMember switchUserVideo:" + userId);
        mSmallMember.switchUserVideo(userId,
                true,
                getSmallMemberVideoProfile(),
                null);
    }

    private CtsiConstants.VideoProfileType getFocusMemberVideoProfile() {
        // Rooms devices choose a picture-in-picture or speech focus profile based on isPipModel;
        // other devices use the mobile profile.
        if (DeviceUtils.isRooms()) {
            if (isPipModel()) {
                return RoomsProfileStrategy.getPipFocusProfile();
            } else {
                return RoomsProfileStrategy.getSpeechFocusProfile();
            }
        } else {
            return MobileProfileStrategy.getMobileProfile();
        }
    }
    /**
     * Getting smallmember's screen flow strategy
     *
     * @return
     */
    private CtsiConstants.VideoProfileType getSmallMemberVideoProfile() {
        // The small window uses a lower profile than the focus view: the rooms picture-in-picture
        // profile on rooms devices and the low mobile profile elsewhere.
        if (DeviceUtils.isRooms()) {
            return RoomsProfileStrategy.getPipSmallMemberProfile();
        } else {
            return MobileProfileStrategy.getLowProfile();
        }
    }
    /**
     * Restores the small window and disables the local view's focus icon. WHITEBOARD_STREAM is
     * removed before recoverFocusMember so the focus view returns to the mode underneath, and the
     * whiteboard is closed last.
     */
    private void whiteboardLocalCloseStream() {
        refreshSmallMemberView();
        getLocalMemberView().setFocusViewEnable(false);
        videoModeLink.remove(PIPVideoMode.WHITEBOARD_STREAM);
        AppLogger.info(TAG, "whiteboardLocalCloseStream videoModeLink remove: PIPVideoMode.WHITEBOARD_STREAM");
        recoverFocusMember(null);
        mWhiteboardView.close();
    }

    /**
     * Alone, there is no separate local window to repurpose. Otherwise the local view switches to
     * the active speaker, or to the local user when no speaker is known.
     */
    private void whiteboardLocalStartStream() {
        if (mCurrentUserCount == 1) {
            return;
        }
        long myUserId = MeetingManager.getInstance().getUserId();
        if ((getLocalMemberView() == mSmallMember) && !canShowSmallMember()) {
            return;
        }
        localMemberViewSwitchStream(checkNeedReplaceToCurrentActiveUser(myUserId, false));
    }


    /**
     * cancel select mood
     */
    @Override
    public void cancelChooseModel() {
        // Acts only when SELECT_STREAM is current. It restores the small window, drops the mode,
        // resets otherUserInfo to the default other member and clears the selected id in the
        // attributes. It does not switch the focus view itself.
        PIPVideoMode pipVideoMode = getPipVideoMode();
        if (pipVideoMode != PIPVideoMode.SELECT_STREAM) {
            return;
        }
        refreshSmallMemberView();
        videoModeLink.remove(PIPVideoMode.SELECT_STREAM);
        AppLogger.info(TAG, "cancelChooseModel videoModeLink remove: PIPVideoMode.SELECT_STREAM");
        otherUserInfo = getAnotherUserInfo(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
        MeetingManager.getInstance().getAttribute().setSelectUserId(0);
    }

    /**
     * cancel all other model when sharing
     */
    private void cancelOtherModelWhenSharing() {
        // Makes room for a share or whiteboard. Focus mode is released through
        // chooseFocusVideoEvent with a disabling event, select mode through cancelChooseModel, and
        // the speaker view is stopped.
        PIPVideoMode pipVideoMode = getPipVideoMode();
        if (pipVideoMode == PIPVideoMode.FOCUS_STREAM) {
            MemberFlagsEvent event = new MemberFlagsEvent(videoModeLink.get(pipVideoMode), false, true);
            chooseFocusVideoEvent(event);
        } else if (pipVideoMode == PIPVideoMode.SELECT_STREAM) {
            cancelChooseModel();
        }
        if (mSpeakerModeView.isShowing()) {
            mSpeakerModeView.stop();
        }
    }

    /**
     * Reports whether ScreenCastStateMonitor says local capture has started.
     */
    private boolean isOnLocalScreenCast() {
        return ScreenCastStateMonitor.getInstance().isCaptureStarted();
    }

    private void focusMemberSubscribeLocalScreenCast() {
        // Puts the local screen cast into the focus view.
        mFocusMember.subscribeLocalScreenCast();
    }

    /**
     * Local screen cast running without a secondary display
     *
     * @return
     */

    private boolean isSingleDisplayOnLocalScreenCast() {
        // True only while local capture runs and no secondary display is shown, which is the case
        // where the focus view must hold the cast.
        return isOnLocalScreenCast() && !MeetingManager.getInstance().getAttribute().isSecondaryDisplayShow();
    }

    private void focusMemberSwitchStream(long userId) {
        // Switches without a completion callback.
        focusMemberSwitchStream(userId, null);
    }
    /**
     * Records the previous user before switching and marks the target as primary immediately.
     * After a successful switch, the caller's callback runs first, then a TimeRangeEvent2 is
     * posted only if the user actually changed.
     */
    private void focusMemberSwitchStream(long userId, SwitchCallback callback) {
        final CtsiMeeting.UserInfo userInfo = mFocusMember.getUserInfo();
        long previousUserId = (userInfo != null) ? userInfo.userId : 0;
        AppLogger.info(TAG, "mFocusMember switchUserVideo:" + userId);
        SpecialUserIds.getInstance().setPrimaryUserId(userId);
        CtsiConstants.VideoProfileType profile = getFocusMemberVideoProfile();
        mFocusMember.switchUserVideo(userId, profile, new GalleryMemberView.SwitchVideoCallback() {
            @Override
            public void onSwitchSuccess() {
                if (callback != null) {
                    callback.onSwitchSuccess();
                }
                if (previousUserId != userId) {
                    EventBusManager.getInstance().post(new TimeRangeEvent2(previousUserId, userId), "meet");
                }
            }
        });
    }

    /**
     * local focus and subscribe stream with the specified userid
     *
     * @param userInfo
     */
    private void focusMemberSubscribeStream(CtsiMeeting.UserInfo userInfo, boolean boolResume) {
        // A null user is ignored. Unlike the switch path, the change event is posted right away
        // rather than after a callback, and the overlay is hidden after subscribing.
        if (userInfo == null) {
            return;
        }
        final CtsiMeeting.UserInfo previousUserInfo = mFocusMember.getUserInfo();
        long previousUserId = (previousUserInfo != null) ? previousUserInfo.userId : 0;
        AppLogger.info(TAG, "mFocusMember subscribeStream:" + userInfo.userId);
        CtsiConstants.VideoProfileType profile = getFocusMemberVideoProfile();
        mFocusMember.subscribeStream(userInfo, profile, boolResume);
        mFocusMember.setShowOverlay(false);
        SpecialUserIds.getInstance().setPrimaryUserId(userInfo.userId);
        // The previous id is 0 when the focus view had no user, so the first subscription posts
        // (0, userId).
        if (previousUserId != userInfo.userId) {
            EventBusManager.getInstance().post(new TimeRangeEvent2(previousUserId, userInfo.userId), "meet");
        }

    }

    /**
     * Targets the user bound to the current tail mode. In NORMAL_STREAM mode, an active speaker
     * other than the local user replaces it. If the resulting user is unknown, the focus view is
     * left as is.
     */
    private void recoverFocusMember(SwitchCallback callback) {
        long userId = videoModeLink.get(getPipVideoMode());
        if (getPipVideoMode() == PIPVideoMode.NORMAL_STREAM) {
            long currentActiveUserId = checkNeedReplaceToCurrentActiveUser(userId, true);
            AppLogger.info(TAG, "recoverFocusMember: currentActiveUser=" + currentActiveUserId);
            userId = currentActiveUserId;
        }
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(userId);
        if (userInfo != null) {
            AppLogger.info(TAG, "recoverFocusMember: userInfo.userId=" + userInfo.userId);
            focusMemberSwitchStream(userInfo.userId, callback);
        }
    }

    /**
     * Unbinds the given user from the focus view, clears the primary user and posts a change to id
     * 0.
     */
    private void focusMemberUnsubscribeStream(long userId) {
        AppLogger.info(TAG, "mFocusMember unsubscribe:" + userId);
        mFocusMember.unsubscribe(userId);
        SpecialUserIds.getInstance().setPrimaryUserId(0);
        EventBusManager.getInstance().post(new TimeRangeEvent2(userId, 0), "meet");
    }

    /**
     * Shared content has no primary member, so the primary id is set to 0 and a change from the
     * previous user to 0 is posted.
     */
    private void focusMemberSubscribeShareVideo(long userId) {
        CtsiMeeting.UserInfo userInfo = mFocusMember.getUserInfo();
        long previousUserId = (userInfo != null) ? userInfo.userId : 0;
        AppLogger.info(TAG, "mFocusMember showShareVideo:" + userId);
        mFocusMember.showShareVideo(userId, mGestureDetector);
        SpecialUserIds.getInstance().setPrimaryUserId(0);
        EventBusManager.getInstance().post(new TimeRangeEvent2(previousUserId, 0), "meet");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakerModeEvent(UserStatusEvent event) {
        if (event == null) {
            return;
        }
        AppLogger.info(TAG, "BaseCentralizedControl speakerModeEvent event=" + event.online);
        PIPVideoMode pipVideoMode = getPipVideoMode();
        if (event.online) {
            // 如果大窗口正在共享则不用清空订阅，清空此次操作
            if (isOnLocalScreenCast()) {
                return;
            }
            if (pipVideoMode == PIPVideoMode.SHARE_STREAM ||
                    pipVideoMode == PIPVideoMode.WHITEBOARD_STREAM) {
                return;
            }
            //cancel select mood
            cancelChooseModel();
            // unsubscribe all streams
            unsubscribeAll();
            long targetUserId;
            // The mode is read again because cancelChooseModel may have removed SELECT_STREAM.
            if (getPipVideoMode() == PIPVideoMode.FOCUS_STREAM) {
                targetUserId = otherUserInfo.userId;
                // If the pinned member is the new speaker, the pin is released and, for the host,
                // the focus layout is cancelled too. The target then becomes the next active user.
                if (targetUserId == event.userId) {
                    // 处于焦点模式，并有正在焦点的人，更改焦点
                    MemberFlagsEvent memberFlagsEvent = new MemberFlagsEvent(videoModeLink.get(pipVideoMode), false);
                    chooseFocusVideoEvent(memberFlagsEvent);
                    if (MeetingManager.getInstance().getMeetingController().isMyselfHost()) {
                        MeetingManager.getInstance().getMeetingController().cancelFocusLayout();
                    }
                    targetUserId = getSpeakerLeftUser(event.userId);
                }
            } else {
                // Targets the active speaker unless that is the speaker itself, in which case the
                // default user is used.
                targetUserId = getSpeakerLeftUser(event.userId);
            }
            //开启speaker模式
            mSpeakerModeView.start(targetUserId, event.userId, mAllUserInfoList);
        } else {
            if (mSpeakerModeView.isShowing()) {
                mSpeakerModeView.stop();
                refreshVideoView();
                // 如果在共享 ,白板
                if (!event.video && pipVideoMode != PIPVideoMode.SHARE_STREAM && pipVideoMode != PIPVideoMode.WHITEBOARD_STREAM) {
                    AppLogger.info(TAG, "BaseCentralizedControl speakerModeEvent event=" + event.online + ",subscribeAll");
                    subscribeAll();
                }
            }
        }
    }

    /**
     * True when any share or whiteboard is active, or when the removed member is bound to either
     * view. For example, with no sharing and the focus view on 9, removing 9 gives true and
     * removing 4 gives false.
     */
    private boolean checkNeedHandleThisRemoveEvent(long removeUserId) {
        MeetingAttribute attribute = MeetingManager.getInstance().getAttribute();

        long sharingUserId = attribute.getSharingUserId();
        long sharingWhiteboardUserId = attribute.getSharingWhiteboardUserId();
        boolean result = ((sharingUserId != 0) || (sharingWhiteboardUserId != 0));

        if (mFocusMember.getUserInfo() != null) {
            result |= (mFocusMember.getUserId() == removeUserId);
        }
        if (mSmallMember.getUserInfo() != null) {
            result |= (mSmallMember.getUserId() == removeUserId);
        }
        return result;
    }

    /**
     *Get the next active user id
     *
     * @return
     */
    private long getSpeakerLeftUser(long speakerUserId) {

        // Falls back to MeetingManager's default user when no speaker is known (-1) or the active
        // speaker is the given user; otherwise returns the active speaker.
        long currentActiveUserId = MeetingManager.getInstance().getCurrentActiveUserId();
        if (currentActiveUserId == -1 || currentActiveUserId == speakerUserId) {
            return MeetingManager.getInstance().getDefaultUserId();
        }
        return currentActiveUserId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioStateChange(AudioStateChangeEvent event) {
        if (event == null) {
            return;
        }
        AppLogger.info(TAG, "audioStateChange: userId=" + event.memberId + " " + event.mediaState + " enabled=" + event.enabled);
        // The speaker view handles audio icons while it is showing. Otherwise, each view whose
        // bound user matches refreshes its button, and the whiteboard does so only while it is
        // visible.
        if (mSpeakerModeView.isShowing()) {
            mSpeakerModeView.audioStateChange(event.memberId);
        } else {
            long userId = event.memberId;
            if (mFocusMember.getUserInfo() != null) {
                if (mFocusMember.getUserInfo().userId == userId) {
                    mFocusMember.updateAudioButton();
                }
            }
            if (mSmallMember.getUserInfo() != null) {
                if (mSmallMember.getUserInfo().userId == userId) {
                    mSmallMember.updateAudioButton();
                }
            }
            if (userId == mWhiteboardView.getUserId()) {
                if (mWhiteboardView.isVisible()) {
                    mWhiteboardView.updateAudioButton();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoStateChange(VideoStateChangeEvent event) {
        if (event == null) {
            return;
        }
        AppLogger.info(TAG, "videoStateChange: userId=" + event.userId + " " + event.videoState + " bySignal=" + event.bySignal);
        mCurrentUserCount = MeetingManager.getInstance().getUserCount();
        // A count of zero ignores the event.
        if (mCurrentUserCount <= 0) {
            return;
        }
        CtsiConstants.MediaState videoState = event.videoState;
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(event.userId);
        if (userInfo == null) {
            return;
        }
        userInfo.videoState = videoState;
        if (getPipVideoMode() == PIPVideoMode.SHARE_STREAM || getPipVideoMode() == PIPVideoMode.WHITEBOARD_STREAM) {
            if (userInfo.userId == getLocalMemberView().getUserId()) {
                if (getLocalMemberView() == mSmallMember && !canShowSmallMember()) {

                } else {
                    localMemberViewSubscribeStream(userInfo);
                }
            }
            // In share and whiteboard modes the focus view keeps its content, whatever the event.
            return;
        }
        // A remote share without a secondary display, or a single-display local cast, also keeps
        // the focus view, and only the local view is updated.
        if ((MeetingManager.getInstance().getAttribute().getSharingUserId() != 0
                && !MeetingManager.getInstance().getAttribute().isSecondaryDisplayShow())
                || isSingleDisplayOnLocalScreenCast()) {
            AppLogger.info(TAG, "videoStateChange: userId=" + event.userId + " current on sharing state, return.");
            if (userInfo.userId == getLocalMemberView().getUserId()) {
                if (getLocalMemberView() == mSmallMember && !canShowSmallMember()) {

                } else {
                    localMemberViewSubscribeStream(userInfo);
                }
            }
            return;
        }
        if (mSpeakerModeView.isShowing()) {
            mSpeakerModeView.onVideoStateChange(event);
            return;
        }
        if (!isRespondCentralized()) {
            return;
        }
        // With others present, the focus view resumes only if the event concerns its user; alone,
        // the local user is re-subscribed into the focus view.
        if (mCurrentUserCount > 1) {
            if (event.userId == mFocusMember.getUserId()) {
                AppLogger.info(TAG, "videoStateChange: focusMemberSubscribeStream userInfo=" + userInfo);
                focusMemberSubscribeStream(userInfo, true);
            }
        } else {
            CtsiMeeting.UserInfo myUserInfo = MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId());
            if (mCurrentUserCount == 1) {
                focusMemberSubscribeStream(myUserInfo, true);
            } else {
                smallMemberSubscribeStream(myUserInfo, true);
            }
        }
        // The small view re-subscribes the given stream index when it may show; otherwise only its
        // data is updated so it shows the new state when it appears.
        if (event.userId == mSmallMember.getUserId()) {
            MeetingAttribute attribute = MeetingManager.getInstance().getAttribute();
            if (attribute != null && attribute.isDisablePip()) {
                return;
            }
            if (canShowSmallMember()) {
                smallMemberSubscribeStream(userInfo, true, event.streamIndex);
            } else {
                AppLogger.info(TAG, "videoStateChange mSmallMember.setData(userInfo)");
                mSmallMember.setData(userInfo);
            }
        }
    }

    /**
     * 用户信息改变
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChangeEvent(UserInfoChangeEvent event) {
        if (event == null) {
            return;
        }
        // When the small view's user changes name, getLocalMemberView is refreshed, which is the
        // focus view whenever the local user is alone.
        if ((mSmallMember != null) && (event.userId == mSmallMember.getUserId())) {
            getLocalMemberView().updateName();
        }
        if ((mFocusMember != null) && (event.userId == mFocusMember.getUserId())) {
            mFocusMember.updateName();
        }
        if (mSpeakerModeView.isShowing()) {
            mSpeakerModeView.updateName(event.userId);
        }
    }

    /**
     * update hand image
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHandEvent(LongFlagEvent event) {
        // Ignored when the hand feature is off. The event's value is compared as a user id against
        // the focus view and passed to the speaker view.
        if (!MeetingManager.getInstance().isHandEnabled()) {
            return;
        }
        if (event.value == mFocusMember.getUserId()) {
            mFocusMember.updateHandFlag();
        }
        if (mSpeakerModeView.isShowing()) {
            mSpeakerModeView.updateHandFlag(event.value);
        }
    }

    /**
     * Applies the picture-in-picture and mirror settings to the current views
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSettingEvent(RefreshSettingEvent event) {
        // The new settings are written to the attributes before canShowSmallMember runs, so its
        // disablePip check sees them. Mirroring is applied only when it is requested and the front
        // camera is in use.
        if (event == null) {
            return;
        }
        MeetingAttribute attribute = MeetingManager.getInstance().getAttribute();
        if (attribute == null) {
            return;
        }
        attribute.setDisablePip(event.disablePip);
        attribute.setMirror(event.mirror);
        if (canShowSmallMember()) {
            mSmallMember.setVisibility(View.VISIBLE);
            smallMemberSubscribeStream(MeetingManager.getInstance().getUserInfo(mSmallMember.getUserId()));
        } else if (event.disablePip) {
            mSmallMember.unbindRender();
            mSmallMember.setVisibility(View.GONE);
        }
        List<GalleryMemberView> views = findCurrentLocalStreamViewList();
        if (views.isEmpty()) {
            return;
        }
        boolean mirror = false;
        if (event.mirror && attribute.isFrontCamara()) {
            mirror = true;
        }
        for (GalleryMemberView item : views) {
            AppLogger.info(TAG, "refreshSettingEvent setMirror=" + mirror + " " + item);
            if (item.getmFocusRtcView() != null) {
                item.getmFocusRtcView().setMirror(mirror);
            }
        }
    }

    /**
     * Completion hook for focus switches, invoked only after GalleryMemberView reports success.
     */
    public interface SwitchCallback {
        void onSwitchSuccess();
    }

    /**
     * Subscribes the local user's stream into the local member view
     */
    public void subscribeLocal() {
        // Subscribes the local user only when canShowSmallMember passes, then shows the small
        // view. Otherwise the small view is hidden. The local view's focus icon is disabled in
        // both cases.
        CtsiMeeting.UserInfo myUserInfo = MeetingManager.getInstance()
                .getUserInfo(MeetingManager.getInstance().getUserId());
        if (myUserInfo != null) {
            if (canShowSmallMember()) {
                localMemberViewSubscribeStream(myUserInfo);
                mSmallMember.setVisibility(View.VISIBLE);
            } else {
                mSmallMember.setVisibility(View.GONE);
            }
            getLocalMemberView().setFocusViewEnable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toolsClickEvent(ToolClickEvent event) {
        AppLogger.info(TAG, "toolsClickEvent");
        if (event == null) {
            return;
        }
        if (!isRespondCentralized()) {
            return;
        }
        if (event.toolClickType == ToolClickType.SWITCH_CAMERA) {
            AppLogger.info(TAG, "toolsClickEvent: switchVideo");
            MeetingManager.getInstance().setRenderer((RtcViewRenderer) null);
            EventBusManager.getInstance().post(new PipViewRefreshEvent(), "meet");
            MeetingAttribute attribute = MeetingManager.getInstance().getAttribute();
            if (attribute != null) {
                attribute.isDisablePip();
            }
        }
    }

    /**
     * refresh view
     */
    private void refreshSmallMemberView() {

        // Subscribes the user whose id the meeting attributes hold. When the window may not show,
        // it is unbound and hidden instead.
        MeetingAttribute attribute = MeetingManager.getInstance().getAttribute();
        if (canShowSmallMember()) {
            mSmallMember.setVisibility(View.VISIBLE);
            smallMemberSubscribeStream(MeetingManager.getInstance().getUserInfo(attribute.getUserId()));
        } else {
            mSmallMember.unbindRender();
            mSmallMember.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the cached count. With others present, the small view is unbound if it holds someone
     * other than the local user, then refreshed; the focus view gets the local cast or
     * otherUserInfo. Alone, the focus view gets the cast or the local user.
     */
    public void subscribeAll() {
        CtsiMeeting.UserInfo myUserInfo = MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId());
        if (mCurrentUserCount > 1) {
            if (mSmallMember.getUserId() != myUserInfo.userId) {
                mSmallMember.unbindRender();
            }
            refreshSmallMemberView();
            if (otherUserInfo == null) {
                otherUserInfo = getAnotherUserInfo(myUserInfo);
            }
            if (isSingleDisplayOnLocalScreenCast()) {
                focusMemberSubscribeLocalScreenCast();
            } else {
                if (otherUserInfo != null) {
                    focusMemberSwitchStream(otherUserInfo.userId);
                }
            }
        } else {
            if (isSingleDisplayOnLocalScreenCast()) {
                focusMemberSubscribeLocalScreenCast();
            } else {
                focusMemberSubscribeStream(myUserInfo);
            }
        }
        // Audio is added to the focus view only when otherUserInfo is known and unmuted.
        if (otherUserInfo != null && otherUserInfo.audioState == CtsiConstants.MediaState.Unmute) {
            mFocusMember.addAudio();
        }
    }

    @Override
    public void subscribeAll(boolean flag) {
        CtsiMeeting.UserInfo myUserInfo = MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId());
        if (mCurrentUserCount > 1) {
            if (mSmallMember.getUserId() != myUserInfo.userId) {
                mSmallMember.unbindRender();
            }
            MeetingAttribute attr = MeetingManager.getInstance().getAttribute();
            if (attr.getSharingUserId() != 0 && attr.getSharingWhiteboardUserId() == 0) {
                AppLogger.info(TAG, "subscribeAll: focusMemberSubscribeShareVideo userId=" + attr.getSharingUserId());
                refreshSmallMemberView(true);
                focusMemberSubscribeShareVideo(attr.getSharingUserId());
            } else if (attr.getSharingWhiteboardUserId() != 0) {
                refreshSmallMemberView(true);
            } else {
                refreshSmallMemberView();
                CtsiMeeting.UserInfo targetUserInfo = otherUserInfo;
                if (targetUserInfo != null) {
                    long otherUserId = otherUserInfo.userId;
                    long currentActiveUserId = checkNeedReplaceToCurrentActiveUser(otherUserId, true);
                    targetUserInfo = MeetingManager.getInstance().getUserInfo(currentActiveUserId);
                }
                AppLogger.info(TAG, "subscribeAll: focusMemberSubscribeStream targetUserInfo=" + targetUserInfo);
                focusMemberSubscribeStream(targetUserInfo);
            }
        } else {
            focusMemberSubscribeStream(myUserInfo);
        }
        if (otherUserInfo != null && otherUserInfo.audioState == CtsiConstants.MediaState.Unmute) {
            mFocusMember.addAudio();
        }
    }

    @Override
    public void unsubscribeAll() {
        AppLogger.info(TAG, "unsubscribeAll mFocusMember.unbindRender:" + mFocusMember.getUserId());
        mFocusMember.unbindRender();
        mSmallMember.unbindRender();
    }

    /***
     * Returns the current active speaker instead of the given user when one is known
     *
     * @param userId
     * @return
     */
    private long checkNeedReplaceToCurrentActiveUser(long userId, boolean needReplace) {
        // With needReplace true, the given id is kept when the active speaker is the local user or
        // unknown (-1). With false, any known speaker wins. For example, with the local id 1 and
        // active 1, true returns the given id and false returns 1. With active 7, both return 7.
        AppLogger.info(TAG, "checkNeedReplaceToCurrentActiveUser srcUserId=" + userId);
        long currentActiveUserId = MeetingManager.getInstance().getCurrentActiveUserId();
        long myUserId = MeetingManager.getInstance().getUserId();
        if (needReplace) {
            // the active speaker is myself: keep the given user
            if (currentActiveUserId == myUserId) {
                return userId;
            }
            if (currentActiveUserId != -1) {
                AppLogger.info(TAG, "checkNeedReplaceToCurrentActiveUser change srcUserId=" + userId + " to userId=" + currentActiveUserId);
                return currentActiveUserId;
            } else {
                return userId;
            }
        } else {
            if (currentActiveUserId != -1) {
                AppLogger.info(TAG, "checkNeedReplaceToCurrentActiveUser change srcUserId=" + userId + " to userId=" + currentActiveUserId);
                return currentActiveUserId;
            } else {
                return userId;
            }
        }
    }

    private void refreshSmallMemberView(boolean needReplaceToCurrentActiveUser) {
        // With the flag set, the small window shows the active speaker, which may be the local
        // user, instead of the attribute's user id.
        AppLogger.info(TAG, "refreshSmallMemberView:needReplaceToCurrentActiveUser=" + needReplaceToCurrentActiveUser);
        MeetingAttribute attribute = MeetingManager.getInstance().getAttribute();
        CtsiMeeting.UserInfo myUserInfo = MeetingManager.getInstance().getUserInfo(attribute.getUserId());
        CtsiMeeting.UserInfo targetUserInfo = myUserInfo;
        if (needReplaceToCurrentActiveUser) {
            long myUserId = myUserInfo.userId;
            long currentActiveUserId = checkNeedReplaceToCurrentActiveUser(myUserId, false);
            targetUserInfo = MeetingManager.getInstance().getUserInfo(currentActiveUserId);
        }
        AppLogger.info(TAG, "refreshSmallMemberView:targetUserInfo=" + targetUserInfo);
        if (canShowSmallMember()) {
            mSmallMember.setVisibility(View.VISIBLE);
            smallMemberSubscribeStream(targetUserInfo);
        } else {
            mSmallMember.unbindRender();
            mSmallMember.setVisibility(View.GONE);
        }
    }

    private void refreshVideoView() {
        // Zero members is ignored. The layout is rebuilt only for one or two members, since larger
        // meetings keep their current views, and the cached count is stored afterwards.
        int userCount = MeetingManager.getInstance().getUserCount();
        if (userCount <= 0) {
            return;
        }
        if (userCount <= 2) {
            refreshPIPView();
            LogUtils.debugInfo("用户改变事件userChangeEvent count=" + mCurrentUserCount);
        }
        mCurrentUserCount = userCount;
    }

    private void refreshVideoWhenRemove(long removeUserId) {
        // Cleans up after a member leaves, according to the current mode. If the member owned the
        // share, whiteboard, pin or selection, or was in the focus view in normal mode, the focus
        // view moves on. The paths that fall through, where the removed member was the local
        // view's user, end by re-subscribing the local stream.
        PIPVideoMode pipVideoMode = getPipVideoMode();
        if (isSingleDisplayOnLocalScreenCast()) {
            AppLogger.info(TAG, "refreshVideoWhenRemove in SingleDisplayOnLocalScreenCast");
            // During a single-display cast, only the loss of the local view's user needs handling.
            if (removeUserId != getLocalMemberView().getUserId()) {
                return;
            }
        } else {
            if (pipVideoMode == PIPVideoMode.SHARE_STREAM) {
                if (removeUserId == getLocalMemberView().getUserId()) {
                } else {
                    // A departing sharer is treated as if the share had stopped.
                    if (removeUserId == videoModeLink.get(pipVideoMode)) {
                        userShareEvent(new MediaStateEvent(removeUserId, CtsiConstants.MediaState.Stop));
                    }
                    return;
                }
            } else if (pipVideoMode == PIPVideoMode.WHITEBOARD_STREAM) {
                // A departing whiteboard owner closes the board.
                if (removeUserId == videoModeLink.get(pipVideoMode)) {
                    whiteboardLocalCloseStream();
                    return;
                } else {
                    if (removeUserId == getLocalMemberView().getUserId()) {
                    } else {
                        return;
                    }
                }
            } else if (pipVideoMode == PIPVideoMode.FOCUS_STREAM) {
                if (removeUserId == videoModeLink.get(pipVideoMode)) {
                    // The pin is released only when the controller still reports more than two
                    // users; otherwise refreshVideoView rebuilds the two-view layout later.
                    if (MeetingManager.getInstance().getMeetingController().getUserCount() > 2) {
                        chooseFocusVideoEvent(new MemberFlagsEvent(removeUserId, false));
                    }
                    return;
                } else {
                    if (removeUserId == getLocalMemberView().getUserId()) {
                    } else {
                        return;
                    }
                }
            } else if (pipVideoMode == PIPVideoMode.SELECT_STREAM) {
                // The selected member left: selection is cancelled and, with more than two users,
                // the focus view returns to the user bound to the next mode in the map, or to the
                // default other member.
                if (removeUserId == mFocusMember.getUserId()) {
                    cancelChooseModel();
                    if (MeetingManager.getInstance().getMeetingController().getUserCount() > 2) {
                        // 多方模式 获取choose之前的人，recovery
                        long backUserid = videoModeLink.get(getPipVideoMode());
                        CtsiMeeting.UserInfo backUserInfo = MeetingManager.getInstance().getUserInfo(backUserid);
                        if (backUserInfo != null) {
                            otherUserInfo = backUserInfo;
                        } else {
                            // userid不再列表内
                            otherUserInfo = getAnotherUserInfo(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
                        }
                        focusMemberSwitchStream(otherUserInfo.userId);
                    }
                    return;
                } else {
                    return;
                }
            } else if (pipVideoMode == PIPVideoMode.NORMAL_STREAM) {
                if (removeUserId == mFocusMember.getUserId()) {
                    // 大窗口显示被移除人员
                    removeModeById(videoModeLink, removeUserId);
                    // With two or fewer users, the later refreshVideoView in userChangeEvent
                    // handles the layout.
                    if (MeetingManager.getInstance().getMeetingController().getUserCount() > 2) {
                        // 多方模式 获取choose之前的人，recovery
                        long backUserid = videoModeLink.get(getPipVideoMode());
                        // If the bound user is gone, another member is chosen and NORMAL_STREAM is
                        // rebound to it.
                        CtsiMeeting.UserInfo backUserInfo = MeetingManager.getInstance().getUserInfo(backUserid);
                        if (backUserInfo != null) {
                            otherUserInfo = backUserInfo;
                        } else {
                            // userid不再列表内
                            otherUserInfo = getAnotherUserInfo(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
                            if (otherUserInfo != null) {
                                videoModeLink.put(PIPVideoMode.NORMAL_STREAM, otherUserInfo.userId);
                                AppLogger.info(TAG, "refreshVideoWhenRemove videoModeLink put: PIPVideoMode.NORMAL_STREAM -> " + otherUserInfo.userId);
                            }
                        }
                    } else {
                        return;
                    }
                    if (otherUserInfo == null) {
                        return;
                    }
                    focusMemberSwitchStream(otherUserInfo.userId);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        // Reached only when the removed member was the local view's user; the local stream is
        // subscribed again.
        subscribeLocal();
    }

}
