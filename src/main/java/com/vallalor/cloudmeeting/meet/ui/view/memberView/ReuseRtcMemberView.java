/*
 * Shows one participant at a time in a single reused render view (mFocusRtcView): a remote camera
 * stream, the local camera, the local screen cast, or a remote screen share. Each switch entry
 * point first calls clearAllPendingTasks, then either binds at once when the stream is already
 * subscribed, or records a pending task and subscribes. The matching first-frame callback
 * (doAfterFirstVideoDataReceived or doAfterFirstShareVideoDataReceived) completes that pending
 * bind. A resolution change on an already subscribed stream is rebound after a 200 ms delay
 * through mSwitchProfileHandler. While a share is shown, gestures on the view are turned into
 * SwitchEvent2 and LeaveEvent bus events.
 */
package com.vallalor.cloudmeeting.meet.ui.view.memberView;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.camera.CameraCaptureProxy;
import app.meeting.device.DeviceTools;
import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.event.DurationEvent;
import com.vallalor.cloudmeeting.meet.event.LeaveEvent;
import com.vallalor.cloudmeeting.meet.event.SwitchEvent2;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.RtcViewRenderer;
import video.pano.rtc.impl.GestureHandler;
import com.jess.arms.integration.EventBusManager;

import java.lang.ref.WeakReference;

import video.pano.meet.api.IVideoRender;

/**
 * 复用单一的RtcView显示
 */
public class ReuseRtcMemberView extends GalleryMemberView {

    private static final String TAG = "ReuseRtcMemberView";

    /**
     * Viewport size of the share view, captured on the first gesture begin after a reset. Zero in
     * both fields means "not captured yet". It is reset on every share bind, on finishShareVideo
     * and on configuration change.
     */
    private int mShareViewPortInitWidth;
    private int mShareViewPortInitHeight;

    /**
     * Carries only the delayed profile-switch rebind, so removeCallbacksAndMessages(null) cancels
     * exactly that work. The no-arg Handler constructor ties it to the looper of the thread that
     * builds the view.
     */
    protected final Handler mSwitchProfileHandler = new SwitchProfileHandler();
    /**
     * At most one pending camera bind exists; a new one replaces the old only after
     * clearAllPendingTasks has unsubscribed the old one's stream.
     */
    private PendingBindTask mPendingBindTask;
    /**
     * At most one pending share bind exists; it is completed only by a first share frame from the
     * same user.
     */
    private PendingShareVideoBindTask mPendingShareVideoBindTask;

    /**
     * 当前显示的是哪个用户的共享流？
     */
    private CtsiMeeting.UserInfo mBindingSharingUserInfo;
    /**
     * Strong copy of a pending task's callback, held between the first frame and the 200 ms
     * delayed success call. releaseSwitchRunnable drops it.
     */
    private GalleryMemberView.SwitchVideoCallback switchVideoCallback;

    /**
     * A pending camera bind. The one-argument constructor leaves showOverlay null and callbackWR
     * null, and doAfterFirstVideoDataReceived checks both before use.
     */
    private static class PendingBindTask {
        public long userId;
        public Boolean showOverlay;
        /**
         * Weak, so a pending subscription does not keep the caller's callback alive; if it is
         * collected, no success callback is sent.
         */
        public WeakReference<GalleryMemberView.SwitchVideoCallback> callbackWR;

        public PendingBindTask(long userId) {
            this.userId = userId;
        }

        public PendingBindTask(long userId, boolean showOverlay) {
            this.userId = userId;
            this.showOverlay = showOverlay;
        }

        public PendingBindTask(long userId, boolean showOverlay, GalleryMemberView.SwitchVideoCallback callback) {
            this.userId = userId;
            this.showOverlay = showOverlay;
            this.callbackWR = new WeakReference<>(callback);
        }
    }

    /**
     * Pending share bind. Unlike PendingBindTask, it holds the user info itself rather than only
     * an id, because the share path needs the full record for setData and mBindingSharingUserInfo.
     */
    private static class PendingShareVideoBindTask {
        public CtsiMeeting.UserInfo userInfo;
        public Boolean showOverlay;
        public GestureDetector gestureDetector;

        public PendingShareVideoBindTask(CtsiMeeting.UserInfo userInfo, boolean showOverlay, GestureDetector gestureDetector) {
            this.userInfo = userInfo;
            this.showOverlay = showOverlay;
            this.gestureDetector = gestureDetector;
        }
    }

    /**
     * Cancels every piece of deferred work, so a late first frame or delayed runnable from an
     * earlier request cannot overwrite the newest one. That work is: the pending camera bind (with
     * its stream), the pending share bind, the delayed profile rebind and the delayed show of the
     * view.
     */
    private void clearAllPendingTasks() {
        AppLogger.info(TAG, "clearAllPendingTasks");
        clearPendingBindTask();
        clearPendingShareVideoBindTask();
        mSwitchProfileHandler.removeCallbacksAndMessages(null);
        removeDelayShowRtcView();
    }


    // ---------------- BEGIN 清理待处理的绑定任务（在打开或者订阅前执行）-------------------

    private void clearPendingBindTask() {
        // The stream subscribed for an abandoned camera bind is handed back through
        // attemptUnsubscribePendingStream. This is skipped when there is no stream manager, but
        // the task is dropped in either case.
        if (mPendingBindTask != null) {
            AppLogger.info(TAG, "clearPendingBindTask attemptUnsubscribePendingStream userId=" + mPendingBindTask.userId);
            if (MeetingManager.getInstance().getStreamManager() != null) {
                MeetingManager.getInstance().getStreamManager().
                        attemptUnsubscribePendingStream(mPendingBindTask.userId);
            }
            mPendingBindTask = null;
        }
    }

    private void clearPendingShareVideoBindTask() {
        // A pending share bind has nothing to undo here; its share subscription stays until
        // finishShareVideo.
        mPendingShareVideoBindTask = null;
    }

    // ------------------ END --------------------

    public ReuseRtcMemberView(Context context) {
        super(context);
    }

    public ReuseRtcMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReuseRtcMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReuseRtcMemberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 切换普通视频流到某个用户的屏幕共享流
     */
    @Override
    public CtsiConstants.QResult showShareVideo(long userId, boolean showOverlay,
                                  GestureDetector gestureHandler) {
        CtsiConstants.QResult result = null;
        // Any pending camera bind, profile rebind or delayed show is cancelled before the share
        // takes over the single view.
        clearAllPendingTasks();
        // An unknown user id returns a null result without subscribing or touching the view.
        CtsiMeeting.UserInfo sharingUserInfo = MeetingManager.getInstance().getUserInfo(userId);
        if (sharingUserInfo != null) {
            boolean alreadySubscribeShareStream = MeetingManager.getInstance().getStreamManager().isAlreadySubscribeShareStream(userId);
            if (alreadySubscribeShareStream) {
                AppLogger.info(TAG, "showShareVideo 已订阅该共享流，直接bind展示 userId=" + userId + "  " + this);
                RtcViewRenderer rtcViewRenderer = getRtcView(false);
                // Both the current camera render and any earlier share render are detached before
                // the new share is attached, so the view never has two sources bound.
                unbindRender();
                unbindSharingUserIfNeed(false);
                result = setRemoteScreenRender(userId, rtcViewRenderer);
                // Remembered so that unbindSharingUserIfNeed and finishShareVideo can later detach
                // this share render.
                mBindingSharingUserInfo = sharingUserInfo;
                doAfterShareVideoSubscribeAndBindSuccess(showOverlay, gestureHandler, sharingUserInfo);
            } else {//没有订阅过该流，需要等第一帧回调执行bindB
                AppLogger.info(TAG, "showShareVideo 订阅共享流，等待共享流的首帧回调执行切换 userId=" + userId + "  " + this);
                // The bind is deferred; doAfterFirstShareVideoDataReceived finishes it when this
                // user's first share frame arrives. The returned result is that of the
                // subscription only.
                mPendingShareVideoBindTask = new PendingShareVideoBindTask(sharingUserInfo, showOverlay, gestureHandler);
                result = subscribeScreenRemote(sharingUserInfo.userId);
            }
        }
        return result;
    }

    /**
     * 共享流绑定成功后，设置手势处理并显示RtcView
     */
    private void doAfterShareVideoSubscribeAndBindSuccess(boolean showOverlay, GestureDetector gestureHandler, CtsiMeeting.UserInfo userInfo) {

        // A new GestureHandler is built for every share bind. Its callbacks read the current
        // mFocusRtcView viewport to decide whether the share is zoomed.
        GestureHandler mGestureHandler = new GestureHandler(getContext(), new GestureHandler.Callback() {
            @Override
            public void onBegin(float x, float y) {
                AppLogger.info(TAG, " onBegin:init:");
                GestureHandler.Callback.super.onBegin(x, y);
                // Only the first begin after a reset records the baseline, so later gestures are
                // compared against the unzoomed size.
                if (mShareViewPortInitWidth == 0 && mShareViewPortInitHeight == 0) {
                    mShareViewPortInitWidth = mFocusRtcView.getView().getViewPortWidth();
                    mShareViewPortInitHeight = mFocusRtcView.getView().getViewPortHeight();
                    AppLogger.info(TAG, " onBegin:init: inner: " + mShareViewPortInitWidth + " " + mShareViewPortInitHeight);
                }
            }

            @Override
            public void onMove(float x, float y, float dx, float dy, float velocityX, float velocityY) {
                GestureHandler.Callback.super.onMove(x, y, dx, dy, velocityX, velocityY);
                AppLogger.info(TAG, " onMove");
            }

            @Override
            public void onScroll(float x, float y, float dx, float dy, float velocityX, float velocityY) {
                GestureHandler.Callback.super.onScroll(x, y, dx, dy, velocityX, velocityY);
            }

            @Override
            public void onScale(float scaleFactor, float focusX, float focusY, float spanX, float spanY) {
                GestureHandler.Callback.super.onScale(scaleFactor, focusX, focusY, spanX, spanY);
                AppLogger.info(TAG, " onScale:");
            }

            @Override
            public void onEnd(float x, float y) {
                GestureHandler.Callback.super.onEnd(x, y);
                int viewPortWidth = mFocusRtcView.getView().getViewPortWidth();
                int viewPortHeight = mFocusRtcView.getView().getViewPortHeight();
                AppLogger.info(TAG, " onEnd:" + "viewPortWidth=" + viewPortWidth + " viewPortHeight=" + viewPortHeight);
                // Either dimension equal to its baseline counts as unzoomed. Example: baseline
                // 1920x1080, after a pinch 2880x1620 gives SwitchEvent2(true); a result of
                // 1920x1200 gives false because the width matches.
                if (viewPortWidth == mShareViewPortInitWidth || viewPortHeight == mShareViewPortInitHeight) {
                    AppLogger.info(TAG, " onEnd:ShareScaleEvent false");
                    EventBusManager.getInstance().post(new SwitchEvent2(false));
                } else {
                    AppLogger.info(TAG, " onEnd:ShareScaleEvent true");
                    EventBusManager.getInstance().post(new SwitchEvent2(true));
                }
            }

            @Override
            public void onCancel() {
                GestureHandler.Callback.super.onCancel();
            }

            @Override
            public void onDoubleClicked(float x, float y) {
                GestureHandler.Callback.super.onDoubleClicked(x, y);
                AppLogger.info(TAG, " onDoubleClicked:" + x + "  " + y);
                // A double tap removes the LeaveEvent that the first tap queued, so a double tap
                // never counts as a single tap.
                ThreadUtils2.getMainHandler().removeCallbacks(mShareClickEvent);
            }

            @Override
            public void onClicked(float x, float y) {
                GestureHandler.Callback.super.onClicked(x, y);
                AppLogger.info(TAG, " onClicked:" + mFocusRtcView.getView().getViewPortWidth() + "  " + mFocusRtcView.getView().getViewPortHeight());
                // A single tap posts LeaveEvent only after 300 ms, leaving time for a second tap
                // to cancel it.
                ThreadUtils2.postDelayed(mShareClickEvent, 300L);
            }

            @Override
            public void onDoublePointTouch() {
                GestureHandler.Callback.super.onDoublePointTouch();
                AppLogger.info(TAG, " onDoublePointTouch ShareScaleEvent true");
                // A two-finger touch is reported as zoomed at once, before any end-of-gesture size
                // check.
                EventBusManager.getInstance().post(new SwitchEvent2(true));
            }

            @Override
            public void onRightClicked(float x, float y) {
                GestureHandler.Callback.super.onRightClicked(x, y);
            }

            @Override
            public void onDrag(float x, float y, float dx, float dy, float velocityX, float velocityY) {
                GestureHandler.Callback.super.onDrag(x, y, dx, dy, velocityX, velocityY);
            }
        });
        // Replaces any earlier touch listener; finishShareVideo sets it back to null.
        mFocusRtcView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureHandler.handleEvent(event);
            }
        });
        setData(userInfo);
        tvName.setVisibility(View.VISIBLE);
        tvNameBg.setVisibility(View.GONE);
        // Shares are shown fit-to-view and unmirrored, unlike the local camera, which goes through
        // setLocalMirror.
        mFocusRtcView.getView().setScalingRatio(IVideoRender.ScalingRatio.SCALE_RATIO_FIT);
        // The baseline is cleared so that the first gesture on this stream captures its own
        // viewport size.
        mShareViewPortInitWidth = 0;
        mShareViewPortInitHeight = 0;
        AppLogger.info(TAG, "doAfterShareVideoSubscribeAndBindSuccess mShareViewPortInitWidth = 0, mShareViewPortInitHeight = 0");
        mFocusRtcView.setZOrderMediaOverlay(showOverlay);
        mFocusRtcView.setMirror(false);
        mFocusRtcView.getView().setVisibility(VISIBLE);
    }

    /**
     * 某个用户的共享流的首帧回调到来
     */
    @Override
    public void doAfterFirstShareVideoDataReceived(DurationEvent streamEvent) {
        if (streamEvent == null) {
            return;
        }
        if (mPendingShareVideoBindTask != null) {
            // A first share frame from any other user leaves the pending task untouched.
            if (mPendingShareVideoBindTask.userInfo.userId == streamEvent.userId) {
                AppLogger.info(TAG, "doAfterFirstShareVideoDataReceived 共享流的首帧回调收到，执行切换 userId=" + streamEvent.userId + "  " + this);
                RtcViewRenderer rtcViewRenderer = getRtcView(false);
                unbindRender(); // 取消视频流
                unbindSharingUserIfNeed(false);
                setRemoteScreenRender(streamEvent.userId, rtcViewRenderer);
                mBindingSharingUserInfo = mPendingShareVideoBindTask.userInfo;
                // The flags stored when showShareVideo deferred the bind are applied now, exactly
                // as in its immediate path.
                doAfterShareVideoSubscribeAndBindSuccess(mPendingShareVideoBindTask.showOverlay, mPendingShareVideoBindTask.gestureDetector, mPendingShareVideoBindTask.userInfo);
                // Cleared so that a later first-frame event for the same user does not rebind.
                clearPendingShareVideoBindTask();
            }
        }
    }


    /**
     * 切换某个用户的普通流
     */
    @Override
    public void switchUserVideoImpl(long userId, final boolean showOverlay, CtsiConstants.VideoProfileType profileType,
                                    SwitchVideoCallback callback) {
        mSwitchStartTime = System.currentTimeMillis();
        AppLogger.info(TAG, "switchUserVideo userId=" + userId + " showOverlay=" + showOverlay
                + " profileType=" + profileType + " " + this);
        // Cancels earlier deferred work, including unsubscribing a stream still waiting for its
        // first frame.
        clearAllPendingTasks();
        CtsiMeeting.UserInfo userInfoTemp = null;
        // For an unknown user nothing happens and the callback is never invoked.
        userInfoTemp = MeetingManager.getInstance().getUserInfo(userId);
        if (userInfoTemp != null) {

            AppLogger.debug(TAG, "switchUserVideo userInfoTemp=" + userInfoTemp.toString() +
                    " userInfo=" + ((userInfo != null) ? userInfo.toString() : "null"));

            // Start and Unmute show video; Mute and Stop hide it. Any other state falls through
            // with no callback.
            if (userInfoTemp.videoState == CtsiConstants.MediaState.Unmute || userInfoTemp.videoState == CtsiConstants.MediaState.Start) {
                // If the view already shows this user, only the resolution is changed, through
                // subscribeStream with needForceSubscribe false, and success is reported at once.
                boolean alreadyBindSameUser = checkAlreadyDisplaySameUser(userInfoTemp.userId);
                if (alreadyBindSameUser) {// a) 如果正在显示的用户A就是要切换的A，转为subscribeStream订阅对应分辨率的流
                    AppLogger.info(TAG, "switchUserVideo: A switch A, 转为subscribeStream, return.  userInfo=" + userInfoTemp.toString());
                    subscribeStream(userInfoTemp, profileType, false, showOverlay);
                    if (callback != null)
                        callback.onSwitchSuccess();
                    AppLogger.info(TAG, "switchUserVideo: A switch A return");
                    return;
                }

                // The local user is drawn from camera capture frames, not from a remote
                // subscription, and keeps its local mirror setting.
                if (userId == MeetingManager.getInstance().getUserId()) { // b) 切换本地流到窗口上
                    AppLogger.info(TAG, "switchUserVideo 订阅本地流 ");
                    RtcViewRenderer rtcViewRendererA = getRtcView(false);
                    unbindRender(); // 移除旧用户的渲染
                    subscribeLocal(rtcViewRendererA);
                    setLocalMirror(rtcViewRendererA);
                    mFocusRtcView.getView().setVisibility(View.VISIBLE);
                    mFocusRtcView.getView().setZOrderMediaOverlay(showOverlay);
                    setData(userInfoTemp);
                    if (callback != null)
                        callback.onSwitchSuccess();
                    return;
                }

                // c) 远端用户：根据是否已订阅及分辨率是否相同决定直接bind、延时bind或等待首帧回调
                CtsiMeeting.VideoStreamInfo[] streams = MeetingManager.getInstance().getStreamManager().getVideoStreamList(userInfoTemp.userId);
                // A user with no video streams returns without a callback; otherwise the first
                // listed stream is the one used.
                if (streams == null || streams.length == 0) {
                    return;
                }
                int streamId = streams[0].streamId;
                boolean alreadySubscribeStream = MeetingManager.getInstance().getStreamManager().isAlreadySubscribe(userInfoTemp.userId);
                CtsiConstants.VideoProfileType alreadyProfileType = MeetingManager.getInstance().getStreamManager().getAlreadySubscribeStreamProfileType(userInfoTemp.userId);
                AppLogger.info(TAG, "switchUserVideo: 是否已经订阅该用户:" + alreadySubscribeStream + " 分辨率是否相同:" + (alreadyProfileType == profileType));

                // Same subscription and same profile, so unbind and bind can happen at once with
                // no waiting.
                if (alreadySubscribeStream && alreadyProfileType == profileType) {//已经订阅且是一样的分辨率，则直接unbind A -> bind B
                    AppLogger.info(TAG, "switchUserVideo 已经订阅，且需要订阅的分辨率和当前已订阅的分辨率相同，则直接unbind A -> bind B,  userId=" + userInfoTemp.userId);
                    RtcViewRenderer rtcViewRendererA = getRtcView(false);
                    unbindRender(); // 移除旧用户的渲染
                    bindRender(userInfoTemp.userId, streamId, rtcViewRendererA);
                    mFocusRtcView.getView().setZOrderMediaOverlay(showOverlay);
                    mFocusRtcView.setMirror(false);
                    mFocusRtcView.getView().setVisibility(View.VISIBLE);
                    setData(userInfoTemp, true);
                    if (callback != null)
                        callback.onSwitchSuccess();
                    return;
                }

                // Not subscribed yet, so success is deferred: it comes after the first frame plus
                // a 200 ms delay, through mDelayPostSwitchSuccessRunnable.
                if (!alreadySubscribeStream) {// 未订阅的流，需要等待，收到onFirstVideoFrame的回调再执行bindB，且显示RtcView
                    AppLogger.info(TAG, "switchUserVideo 未订阅 等onFirstVideoDataReceived的首帧回调  userId=" + userInfoTemp.userId + " VideoProfileType=" + profileType);
                    setData(userInfoTemp, false);
                    mPendingBindTask = new PendingBindTask(userInfoTemp.userId, showOverlay, callback);
                    subscribeRemote(userInfoTemp.userId, streamId, profileType);
                    return;
                }

                // 已经订阅，但是需要订阅的分辨率和当前已订阅的分辨率不相同，则直接subscribeRemote B, get旧用户的rtcViewRendererA -> delay unbind A -> bind B
                AppLogger.info(TAG, "switchUserVideo 已经订阅B，但是需要订阅的分辨率和当前已订阅的分辨率不相同 subscribeRemote B, delay unbind A -> bind B userId=" + userInfoTemp.userId + " VideoProfileType=" + profileType);
                // The renderer is taken now, but the old render stays bound until the delayed
                // runnable runs, so the previous picture remains visible while the new profile is
                // subscribed.
                final RtcViewRenderer rtcViewRendererA = getRtcView(false);
                subscribeRemote(userInfoTemp.userId, streamId, profileType);
                // Posted on mSwitchProfileHandler so that clearAllPendingTasks, called by the next
                // switch, cancels it.
                mSwitchProfileHandler.postDelayed(new VideoProfileSwitchDelayBindRunnable(userInfoTemp, streamId, rtcViewRendererA, showOverlay, callback), 200);

            } else if (userInfoTemp.videoState == CtsiConstants.MediaState.Mute || userInfoTemp.videoState == CtsiConstants.MediaState.Stop) { // 不显示视频画面并且取消渲染
                AppLogger.info(TAG, "switchUserVideo unsubscribeWithoutRemoveRtcView " + userInfoTemp.userId);
                // The stream is dropped and the view hidden, but the view itself is kept for
                // reuse.
                unsubscribeWithoutRemoveRtcView(userInfoTemp.userId);
                if (mFocusRtcView != null)
                    mFocusRtcView.getView().setVisibility(View.GONE);
                setData(userInfoTemp);

                if (callback != null)
                    callback.onSwitchSuccess();
            }
        }
    }

    /**
     * 内部类，延时解绑当前渲染并绑定新订阅分辨率的流
     */
    private class VideoProfileSwitchDelayBindRunnable implements Runnable {

        /**
         * Captured values for one delayed rebind; remoteId is the stream id chosen in
         * switchUserVideoImpl.
         */
        private final CtsiMeeting.UserInfo userInfoTemp;
        /**
         * Weak, so a queued rebind does not keep the renderer alive; if it has been collected, run
         * does nothing and no callback is sent.
         */
        private final WeakReference<RtcViewRenderer> rtcViewWR;
        private final boolean showOverlay;
        private final WeakReference<SwitchVideoCallback> callbackWR;
        private final int remoteId;

        public VideoProfileSwitchDelayBindRunnable(CtsiMeeting.UserInfo userInfoTemp, int remoteId, RtcViewRenderer rtcViewRenderer, boolean showOverlay, SwitchVideoCallback callback) {
            this.userInfoTemp = userInfoTemp;
            this.remoteId = remoteId;
            this.rtcViewWR = new WeakReference<>(rtcViewRenderer);
            this.showOverlay = showOverlay;
            this.callbackWR = new WeakReference<>(callback);
        }

        @Override
        public void run() {
            RtcViewRenderer rtcViewRendererA = rtcViewWR.get();

            if (rtcViewRendererA == null) {
                return;
            }

            AppLogger.info(TAG, "switchUserVideo VideoProfileSwitchDelayBindRunnable execute: " + userInfoTemp);

            // Unbinds whatever is bound to the focus view at run time, then binds the new profile
            // of the target user.
            unbindRender();
            bindRender(userInfoTemp.userId, remoteId, rtcViewRendererA);

            rtcViewRendererA.getView().setZOrderMediaOverlay(showOverlay);
            rtcViewRendererA.setMirror(false);
            rtcViewRendererA.getView().setVisibility(View.VISIBLE);
            setData(userInfoTemp);
            // Success is reported only if the caller's callback is still reachable.
            if (this.callbackWR.get() != null)
                this.callbackWR.get().onSwitchSuccess();
        }
    }

    /**
     * 某个用户的普通首帧回调到来
     */
    @Override
    public void doAfterFirstVideoDataReceived(TimestampEvent streamEvent) {
        if (streamEvent == null) {
            return;
        }
        // The pending task's own Boolean overlay and weak callback decide what is applied below.
        if (mPendingBindTask != null) {
            // A frame from any other user leaves the pending task in place.
            if (mPendingBindTask.userId == streamEvent.userId) {
                AppLogger.info(TAG, "doAfterFirstVideoDataReceived userId=" + streamEvent.userId);
                // The stream id comes from the event, not from the stream list used when
                // subscribing.
                int streamId = streamEvent.streamId;

                RtcViewRenderer rtcViewRendererA = getRtcView(false);
                unbindRender(); // 移除旧用户的渲染

                bindRender(streamEvent.userId, streamId, rtcViewRendererA);

                mFocusRtcView.setMirror(false);
                mFocusRtcView.getView().setVisibility(View.VISIBLE);
                // Null only for tasks built with the one-argument constructor; in that case the
                // overlay setting is left as it is.
                if (mPendingBindTask.showOverlay != null) {
                    mFocusRtcView.getView().setZOrderMediaOverlay(mPendingBindTask.showOverlay);
                }

                updateUIState(userInfo);
                // Tasks from subscribeStreamImpl have no callback, so for them no delayed success
                // call is posted.
                WeakReference<SwitchVideoCallback> callbackWR = mPendingBindTask.callbackWR;
                if (callbackWR != null && callbackWR.get() != null) {
                    switchVideoCallback = callbackWR.get();
                    // The callback is kept in a strong field for the 200 ms delay;
                    // releaseSwitchRunnable can cancel both the post and the reference.
                    ThreadUtils2.postDelayed(mDelayPostSwitchSuccessRunnable, 200L);
                }
                // clearPendingBindTask also calls attemptUnsubscribePendingStream for this user
                // before dropping the task.
                clearPendingBindTask();
            }
        }
    }

    /**
     * 结束本地发送的屏幕共享流
     */
    @Override
    public void unsubscribeLocalScreenCast() {
        AppLogger.info(TAG, "unsubscribeLocalScreenCast. " + this);
        // Stops feeding local capture frames into the view; the rest of the view state is left
        // untouched.
        CameraCaptureProxy.getInstance().removeRenderListener(mOnLocalRenderListener);
    }

    /**
     * 订阅本地屏幕共享流的渲染到RtcView上
     */
    @Override
    public void subscribeLocalScreenCast() {
        AppLogger.info(TAG, "subscribeLocalScreenCast. " + this);
        // Local screen cast frames arrive through mOnLocalRenderListener, so every other source is
        // cleared and unbound first.
        clearAllPendingTasks();
        unbindRender();// 取消上一个
        // The code relies on getRtcView to make mFocusRtcView available before the calls below
        // dereference it.
        if (mFocusRtcView == null) {
            getRtcView(false);
        }
        mFocusRtcView.setMirror(false);
        mFocusRtcView.getView().setVisibility(View.VISIBLE);
        setData(MeetingManager.getInstance().getUserInfo(MeetingManager.getInstance().getUserId()));
        CameraCaptureProxy.getInstance().addRenderListener(mOnLocalRenderListener);
    }

    /**
     * 切换到某个用户的普通视频流
     *
     * @param needForceSubscribe 是否强制重新订阅
     * @param showOverlay        是否设置ZOrderMediaOverlay
     * @param streamIds          如果需要特定streamId，可以传
     */
    @Override
    public void subscribeStreamImpl(CtsiMeeting.UserInfo userInfo, CtsiConstants.VideoProfileType profileType,
                                    boolean needForceSubscribe, boolean showOverlay, int... streamIds) {
        // A null user is logged and ignored, and pending tasks are left in place.
        if (userInfo == null) {
            AppLogger.debug(TAG, "订阅流userinfo 为空");
            return;
        }
        AppLogger.info(TAG, "start subscribeStream userInfo=" + userInfo
                + " profileType=" + profileType + " needForceSubscribe=" + needForceSubscribe
                + " showOverlay=" + showOverlay + "  " + this);
        clearAllPendingTasks();

        // The refreshed record is used for all state checks, so a stale caller copy does not
        // decide the branch.
        CtsiMeeting.UserInfo userInfoTemp = MeetingManager.getInstance().refreshUserInfo(userInfo);
        if (userInfoTemp.videoState == CtsiConstants.MediaState.Start || userInfoTemp.videoState == CtsiConstants.MediaState.Unmute) {
            // 如果是本地用户
            if (userInfoTemp.userId == MeetingManager.getInstance().getUserId()) {
                boolean alreadyDisplaySameUser = checkAlreadyDisplaySameUser(userInfoTemp.userId);
                AppLogger.info(TAG, "subscribeStream subscribeLocal: alreadyDisplaySameUser=" + alreadyDisplaySameUser);
                // Already showing the local user: the local subscription is simply redone on the
                // existing view, which stays visible.
                if (alreadyDisplaySameUser) {
                    AppLogger.info(TAG, "subscribeStream alreadyDisplaySameUser");
                    unbindRender(); // 移除其他用户的渲染
                    subscribeLocal(mFocusRtcView);
                    setLocalMirror(mFocusRtcView);
                    mFocusRtcView.getView().setVisibility(View.VISIBLE);
                    mFocusRtcView.getView().setZOrderMediaOverlay(showOverlay);
                } else {
                    AppLogger.info(TAG, "subscribeStream alreadyDisplaySameUser not");
                    RtcViewRenderer innerView = getRtcView(false);
                    unbindRender();
                    subscribeLocal(innerView);
                    setLocalMirror(innerView);
                    mFocusRtcView.getView().setZOrderMediaOverlay(showOverlay);
                    // With overlay on, the view is shown after a device-dependent delay (2000 or
                    // 800 ms). The next clearAllPendingTasks cancels that delay through
                    // removeDelayShowRtcView.
                    if (showOverlay) {
                        delayShowRtcView(getLocalDelayShowTime());
                    } else {
                        mFocusRtcView.getView().setVisibility(View.VISIBLE);
                    }
                }
            } else {// 如果是远端用户的摄像头
                // The stream id may come from the optional streamIds argument through getRemoteId.
                int streamId = getRemoteId(userInfoTemp, streamIds);
                boolean alreadySubscribe = MeetingManager.getInstance().getStreamManager().isAlreadySubscribe(userInfoTemp.userId);
                if (alreadySubscribe) {
                    CtsiConstants.VideoProfileType alreadySubscribeStreamProfileType = MeetingManager.getInstance().getStreamManager().getAlreadySubscribeStreamProfileType(userInfoTemp.userId);
                    AppLogger.info(TAG, "subscribeStream alreadySubscribeStream ProfileType=" + alreadySubscribeStreamProfileType + " needForceSubscribe=" + needForceSubscribe + " userId=" + userInfoTemp.userId);
                    //A）已经订阅且分辨率一样,则直接bind A 展示
                    if (alreadySubscribeStreamProfileType == profileType && !needForceSubscribe) {
                        AppLogger.info(TAG, "subscribeStream 已经订阅且分辨率一,bind展示, userId=" + userInfoTemp.userId);
                        boolean alreadyShow = checkAlreadyDisplaySameUser(userInfoTemp.userId);
                        RtcViewRenderer rtcViewRendererA = getRtcView(false);
                        if (!alreadyShow) {// 当前显示的不是需要展示的用户，需要移除其他用户的渲染
                            unbindRender();
                        }
                        bindRender(userInfoTemp.userId, streamId, rtcViewRendererA);
                    } else {//    B) 已经订阅但分辨率不一样/或者需要强制订阅,则直接subscribeRemoteAndBind
                        AppLogger.info(TAG, "subscribeStream 已经但分辨率不一样 或 用户开摄像头需要强制订阅, subscribeRemoteAndBind  userId=" + userInfoTemp.userId + " VideoProfileType=" + profileType);
                        RtcViewRenderer rtcViewRendererA = getRtcView(false);

                        boolean isAlreadyBindBUser = checkAlreadyDisplaySameUser(userInfoTemp.userId);
                        if (isAlreadyBindBUser) {//a) B的流已经存在，当前RtcView正在订阅该用户，直接subscribe订阅该用户对应分辨率的流，并直接bind
                            AppLogger.info(TAG, "subscribeStream B的流已经存在，当前RtcView正在订阅该用户，直接subscribe订阅该用户对应分辨率的流，并直接bind");
                        } else { //b) B的流已经存在，当前RtcView正在订阅的不是该用户，则先unbind A, 然后订阅B并bindB，无需等首帧回调再bind且显示view
                            AppLogger.info(TAG, "subscribeStream B的流已经存在，当前RtcView正在订阅的不是该用户，则先unbind A, 然后订阅B并bindB，无需等首帧回调再bind且显示view");
                            unbindRender();
                        }
                        // Unlike the unsubscribed path, this subscribes and binds in one step
                        // without waiting for a first frame.
                        subscribeRemoteAndBind(userInfoTemp.userId, streamId, rtcViewRendererA, profileType);
                    }
                    // Both already-subscribed branches end here: show the view, apply overlay, set
                    // data, no mirror, and return before the final setData.
                    mFocusRtcView.getView().setVisibility(View.VISIBLE);
                    mFocusRtcView.getView().setZOrderMediaOverlay(showOverlay);
                    setData(userInfoTemp);
                    mFocusRtcView.setMirror(false);
                    return;
                }
                // c) 未订阅该用户流，等待onFirstVideoDataReceived的首帧回调后，执行bindB，且显示RtcView
                AppLogger.info(TAG, "subscribeStream 未订阅该用户流 等onFirstVideoDataReceived的首帧回调后，执行bindB，且显示RtcView. userId=" + userInfoTemp.userId + " VideoProfileType=" + profileType);
                // Not subscribed: the view waits for doAfterFirstVideoDataReceived. No callback
                // exists on this path, so the pending task is built without one.
                setData(userInfoTemp, false);
                mPendingBindTask = new PendingBindTask(userInfoTemp.userId, showOverlay);
                subscribeRemote(userInfoTemp.userId, streamId, profileType);
                return;
            }
        } else if (userInfoTemp.videoState == CtsiConstants.MediaState.Mute || userInfoTemp.videoState == CtsiConstants.MediaState.Stop) {
            // 不显示视频画面并且取消渲染
            AppLogger.info(TAG, "subscribeStream unsubscribeWithoutRemoveRtcView userId=" + userInfoTemp.userId);
            // Mute or Stop drops the subscription and hides the view but keeps it, then falls
            // through to setData below.
            unsubscribeWithoutRemoveRtcView(userInfoTemp.userId);
            if (mFocusRtcView != null) {
                mFocusRtcView.getView().setVisibility(View.GONE);
            }
        } else {
            // Any other video state leaves the view and data unchanged.
            return;
        }
        // Reached only by the local-user branch and the Mute/Stop branch.
        setData(userInfoTemp);
    }

    /**
     * 取消订阅并解绑渲染，但不移除RtcView
     */
    @Override
    public void unsubscribeWithoutRemoveRtcView(long userId, int... streamIds) {
        AppLogger.info(TAG, "start unsubscribe userId=" + userId + " " + this);
        // The render is detached first; the local user has no remote subscription, so only remote
        // users are unsubscribed.
        unbindRender(streamIds);
        if (userId != MeetingManager.getInstance().getUserId()) {
            int streamId = getRemoteId(userId, streamIds);
            unsubscribeRemote(userId, streamId);
        }
    }

    @Override
    public void unbindRender(int... streamIds) {
        AppLogger.info(TAG, "unbindRenderOnly inner mRtcViewBindMap =" + mRtcViewBindMap + " mFocusRtcView="
                + mFocusRtcView + " " + this);

        //移除本地渲染回调
        CameraCaptureProxy.getInstance().removeRenderListener(mOnLocalRenderListener);

        // -1 means nothing is bound to the focus view. The local render listener has already been
        // removed above, so local frames stop even in that case.
        long userId = getFocusRtcViewBindUserId();
        if (userId == -1L) {
            AppLogger.info(TAG, "unbindRender userId=-1L return. " + this);
            return;
        }
        unbindRenderOnlyInternal(userId, mFocusRtcView, streamIds);
    }

    /**
     * 结束共享流
     */
    @Override
    public void finishShareVideo(long userId) {
        // The non-full-screen variant detaches the share without clearing the last displayed
        // image.
        finishShareVideo(userId, false);
    }


    /**
     * 结束共享流
     */
    @Override
    public void finishShareVideo(long userId, boolean isFullScreen) {
        // The share render is detached before unsubscribing. Then the pending share, the touch
        // listener and the zoom baseline are cleared, so the next share starts fresh.
        unbindSharingUserIfNeed(isFullScreen);
        unsubscribeScreenRemote(userId);
        clearPendingShareVideoBindTask();
        if (mFocusRtcView != null) {
            mFocusRtcView.setOnTouchListener(null);
        }
        mShareViewPortInitWidth = 0;
        mShareViewPortInitHeight = 0;
        AppLogger.info(TAG, "finishShareVideo mShareViewPortInitWidth = 0, mShareViewPortInitHeight = 0");
    }

    /**
     * 解绑共享流用户
     */
    private void unbindSharingUserIfNeed(boolean isFullScreen) {
        if (mBindingSharingUserInfo != null) {
            AppLogger.info(TAG, "unbindSharingUserIfNeed setRemoteScreenRender null,  userId= " + mBindingSharingUserInfo.userId + "  " + this);
            // Only in full screen is the displayed image cleared before the share render is
            // detached.
            if (isFullScreen) {// 需要时先清除当前画面
                if (mFocusRtcView != null && mFocusRtcView.getView() != null) {
                    AppLogger.info(TAG, "unbindSharingUserIfNeed mFocusRtcView.getView().clearImage(),  userId= "
                            + mBindingSharingUserInfo.userId + "  " + this);
                    mFocusRtcView.getView().clearImage();
                }
            }
            // A null renderer detaches the share render for that user; clearing the field makes
            // repeat calls do nothing.
            setRemoteScreenRender(mBindingSharingUserInfo.userId, null);
            mBindingSharingUserInfo = null;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes the viewport, so the zoom baseline is discarded and is recaptured on
        // the next gesture.
        mShareViewPortInitWidth = 0;
        mShareViewPortInitHeight = 0;
        AppLogger.info(TAG, "onConfigurationChanged mShareViewPortInitWidth = 0, mShareViewPortInitHeight = 0");
        // After one second the fit scaling is applied again to the new view size. This is posted
        // on the view itself, so clearAllPendingTasks does not cancel it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFocusRtcView != null) {
                    AppLogger.info(TAG, " setScalingRatio:viewPortWidth：");
                    mFocusRtcView.getView().setScalingRatio(IVideoRender.ScalingRatio.SCALE_RATIO_FIT);
                    AppLogger.info(TAG, " onConfigurationChanged:viewPortWidth：" + mFocusRtcView.getView().getViewPortWidth() + " " + mFocusRtcView.getView().getViewPortHeight());
                }
            }
        }, 1000);

    }

    @Override
    public void clearImage() {
        // Does nothing when no focus view exists yet.
        if (mFocusRtcView != null) {
            mFocusRtcView.clearImage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach, the delayed success callback and all pending binds are cancelled and the
        // share binding is forgotten. The share render itself is not detached here.
        releaseSwitchRunnable();
        clearAllPendingTasks();
        mBindingSharingUserInfo = null;
    }

    @Override
    public void destroy() {
        // The same cleanup as on detach, plus removal of a queued share-tap LeaveEvent, before the
        // superclass teardown.
        clearAllPendingTasks();
        releaseSwitchRunnable();
        mBindingSharingUserInfo = null;
        ThreadUtils2.getMainHandler().removeCallbacks(mShareClickEvent);
        super.destroy();
    }

    /**
     * Posted 300 ms after a single tap on a share view unless a double tap cancels it first.
     */
    private final Runnable mShareClickEvent = new Runnable() {
        @Override
        public void run() {
            AppLogger.info(TAG, " mShareClickEvent execute.");
            EventBusManager.getInstance().
                    post(new LeaveEvent());
        }
    };


    /************************ BEGIN 切换成功后延迟回调，释放回调引用 *************************/


    private final Runnable mDelayPostSwitchSuccessRunnable = new Runnable() {
        // Runs 200 ms after a deferred first-frame bind; the field may already have been cleared
        // by releaseSwitchRunnable.
        @Override
        public void run() {
            if (switchVideoCallback != null)
                switchVideoCallback.onSwitchSuccess();
        }
    };

    /**
     * The queued call is removed before the reference is dropped, so no success call fires after a
     * detach or destroy.
     */
    private void releaseSwitchRunnable() {
        ThreadUtils2.getMainHandler().removeCallbacks(mDelayPostSwitchSuccessRunnable);
        switchVideoCallback = null;
    }

    /************************ END 切换成功后延迟回调，释放回调引用 **************************/


    private static class SwitchProfileHandler extends Handler {
    }

    /**
     * 本地渲染回调
     */
    private final CameraCaptureProxy.RtcRenderListener mOnLocalRenderListener = new CameraCaptureProxy.RtcRenderListener() {
        // Forwards each local capture frame to whichever view is focused when it arrives. The
        // field is read once into a local before the null check and the call.
        @Override
        public void onRenderRtcView(byte[] byteBuffer, int width, int height) {
            RtcViewRenderer view = mFocusRtcView;
            if (view != null) {
                view.onRenderRtcView(byteBuffer, width, height);
            }
        }
    };

    /**
     * Delay before showing the local preview when the overlay is on: 2000 ms when either
     * DeviceTools check is true, otherwise 800 ms.
     */
    private long getLocalDelayShowTime() {
        if (DeviceTools.isIbModel() || DeviceTools.isIbOrHiBoardModel()) {
            return 2000;
        }
        return 800;
    }
}
