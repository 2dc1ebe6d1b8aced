/*
 * Shows one meeting participant's video in a gallery tile, switching users by rendering the new
 * stream into a temporary renderer and swapping it into the tile only after that renderer reports
 * its first frame. createTempRtcView records the temp renderer in mPendingExecuteTempRtcView. Its
 * first-frame callback queues a ReplaceRtcRunnable on mReplaceHandler with a 200 ms delay. The
 * runnable calls replaceRtcTemp2Normal only if the surface is still in the pending set.
 * cancelPendingTempRtcViewSwitchTask unbinds, releases and forgets pending renderers;
 * subscribeStreamImpl, unbindRender and createTempRtcView call it first, so an older switch's
 * queued runnable finds nothing to do and stops.
 */
package com.vallalor.cloudmeeting.meet.ui.view.memberView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.DurationEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.RendererEvents;
import com.vallalor.cloudmeeting.meet.sdk.RtcViewRenderer;
import com.vallalor.cloudmeeting.meet.sdk.third_party.p.RtcViewSurface;
import com.jess.arms.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecreateRtcMemberView extends GalleryMemberView {
    private static final String TAG = "RecreateRtcMemberView";

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this view,
     * so queued replacements run on that thread and the view must be created on a thread that has
     * a Looper.
     */
    private static class ReplaceHandler extends Handler {}

    /**
     * 等待首帧回调后替换的tempRtcView
     * 首帧回调收到后执行替换并remove对应的tempRtcView，取消切换任务时全部release并清空
     */
    protected final Set<RtcViewRenderer> mPendingExecuteTempRtcView = new HashSet<>();

    /**
     * Every ReplaceRtcRunnable is posted here with a 200 ms delay. Detach and destroy empty its
     * queue with removeCallbacksAndMessages(null), which drops all of its callbacks at once.
     */
    protected final Handler mReplaceHandler = new ReplaceHandler();

    /**
     * Replacements posted but not yet run, kept so they can be posted again after a re-attach.
     */
    private final List<ReplaceRtcRunnable> mQueuedReplaceRunnables = Collections.synchronizedList(new ArrayList<>());

    public RecreateRtcMemberView(Context context) {
        super(context);
    }

    public RecreateRtcMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecreateRtcMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public RecreateRtcMemberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //创建临时渲染view，首帧到达后再替换为正常显示的view
    private RtcViewRenderer createTempRtcView(
            CtsiMeeting.UserInfo oldUserInfo,
            CtsiMeeting.UserInfo newUserInfo,
            boolean showOnMedia,
            TempRtcReplaceCallback tempRtcReplaceCallback
    ) {
        //检查是否有正在切换的任务，有则取消掉
        AppLogger.info(TAG, "createTempRtcView: "+this);
        // Only one temp renderer waits at a time. Any earlier one is unbound and released here, so
        // a runnable already queued for it finds it missing from the set and skips the swap.
        cancelPendingTempRtcViewSwitchTask();

        // The renderer uses this tile's scale type. The events object captures the old and new
        // user info, the overlay flag and the replace callback, so they reach the runnable
        // unchanged.
        RtcViewRenderer tempRtcView = MeetingManager.getInstance().getRtcEngine().createRtcViewRenderer(getContext(), mScaleType, new RendererEvents() {
            @Override
            public void onFirstFrameRendered(RtcViewSurface rtcView) {

                AppLogger.info(TAG, "createTempRtcView onFirstFrameRendered"
                        + ": oldUserInfo=" + (oldUserInfo ==null ? "null" : oldUserInfo)
                        + " newUserInfo=" + (newUserInfo ==null ? "null" : newUserInfo)
                        + " showOverlay="+showOnMedia+" "+RecreateRtcMemberView.this);

                // Elapsed time is measured from mSwitchStartTime, which switchUserVideoImpl sets
                // when a switch starts.
                AppLogger.info(TAG, "createTempRtcView: 第一帧回调收到 耗时:"
                        +(System.currentTimeMillis()-mSwitchStartTime)
                        +"  newUserInfo="+(newUserInfo)
                        +"  "+RecreateRtcMemberView.this
                );
                // The swap is not done inside the callback. It is wrapped in a runnable and kept
                // in mQueuedReplaceRunnables so onAttachedToWindow can post it again. It runs 200
                // ms later on mReplaceHandler's thread.
                ReplaceRtcRunnable replaceRunnable = new ReplaceRtcRunnable(rtcView,showOnMedia,tempRtcReplaceCallback, newUserInfo);
                mQueuedReplaceRunnables.add(replaceRunnable);
                mReplaceHandler.postDelayed(replaceRunnable,200);
            }

            @Override
            public void onFrameResolutionChanged(RtcViewSurface rtcView, int videoWidth, int videoHeight, int rotationDegree) {
                AppLogger.info(TAG, "createTempRtcView onFrameResolutionChanged:" + videoWidth + " " + videoHeight+" "+rotationDegree+" "+RecreateRtcMemberView.this);
            }
        });

        //记录待替换的tempRtcView
        mPendingExecuteTempRtcView.add(tempRtcView);
        AppLogger.info(TAG, "createTempRtcView: tempRtcView = " + tempRtcView+" newUserInfo="+newUserInfo+" mPendingExecuteTempRtcView add"+" = "+mPendingExecuteTempRtcView+"  "+this);
        // The caller binds a stream to the returned renderer. It is only added to fmRtc later,
        // when replaceRtcTemp2Normal runs.
        return tempRtcView;
    }

    /**
     * 移除旧的渲染停止渲染，把绑定新的渲染view
     *
     * @param showOverlay 为true  则绘制图像在surface上面。否则在下面
     */
    private void replaceRtcTemp2Normal(RtcViewSurface tempRtcView, boolean showOverlay, TempRtcReplaceCallback callback) {
        // With no container or no surface nothing is swapped and the callback is not invoked, so
        // the switch success callback never fires for that attempt.
        if (fmRtc == null || tempRtcView == null) {
            return;
        }
        AppLogger.info(TAG, "replaceRtcTemp2Normal: tempRtcView="+tempRtcView+" "+RecreateRtcMemberView.this);

        //unbind掉然后删除所有view rtcView
        removeAndUnbindAllRtcView();

        //继承 mFocusRtcView的布局参数 绑定新的tempRtcView添加到root上
        ViewGroup.LayoutParams layoutParams = mFocusRtcView == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : mFocusRtcView.getView().getLayoutParams();
        // The surface reuses the old focus view's layout params so the tile keeps its size and
        // position. With no focus view it fills the parent in both directions.
        View tempRtcViewView = tempRtcView.getView();
        tempRtcViewView.setLayoutParams(layoutParams);
        fmRtc.addView(tempRtcView.getView());
        // From here the temp surface is the focus view, so a later unbindRender unbinds and
        // removes this one.
        mFocusRtcView = tempRtcView;

        //设置是否显示在媒体层之上
        AppLogger.info(TAG, "replaceRtcTemp2Normal setZOrderMediaOverlay="+showOverlay+" "+RecreateRtcMemberView.this);
        // The flag chooses whether this surface sits above or below the other video surfaces in
        // the window.
        tempRtcView.getView().setZOrderMediaOverlay(showOverlay);

        AppLogger.info(TAG, "replaceRtcTemp2Normal:替换成功 耗时:"
                +(System.currentTimeMillis()-mSwitchStartTime)
                +"  "+RecreateRtcMemberView.this
        );
        // The callback may be null; showShareVideo creates its temp view without one.
        if (callback != null) {
            callback.onReplaceSuccess();
        }
    }

    /**
     * 执行完逻辑无条件remove掉，不做复用
     */
    private void unbindRenderAndRemoveRtcView(long userId, RtcViewRenderer rtcView,int... profileType) {
        AppLogger.info(TAG, "unbindRenderInternal" + " userId=" + userId + " rtcView=" + rtcView+" "+RecreateRtcMemberView.this);
        // Only the given renderer's stream is unbound, but every renderer view in the tile is then
        // removed whatever the unbind result. Views are created again on the next bind rather than
        // reused.
        unbindRenderOnlyInternal(userId, rtcView, profileType);
        //执行完逻辑无条件remove掉，不做复用
        removeAllRtcView();
    }


    //============================================父类方法覆写=====================================

    /**
     * 根据目标用户的视频状态订阅或取消订阅视频流
     */
    @Override
    public void subscribeStreamImpl(CtsiMeeting.UserInfo temporaryUserInfo, CtsiConstants.VideoProfileType profileType, boolean needForceSubscribe, boolean unbindBeforeSubscribe, int... need_subscribe_profile_type) {
        // A null argument returns before any pending temp view is cancelled.
        if (temporaryUserInfo == null) {
            AppLogger.info(TAG, "订阅流userinfo 为空");
            return;
        }
        AppLogger.info(TAG, "start subscribeStream userInfoSrc="+temporaryUserInfo+" profileType="+profileType+" "+RecreateRtcMemberView.this);
        //订阅前删除temp
        cancelPendingTempRtcViewSwitchTask();

        // The branch is decided on the latest stored info for this user, not on the caller's copy,
        // so a stale videoState in the argument does not choose the path.
        CtsiMeeting.UserInfo temporary = MeetingManager.getInstance().getLatestUserInfo(temporaryUserInfo);
        CtsiConstants.MediaState videoState = temporary.videoState;
        // Start or Unmute shows video, and Mute or Stop unsubscribes. Any other state returns
        // without the final setData, so the name is not refreshed.
        if (videoState == CtsiConstants.MediaState.Start || videoState == CtsiConstants.MediaState.Unmute) {
            if (temporary.userId != MeetingManager.getInstance().getUserId()) {
                // The remote id is resolved from the user and the optional profile types before
                // either subscribe path uses it.
                int remoteId = getRemoteId(temporary, need_subscribe_profile_type);
                if (MeetingManager.getInstance().getRtcEngine().isAlreadySubscribe(temporary.userId)) {
                    // 已经订阅该用户流
                    CtsiConstants.VideoProfileType alreadySubscribeStreamProfileType = MeetingManager.getInstance().getRtcEngine().getAlreadySubscribeStreamProfileType(temporary.userId);
                    AppLogger.info(TAG, "subscribeStream alreadySubscribeStream ProfileType="+alreadySubscribeStreamProfileType+" needForceSubscribe="+needForceSubscribe+" userId=" + temporary.userId);
                    // The existing subscription is reused only when its profile equals the request
                    // and no force was asked. Example: subscribed at profile P, asked for P, force
                    // false gives bindRender. Asked for Q, or force true, gives
                    // subscribeRemoteAndBind.
                    if (alreadySubscribeStreamProfileType == profileType && !needForceSubscribe) {
                        //订阅的分辨率一致，直接改变绑定窗口即可
                        AppLogger.info(TAG, "subscribeStream 已经订阅且分辨率一,bind展示, userId=" + temporary.userId);
                        // When the tile already shows this user, the current render is not unbound
                        // before the new bind.
                        if (!checkAlreadyDisplaySameUser(temporary.userId)) {
                            unbindRender(need_subscribe_profile_type);
                        }
                        RtcViewRenderer rtcView = getRtcView(false);
                        CtsiConstants.QResult result = bindRender(temporary.userId, remoteId, rtcView);
                        AppLogger.info(TAG, "subscribeStream 已经订阅且分辨率一致, bindRender userId=" + temporary.userId + " qResult:" + result+" "+RecreateRtcMemberView.this);
                    } else {
                        AppLogger.info(TAG, "subscribeStream 已经但分辨率不一样 或 用户开摄像头需要强制订阅, subscribeRemoteAndBind  userId=" + temporary.userId + " VideoProfileType=" + profileType);
                        if (!checkAlreadyDisplaySameUser(temporary.userId)) {
                            unbindRender(need_subscribe_profile_type);
                        }
                        RtcViewRenderer rtcView = getRtcView(false);
                        subscribeRemoteAndBind(temporary.userId, remoteId, rtcView, profileType);
                    }
                    mFocusRtcView.getView().setVisibility(View.VISIBLE);
                    setData(temporary);
                } else {
                    AppLogger.info(TAG, "subscribeStream 未订阅该用户流 userId=" + temporary.userId + " VideoProfileType=" + profileType);
                    // With no subscription yet, the old render is always unbound first. The
                    // callback given to getRtcView refreshes the UI state for this user.
                    unbindRender(need_subscribe_profile_type);
                    RtcViewRenderer rtcView = getRtcView(true, () -> {
                        updateUIState(temporary);
                    });
                    AppLogger.info(TAG,"开始订阅 mFocusRtcView="+mFocusRtcView+" "+RecreateRtcMemberView.this);
                    subscribeRemoteAndBind(temporary.userId, remoteId, rtcView, profileType);
                    setData(temporary, false);
                }
                // Remote video is never mirrored, whichever subscribe path ran.
                mFocusRtcView.setMirror(false);
                LogUtils.debugInfo("subscribeRemoteAndBind user=" + temporary.userName);
            } else {
                // Local camera path. Only when another user was on the tile is the old render
                // unbound and a UI refresh callback attached. Otherwise getRtcView gets a null
                // callback.
                boolean alreadyDisplaySameUser = checkAlreadyDisplaySameUser(temporary.userId);
                AppLogger.info(TAG, "subscribeStream subscribeLocal: alreadyDisplaySameUser="+alreadyDisplaySameUser);
                RtcViewRenderCallback rtcViewRenderCallback = null;
                if (!alreadyDisplaySameUser) {
                    unbindRender(need_subscribe_profile_type);
                    rtcViewRenderCallback = () -> updateUIState(temporary);
                }
                RtcViewRenderer rtcView = getRtcView(false, rtcViewRenderCallback);
                subscribeLocal(rtcView);
                setLocalMirror(mFocusRtcView);
                // The local view is shown after a 200 ms delay rather than at once.
                delayShowRtcView(200L);
            }
        } else if (videoState == CtsiConstants.MediaState.Mute || videoState == CtsiConstants.MediaState.Stop) {
            unsubscribe(temporary.userId, need_subscribe_profile_type);
        } else {
            return;
        }
        //更新名字等信息
        setData(temporary);
    }

    /**
     * The override has an empty body, so calls through this view neither unsubscribe nor touch any
     * renderer view.
     */
    @Override
    public void unsubscribeWithoutRemoveRtcView(long userId, int... need_del_render_profile_type) {
    }

    @Override
    public void switchUserVideoImpl(long targetUserId, boolean showOnMedia,CtsiConstants.VideoProfileType profileType, SwitchVideoCallback callback) {
        // Start time for the elapsed-time logs in createTempRtcView and replaceRtcTemp2Normal.
        mSwitchStartTime =System.currentTimeMillis();
        AppLogger.info(TAG, "switchUserVideo userId="+targetUserId+ " showOverlay="+showOnMedia+" profileType="+profileType+" "+ RecreateRtcMemberView.this);
        //获取目标用户信息
        CtsiMeeting.UserInfo userInfoTemp = MeetingManager.getInstance().getUserInfo(targetUserId);
        // An unknown user returns without invoking the callback, and the current picture stays.
        if (userInfoTemp == null) {
            return;
        }
        AppLogger.info(TAG , "switchUserVideo"
                +" userInfoTemp="+userInfoTemp.toString()
                +" userInfo="+(userInfo != null ? userInfo.toString() : "null"));
        //step 1: 检查目标用户是否处于开启摄像头的状态
        final CtsiConstants.MediaState videoState = userInfoTemp.videoState;
        // Only Unmute/Start and Mute/Stop are handled. For any other state the method ends without
        // touching the view or calling back.
        if (videoState == CtsiConstants.MediaState.Unmute || videoState == CtsiConstants.MediaState.Start) {
            //摄像头开启状态
            //step 1: A switch A, 直接转为订阅
            if (checkAlreadyDisplaySameUser(userInfoTemp.userId)) {
                //前后同一个用户则直接进行订阅，不创建tempRtcView
                AppLogger.info(TAG , "switchUserVideo: A switch A, 转为subscribeStream, return. "
                        +" userInfo="+userInfoTemp.toString());
                // Switching to the user already shown skips the temp view. subscribeStream handles
                // any profile change, and success is reported at once.
                subscribeStream(userInfoTemp, profileType);
                if(callback!=null){
                    callback.onSwitchSuccess();
                }
                AppLogger.info(TAG , "switchUserVideo: A switch A return");
                return;
            }

            //step 3: other switch B, bind临时窗口后在替换
            //关键回调在第一次收到视频数据回调中, 切换到正常视频绑定展示
            TempRtcReplaceCallback tempRtcReplaceCallback = () -> {
                // Runs only after replaceRtcTemp2Normal has swapped the temp view in. So success
                // is reported once the new user's first frame has rendered and the 200 ms delay
                // has passed.
                updateUIState(userInfoTemp);
                if (callback != null) {
                    callback.onSwitchSuccess();
                }
            };

            // The local user gets a temp view too. It is mirrored like the normal local view, and
            // userInfo, the user currently shown, is passed only for logging.
            if (targetUserId == MeetingManager.getInstance().getUserId()) {
                //订阅本地流，创建tempRtcView等待首帧替换
                AppLogger.info(TAG , "switchUserVideo 订阅本地流 创建tempRtcView等待首帧替换");
                RtcViewRenderer tempRtcView = createTempRtcView(userInfo, userInfoTemp, showOnMedia, tempRtcReplaceCallback);
                AppLogger.info(TAG, "switchUserVideo local setLocalMirror");
                subscribeLocal(tempRtcView);
                setLocalMirror(tempRtcView);
                setData(userInfoTemp,false);
            }else{
                CtsiMeeting.VideoStreamInfo[] videoStreamList = MeetingManager.getInstance().getRtcEngine().getVideoStreamList(userInfoTemp.userId);
                // A user with no video streams ends the switch here. No temp view is made, no
                // callback fires, and the old picture remains.
                if (videoStreamList == null || videoStreamList.length == 0) {
                    return;
                }

                int index = 0;
                // The first stream in the list always supplies the remote id.
                int remoteId = videoStreamList[index].streamId;
                boolean alreadySubscribe = MeetingManager.getInstance().getRtcEngine().isAlreadySubscribe(userInfoTemp.userId);
                CtsiConstants.VideoProfileType alreadySubscribeStreamProfileType = MeetingManager.getInstance().getRtcEngine().getAlreadySubscribeStreamProfileType(userInfoTemp.userId);
                AppLogger.info(TAG, "switchUserVideo: 是否已经订阅该用户:"+alreadySubscribe+" 分辨率是否相同:"+(alreadySubscribeStreamProfileType == profileType));

                // A temp view is needed unless the same profile is already subscribed. Example:
                // subscribed at P and asked for P goes to the else branch. Not subscribed, or
                // subscribed at Q, goes through a temp view.
                if (!alreadySubscribe || alreadySubscribeStreamProfileType != profileType) {
                    AppLogger.info(TAG, "switchUserVideo 未订阅 或者已经订阅B，但需要订阅的分辨率和当前已订阅的B分辨率不相同, " +
                            "创建tempRtcView进行替换, userId=" + userInfoTemp.userId + " VideoProfileType=" + profileType);
                    RtcViewRenderer tempRtcView = createTempRtcView(userInfo, userInfoTemp, showOnMedia, tempRtcReplaceCallback);
                    //执行订阅
                    subscribeRemoteAndBind(userInfoTemp.userId, remoteId, tempRtcView, profileType);
                    // Mirroring is turned off on the temp renderer before it is shown, as on the
                    // direct paths.
                    tempRtcView.setMirror(false);
                    setData(userInfoTemp, false);
                } else {
                    AppLogger.info(TAG, "switchUserVideo 已经订阅，且需要订阅的分辨率和当前已订阅的分辨率相同，" +
                            "则直接unbind A -> subscribeRemoteAndBind B, " + " userId=" + userInfoTemp.userId);
                    //移除未触发的替换任务
                    cancelPendingTempRtcViewSwitchTask();
                    //unbind, 停止对目标窗口的渲染
                    unbindRender();
                    //已订阅，则直接unbind A -> subscribeRemoteAndBind B
                    RtcViewRenderer rtcView = getRtcView(false);
                    // The existing profile is passed back, which equals profileType in this
                    // branch, so the current subscription can be rebound as is.
                    subscribeRemoteAndBind(userInfoTemp.userId, remoteId, rtcView, alreadySubscribeStreamProfileType);

                    AppLogger.info(TAG , "switchUserVideo "
                            +"已经订阅，且需要订阅的分辨率和当前已订阅的分辨率相同"
                            +" setZOrderMediaOverlay="+showOnMedia
                            +" "+RecreateRtcMemberView.this);
                    //设置是否显示在媒体层之上
                    mFocusRtcView.getView().setZOrderMediaOverlay(showOnMedia);
                    mFocusRtcView.setMirror(false);
                    mFocusRtcView.getView().setVisibility(View.VISIBLE);
                    // Success is reported synchronously here, unlike the temp-view path, which
                    // waits for the first frame.
                    setData(userInfoTemp,true);
                    if(callback!=null){
                        callback.onSwitchSuccess();
                    }
                }
            }
        } else if (videoState == CtsiConstants.MediaState.Mute || videoState == CtsiConstants.MediaState.Stop) {
            //step 2: 如果目标用户已经关闭摄像头, 则取消对后一个用户订阅即可
            AppLogger.info(TAG , "switchUserVideo unsubscribe "+userInfoTemp.userId);
            // Mute or Stop only unsubscribes the target and refreshes its name before reporting
            // success.
            unsubscribe(userInfoTemp.userId);
            setData(userInfoTemp);
            if(callback!=null){
                callback.onSwitchSuccess();
            }
        }
    }

    /**
     * 取消待替换任务，解绑并移除当前渲染视图
     */
    @Override
    public void unbindRender(int... need_del_render_profile_type) {
        // Pending temp views are dropped first, so a switch still waiting for its first frame
        // cannot later replace the view being unbound.
        cancelPendingTempRtcViewSwitchTask();

        AppLogger.info(TAG , "unbindRender inner"
                +" mRtcViewBindMap ="+mRtcViewBindMap
                +" mFocusRtcView="+mFocusRtcView
                +" "+RecreateRtcMemberView.this);
        long focusRtcViewBindUserId = getFocusRtcViewBindUserId();
        // -1 means the focus view is bound to no user. All renderer views are still removed.
        if (focusRtcViewBindUserId == -1) {
            AppLogger.info(TAG , "unbindRender userId=-1L return."+" "+RecreateRtcMemberView.this);
            removeAllRtcView();
            return;
        }
        // The profile types are passed through to the engine-side unbind.
        unbindRenderAndRemoveRtcView(focusRtcViewBindUserId, mFocusRtcView,need_del_render_profile_type);
    }

    @Override
    public void finishShareVideo(long userId) {
        // Stops the screen-share subscription, refreshes the label from this user's stored info,
        // then removes all renderer views.
        unsubscribeScreenRemote(userId);
        CtsiMeeting.UserInfo userInfo1 = MeetingManager.getInstance().getUserInfo(userId);
        setData(userInfo1);
        removeAllRtcView();
    }

    @Override
    public void finishShareVideo(long userId, boolean is_end_share) {
        // The is_end_share flag has no effect here; both overloads behave the same.
        finishShareVideo(userId);
    }

    @Override
    public CtsiConstants.QResult showShareVideo(long userId,boolean alreadyDisplaySameUser,GestureDetector gestureDetector) {
        // Null is returned when the user is unknown, since no subscription was tried.
        CtsiConstants.QResult qResult = null;
        CtsiMeeting.UserInfo userInfoTemp = MeetingManager.getInstance().getUserInfo(userId);
        if (userInfoTemp != null) {
            // The alreadyDisplaySameUser argument fills the overlay flag, so it decides the
            // surface's media-overlay order at swap time. No replace callback is given, and any
            // pending switch is cancelled by createTempRtcView.
            RtcViewRenderer tempRtcView = createTempRtcView(userInfo, userInfoTemp, alreadyDisplaySameUser, null);
            setRemoteScreenRender(userInfoTemp.userId, tempRtcView);
            qResult = subscribeScreenRemote(userInfoTemp.userId);
            // The name label is updated only when the screen subscription returns OK.
            if (qResult == CtsiConstants.QResult.OK) {
                setData(userInfoTemp);
                tvName.setVisibility(VISIBLE);
                tvNameBg.setVisibility(GONE);
            }
        }
        return qResult;
    }

    @Override
    public void subscribeLocalScreenCast() {
    }

    @Override
    public void unsubscribeLocalScreenCast() {

    }

    /**
     * An empty set returns with no logging. Otherwise each renderer is unbound from its user's
     * stream, when mRtcViewBindMap records one, and then released. Queued runnables for these
     * renderers stay posted but find the set empty.
     */
    public void cancelPendingTempRtcViewSwitchTask() {
        if (!mPendingExecuteTempRtcView.isEmpty()) {
            AppLogger.info(TAG, "cancelPendingSwitchTask: release All tempRtcView. mPendingExecuteTempRtcView = " + (mPendingExecuteTempRtcView) + " "+RecreateRtcMemberView.this);
            for (RtcViewRenderer rtcViewRenderer : mPendingExecuteTempRtcView) {
                //没有首帧回调，直接unbind掉，
                if (rtcViewRenderer != null) {
                    unbindTargetRtcView(rtcViewRenderer);
                    rtcViewRenderer.release();
                }
            }
            //所有tempRtcView都unbind并release后清空
            mPendingExecuteTempRtcView.clear();
            AppLogger.info(TAG, "cancelPendingSwitchTask: mPendingExecuteTempRtcView clear = " + (mPendingExecuteTempRtcView) + " "+RecreateRtcMemberView.this);
        }
    }

    //对视频画面绘制完成
    @Override
    public void doAfterFirstVideoDataReceived(TimestampEvent event) {
        //首帧数据返回，显示当前绑定用户的画面
        long focusRtcViewBindUserId = getFocusRtcViewBindUserId();
        // The focus view is shown only when event.userId matches
        // the user bound to the focus view.
        if (focusRtcViewBindUserId == event.userId) {
            AppLogger.info(TAG , "doAfterFirstVideoDataReceived "+" userId="+event.userId+" mFocusRtcView setVisibility VISIBLE ");
            // Shows the focus view and refreshes the UI from the tile's current userInfo, not from
            // anything carried by the event.
            mFocusRtcView.getView().setVisibility(View.VISIBLE);
            updateUIState(userInfo);
        }
    }

    @Override
    public void doAfterFirstShareVideoDataReceived(DurationEvent event) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Iterating a Collections.synchronizedList needs a manual lock on the list. Without it, a
        // runnable removing itself during the loop could throw ConcurrentModificationException.
        synchronized (mQueuedReplaceRunnables) {
            for (ReplaceRtcRunnable replaceRunnable : mQueuedReplaceRunnables) {
                // Removing before posting keeps each runnable queued at most once if the view is
                // attached again without a detach in between. The 200 ms delay then restarts from
                // the attach.
                mReplaceHandler.removeCallbacks(replaceRunnable);
                mReplaceHandler.postDelayed(replaceRunnable, 200);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued replacements so none run while the view is out of the window; they are
        // posted again on attach. The pending set itself is not cleared here.
        mReplaceHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Queued replacements are discarded for good. Pending temp views stay in the set
        // until cancelPendingTempRtcViewSwitchTask runs.
        mReplaceHandler.removeCallbacksAndMessages(null);
        mQueuedReplaceRunnables.clear();
    }

    @Override
    public void clearImage() {
    }

    //------------------------------------- 辅助清除视频视图 start---------------------------------
    private void unbindTargetRtcView(RtcViewRenderer rtcViewRenderer){
        // A renderer with no entry in mRtcViewBindMap is left untouched.
        Long userId = mRtcViewBindMap.get(rtcViewRenderer);
        if (userId != null) {
            AppLogger.info(TAG , "unbindTargetRtcView "+" userId="+userId+" rtcView="+rtcViewRenderer+" "+RecreateRtcMemberView.this);
            //解绑渲染
            int remoteId = getRemoteId(userId);
            CtsiConstants.QResult qResult = MeetingManager.getInstance().getRtcEngine().unbindRender(userId, remoteId,rtcViewRenderer);
            AppLogger.info(TAG , "unbindTargetRtcView remote userId="+userId+" qResult="+qResult+"  "+RecreateRtcMemberView.this);
            // The map entry is dropped whatever qResult the engine returns, so the renderer counts
            // as unbound even if the unbind failed.
            mRtcViewBindMap.remove(rtcViewRenderer);
            AppLogger.info(TAG , "unbindTargetRtcView remote mRtcViewBindMap remove ="+mRtcViewBindMap+" "+RecreateRtcMemberView.this);
        }
    }

    //------------------------------------- 辅助清除视频视图 end---------------------------------

    public interface TempRtcReplaceCallback {
        void onReplaceSuccess();
    }

    /**
     * Performs one queued swap. The surface, callback and user info are held through
     * WeakReference. If the surface has been collected the run ends early, and a cleared callback
     * reference is passed on as null, which replaceRtcTemp2Normal skips.
     */
    protected class ReplaceRtcRunnable implements Runnable {

        private final WeakReference<RtcViewSurface> mRtcViewWR;
        private final boolean showOverlay;
        private final WeakReference<TempRtcReplaceCallback> mTempRtcReplaceCallbackWR;
        private final WeakReference<CtsiMeeting.UserInfo> mNewUserInfoWR;
        public ReplaceRtcRunnable(RtcViewSurface rtcView, boolean showOverlay, TempRtcReplaceCallback tempRtcReplaceCallback, CtsiMeeting.UserInfo newUserInfo){
            mRtcViewWR = new WeakReference<>(rtcView);
            this.showOverlay = showOverlay;
            this.mTempRtcReplaceCallbackWR = new WeakReference<>(tempRtcReplaceCallback);
            this.mNewUserInfoWR = new WeakReference<>(newUserInfo);
        }

        @Override
        public void run() {
            // It removes itself first, even when it returns early, so onAttachedToWindow never
            // posts a runnable that has already run.
            mQueuedReplaceRunnables.remove(this);
            RtcViewSurface rtcView = mRtcViewWR.get();
            if (rtcView == null){
                AppLogger.info(TAG,"ReplaceRtcRunnable mRtcViewWR.get() = null return");
                return;
            }
            CtsiMeeting.UserInfo userInfo = mNewUserInfoWR.get();
            TempRtcReplaceCallback tempRtcReplaceCallback = mTempRtcReplaceCallbackWR.get();
            //只删除当前这一个tempRtcView，不要全部clear
            AppLogger.info(TAG, "createTempRtcView: 收到首帧回调，rtcView=" + rtcView+" mPendingExecuteTempRtcView = "+mPendingExecuteTempRtcView+" newUserInfo="+userInfo+" "+RecreateRtcMemberView.this);
            // A cancelled switch has already removed this surface from the set, so the stale first
            // frame does not replace the current view.
            if (mPendingExecuteTempRtcView.contains(rtcView)) {
                //只处理目标tempRtcView的换回流程
                AppLogger.info(TAG, "createTempRtcView: 收到首帧回调，执行替换. rtcView=" + rtcView);
                replaceRtcTemp2Normal(rtcView, showOverlay, tempRtcReplaceCallback);
                // Only this surface is removed. createTempRtcView empties the set before each add,
                // so the set is empty afterwards.
                mPendingExecuteTempRtcView.remove(rtcView);
                AppLogger.info(TAG, "createTempRtcView: mPendingExecuteTempRtcView remove ="+(mPendingExecuteTempRtcView));
            } else {
                //切换任务已被取消
                AppLogger.info(TAG, "createTempRtcView: 收到首帧回调，但switch任务已取消. rtcView=" + rtcView+" newUserInfo="+userInfo+" "+RecreateRtcMemberView.this);
            }
        }
    }
}
