/*
 * Hosts one participant's video tile in a gallery grid and handles that tile's name, host or
 * speaker tag, microphone, raised-hand, focus and signal icons. A subscribe or switch call first
 * hides the no-user placeholder and then hands off to an abstract implementation. That
 * implementation gets a renderer from getRtcView, which creates at most one RtcViewSurface inside
 * fmRtc, and binds it through bindRender. bindRender records each renderer's user in
 * mRtcViewBindMap, so unbinding, the same-user check and teardown can later find which user a
 * surface shows. The renderer is added hidden and is shown by mDelayShowRunnable once a first
 * frame arrives, if the user's video is still started or unmuted. setData stores the user, and
 * each update* method reads it, together with the isSmall and showTag flags, to decide what is
 * visible.
 */
package com.vallalor.cloudmeeting.meet.ui.view.memberView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.meeting.session.MeetingManager;
import app.video.profile.ProfileFlags;
import app.video.profile.VideoProfiles;

import com.vallalor.cloudmeeting.base.camera.ScreenCastStateMonitor;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.SchedulerUtils;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.event.DurationEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.event.ResultCodeEvent2;
import com.vallalor.cloudmeeting.meet.manager.ParticipantsMemberManager;
import com.vallalor.cloudmeeting.meet.manager.VolumeLevelManager;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.MediaType;
import com.vallalor.cloudmeeting.meet.sdk.RendererEvents;
import com.vallalor.cloudmeeting.meet.sdk.RtcViewRenderer;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.sdk.third_party.p.RtcViewSurface;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply the subscribe, switch, share and unbind steps. The shared code here keeps at
 * most one RtcViewSurface in fmRtc and tracks it as mFocusRtcView.
 */
public abstract class GalleryMemberView extends RelativeLayout {
    private static final String TAG = "GalleryMemberView";
    private GestureDetector mGestureDetector;
    /**
     * Set to true only by showSmallView, and never reset in this class. updateHandFlag,
     * updateHostTag and updateMoreButton check it, so call showSmallView before they run.
     */
    protected boolean isSmall = false;
    /**
     * The participant the tile shows. It is null until setData receives a non-null value.
     * getUserId reports 0 while it is null.
     */
    protected CtsiMeeting.UserInfo userInfo;
    protected ImageView mMore, mSmallMore, mFocusIcon, ivAudio, mSignalQuality;
    protected FrameLayout fmRtc;
    protected ViewGroup mNoUserLayout;
    protected ViewGroup mShareScreenPauseLayout;
    protected TextView mShareScreenPauseTextView;
    protected TextView tvName, tvNameBg, tvHostTag;
    private ImageView ivApply; //举的手
    protected RtcViewRenderer mFocusRtcView;
    private View mFocusView;
    protected long mSwitchStartTime;
    /**
     * The pending name lookup from updateNameInfo. It is replaced on each call and disposed on
     * detach, so a late result cannot write into a tile that has been reused or detached.
     */
    private Disposable mDisposable;
    /**
     * Set by showSpeakerTag. Once it is true, the non-host branch of updateHostTag returns early
     * and leaves the speaker tag visible.
     */
    private boolean showTag = false;
    /**
     * Read from the scale_type XML attribute in initView, and passed to every renderer that
     * createRemoteRtcView builds.
     */
    protected MediaType.ScalingType mScaleType;

    protected View mRoot, mBtm;

    /**
     * <rtcView, userId>
     */
    protected final HashMap<RtcViewRenderer, Long> mRtcViewBindMap = new HashMap<>();

    public GalleryMemberView(Context context) {
        this(context, null);
    }

    public GalleryMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, and initView runs inside the super constructor chain. Subclass
     * overrides of initView or getLayoutResource therefore run before the subclass's own field
     * initializers.
     */
    public GalleryMemberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public abstract void unsubscribeWithoutRemoveRtcView(long userId, int... stream);

    /**
     * Builds a renderer that fills fmRtc, adds it as GONE and stores it in mFocusRtcView. It stays
     * hidden until mDelayShowRunnable makes it visible. Z-order media overlay starts off, and
     * setShowOverlay can change it later.
     */
    private RtcViewRenderer createRtcView(boolean setVisibleUntilFirstFrame, RtcViewRenderCallback callback) {
        mFocusRtcView = createRemoteRtcView(setVisibleUntilFirstFrame, callback);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mFocusRtcView.getView().setLayoutParams(params);
        fmRtc.addView(mFocusRtcView.getView());
        mFocusRtcView.getView().setVisibility(GONE);
        AppLogger.info(TAG, "createRtcView setZOrderMediaOverlay false " + this);
        mFocusRtcView.getView().setZOrderMediaOverlay(false);
        AppLogger.info(TAG, "createRtcView userId=" + getUserId() + " RtcView:" + mFocusRtcView + "  " + this);
        return mFocusRtcView;
    }

    /**
     * 收集容器中所有的 RtcViewSurface
     */
    private List<RtcViewSurface> getRtcViewList() {
        // Copies the surfaces into a separate list, so callers can remove them from fmRtc while
        // looping without the child indices shifting under them.
        List<RtcViewSurface> list = new ArrayList<>();
        int size = fmRtc.getChildCount();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                View child = fmRtc.getChildAt(i);
                if (child instanceof RtcViewSurface) {
                    list.add((RtcViewSurface) child);
                }
            }
        }
        return list;
    }

    /**
     * 容器中是否已有 RtcViewSurface
     */
    private boolean hasRtcViewInContainer() {
        // getRtcView uses this check to decide whether to create a new renderer. Children of fmRtc
        // that are not RtcViewSurface instances are ignored.
        int size = fmRtc.getChildCount();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                View child = fmRtc.getChildAt(i);
                if (child instanceof RtcViewSurface) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Runs after all findViewById calls in initView, because it uses mMore, mSmallMore and ivApply
     * directly. Both more buttons do nothing until userInfo is set.
     */
    private void initListener() {
        mMore.setOnClickListener(v -> {
                    if (userInfo != null) {
                        ParticipantsMemberManager.getInstance().showMemberPopup(getContext(), userInfo.userId, true);
                    }
                }
        );

        mSmallMore.setOnClickListener(v -> {
                    if (userInfo != null) {
                        ParticipantsMemberManager.getInstance().showMemberPopup(getContext(), userInfo.userId, true);
                    }
                }
        );

        // The raised-hand icon opens the same member popup but passes false as the third argument,
        // where both more buttons pass true.
        ivApply.setOnClickListener(v -> ParticipantsMemberManager.getInstance().showMemberPopup(getContext(), userInfo.userId, false));
    }

    /**
     * 焦点 RtcView 是否已在显示目标用户
     */
    protected boolean checkAlreadyDisplaySameUser(long targetUserId) {
        // Both conditions are needed. The container must hold exactly one surface, and it must be
        // mFocusRtcView. The user bound to mFocusRtcView in mRtcViewBindMap must also equal
        // targetUserId. An unbound renderer maps to -1, so it never matches a real user id.
        boolean result = isFocusRtcViewAttachedToContainer() && (targetUserId == getFocusRtcViewBindUserId());
        AppLogger.info(TAG, "checkAlreadyDisplaySameUser result=" + result + " targetUserId:" + targetUserId);
        return result;
    }

    /**
     * Compares references, so a leftover second surface or a different surface makes this false
     * even if its user matches.
     */
    private boolean isFocusRtcViewAttachedToContainer() {
        List<RtcViewSurface> list = getRtcViewList();
        return list.size() == 1 && list.get(0) == mFocusRtcView;
    }

    protected int getRemoteId(CtsiMeeting.UserInfo userInfo, int[] stream) {
        return getRemoteId(userInfo.userId, stream);
    }

    /**
     * An explicit stream wins. For example, getRemoteId(7, 2, 5) returns 2, using only the first
     * value. With no streams it returns the first stream id from the meeting's video stream list
     * for the user. With no meeting or an empty list it returns -1.
     */
    protected int getRemoteId(long userId, int... stream) {
        if (stream != null && stream.length != 0) {
            return stream[0];
        }
        if (MeetingManager.getInstance().getMeeting() != null) {
            CtsiMeeting.VideoStreamInfo[] videoStreamInfos = MeetingManager.getInstance().getMeeting().getVideoStreamList(userId);
            if (null != videoStreamInfos && videoStreamInfos.length != 0) {
                return videoStreamInfos[0].streamId;
            }
        }
        return -1;
    }


    protected CtsiConstants.QResult setRemoteScreenRender(long userId, RtcViewRenderer renderer) {
        return MeetingManager.getInstance().getMeeting().setRemoteScreenRender(userId, renderer);
    }

    /**
     * False when the member is unknown to MeetingManager. setSignalQuality relies on this check.
     */
    protected boolean isUserStreamVersion40(long userId) {
        CtsiMember user = MeetingManager.getInstance().getMember(userId);
        return user != null && user.isStreamVersion40();
    }

    /**
     * 订阅流
     */
    public void subscribeStream(CtsiMeeting.UserInfo userInfo, CtsiConstants.VideoProfileType profileType, boolean keepShortSide, int... stream) {
        // Each public overload ends in subscribeStreamInner. They differ only in the defaults they
        // fill in.
        subscribeStreamInner(userInfo, profileType, keepShortSide, false, stream);
    }

    public void subscribeStream(CtsiMeeting.UserInfo userInfo, CtsiConstants.VideoProfileType profileType, int... stream) {
        subscribeStreamInner(userInfo, profileType, false, false, stream);
    }

    /**
     * Uses the 1080p profile, keepShortSide false and forceSubscribe false.
     */
    public void subscribeStream(CtsiMeeting.UserInfo userInfo, int... stream) {
        subscribeStreamInner(userInfo, VideoProfiles.get1080pProfile(), false, false, stream);
    }

    public void subscribeStream(CtsiMeeting.UserInfo userInfo, CtsiConstants.VideoProfileType type, boolean keepShortSide, boolean forceSubscribe, int... stream) {
        subscribeStreamInner(userInfo, type, keepShortSide, forceSubscribe, stream);
    }

    /**
     * Hides the no-user placeholder and re-enables mMore before the subclass subscribes, so the
     * placeholder never covers a tile that is receiving video.
     */
    private void subscribeStreamInner(CtsiMeeting.UserInfo userInfo, CtsiConstants.VideoProfileType profileType, boolean keepShortSide, boolean forceSubscribe, int... stream) {
        hideNoUserLayout();
        subscribeStreamImpl(userInfo, profileType, keepShortSide, forceSubscribe, stream);
    }

    public abstract void subscribeStreamImpl(CtsiMeeting.UserInfo userInfo, CtsiConstants.VideoProfileType profileType, boolean keepShortSide, boolean forceSubscribe, int... stream);

    public abstract void doAfterFirstShareVideoDataReceived(DurationEvent event);

    public abstract void doAfterFirstVideoDataReceived(TimestampEvent event);

    /**
     * 结束了 分享 变成正常
     */
    public abstract void finishShareVideo(long userId);


    public abstract void finishShareVideo(long userId, boolean keepShortSide);

    /**
     * Defaults keepShortSide to false.
     */
    public CtsiConstants.QResult showShareVideo(long userId, GestureDetector gestureDetector) {
        return showShareVideo(userId, false, gestureDetector);
    }

    public abstract CtsiConstants.QResult showShareVideo(long userId, boolean keepShortSide, GestureDetector gestureDetector);

    public abstract void unsubscribeLocalScreenCast();

    public abstract void subscribeLocalScreenCast();

    /**
     * The parameter shadows the mFocusRtcView field, so the caller chooses the target renderer.
     * The steps run in order: the camera is marked opened, the open time is recorded, sending
     * starts with the device profile, and then the local user is bound on stream 1. That is the
     * same stream that unbindRenderOnlyInternal uses for the local user.
     */
    public void subscribeLocal(RtcViewRenderer mFocusRtcView) {
        long userId = MeetingManager.getInstance().getUserId();
        AppLogger.info(TAG, "subscribeLocal:" + userId + " " + this);
        MeetingManager.getInstance().setCameraOpened(true);
        ScreenCastStateMonitor.getInstance().setLastOpenLocalCameraTime(System.currentTimeMillis());
        MeetingManager.getInstance().getMeeting().startSendVideo(null, VideoProfiles.getDeviceProfile(), ProfileFlags.isEnabled());
        AppLogger.info(TAG, "subscribeLocal bindRender myUserId=" + userId + " " + this);
        bindRender(userId, 1, mFocusRtcView);
    }

    /**
     * The meeting is subscribed before the renderer is bound. The value returned is bindRender's
     * result, because subscribeVideo's result is overwritten.
     */
    protected CtsiConstants.QResult subscribeRemoteAndBind(long userId, int stream, RtcViewRenderer rtcView, CtsiConstants.VideoProfileType profileType) {
        CtsiConstants.QResult qResult;
        //1. mbs订阅
        AppLogger.info(TAG, "subscribeRemoteAndBind userId=" + userId + " VideoProfileType=" + profileType);
        qResult = MeetingManager.getInstance().getMeeting().subscribeVideo(userId, stream, profileType);
        //2. 绑定
        AppLogger.info(TAG, "subscribeRemoteAndBind bindRender userId=" + userId + " " + this);
        qResult = bindRender(userId, stream, rtcView);
        return qResult;
    }

    protected CtsiConstants.QResult subscribeRemote(long userId, int stream, CtsiConstants.VideoProfileType profileType) {
        CtsiConstants.QResult qResult;
        //mbs订阅
        AppLogger.info(TAG, "subscribeRemote userId=" + userId + " VideoProfileType=" + profileType);
        qResult = MeetingManager.getInstance().getMeeting().subscribeVideo(userId, stream, profileType);
        return qResult;
    }

    protected CtsiConstants.QResult subscribeScreenRemote(long userId) {
        return MeetingManager.getInstance().getMeeting().subscribeShareVideo(userId);
    }

    /**
     * Records rtcView's user in mRtcViewBindMap whatever qResult is. A renderer that was bound
     * before is simply re-mapped to the new user.
     */
    protected CtsiConstants.QResult bindRender(long userId, int stream, RtcViewRenderer rtcView) {
        AppLogger.info(TAG, "bindRender userId=" + userId + " RtcView:" + rtcView + "  " + this);
        CtsiConstants.QResult qResult = MeetingManager.getInstance().getMeeting().bindRender(userId, stream, rtcView);
        AppLogger.info(TAG, "bindRender userId=" + userId + "  qResult=" + qResult + "  " + this);
        mRtcViewBindMap.put(rtcView, userId);
        AppLogger.info(TAG, "bindRender mRtcViewBindMap put =" + mRtcViewBindMap + " " + this);
        return qResult;
    }


    public abstract void unbindRender(int... streams);


    /**
     * 取消成员订阅
     */
    public void unsubscribe(long userId, int... streams) {
        // The subclass unbinds its renderers first. The meeting unsubscribe runs only for remote
        // users, because local video is a camera send and not a subscription.
        AppLogger.info(TAG, "start unsubscribe userId=" + userId + " " + this);
        //取消绑定
        unbindRender(streams);
        //mbs取消订阅
        //如果取消订阅的自己则不执行
        if (userId == MeetingManager.getInstance().getUserId()) return;//本端视频 不需要执行取消订阅
        // Uses the same stream rule as subscription: the first explicit stream, otherwise the
        // user's first listed stream, otherwise -1.
        int stream = getRemoteId(userId, streams);
        LogUtils.debugInfo("取消订阅了 userid=" + userId + "，是否取消成功 qResult=" + unsubscribeRemote(userId, stream));
    }


    /**
     * Unbinds one renderer and drops it from mRtcViewBindMap, but leaves the view in fmRtc and the
     * meeting subscription active. A remote user's stream is resolved through getRemoteId. The
     * local user always uses stream 1, matching subscribeLocal.
     */
    protected void unbindRenderOnlyInternal(long userId, RtcViewRenderer rtcView, int... streams) {
        AppLogger.info(TAG, "unbindRenderOnly userId=" + userId + " rtcView=" + rtcView + " " + this);
        if (userId != MeetingManager.getInstance().getUserId()) {
            int stream = getRemoteId(userId, streams);
            AppLogger.info(TAG, "unbindRender remote userId=" + userId + " " + this);
            CtsiConstants.QResult qResult = MeetingManager.getInstance().getMeeting().unbindRender(userId, stream, rtcView);
            AppLogger.info(TAG, "unbindRender remote userId=" + userId + " qResult=" + qResult + "  " + this);
            mRtcViewBindMap.remove(rtcView);
            AppLogger.info(TAG, "unbindRender remote mRtcViewBindMap remove =" + mRtcViewBindMap + " " + this);
        } else {//视频数据手动解绑定
            AppLogger.info(TAG, "unbindRender local userId=" + userId + " " + this);
            CtsiConstants.QResult qResult = MeetingManager.getInstance().getMeeting().unbindRender(userId, 1, rtcView);
            AppLogger.info(TAG, "unbindRender local userId=" + userId + " qResult=" + qResult + "  " + this);
            mRtcViewBindMap.remove(rtcView);
            AppLogger.info(TAG, "unbindRender local mRtcViewBindMap remove =" + mRtcViewBindMap + " " + this);
        }
    }

    /**
     * Does nothing before setData. Otherwise it passes no streams, so the remote stream id comes
     * from the meeting's stream list.
     */
    public void unsubscribe() {
        if (userInfo != null) {
            unsubscribe(userInfo.userId);
        }
    }

    protected CtsiConstants.QResult unsubscribeRemote(Long userId, int stream) {
        CtsiConstants.QResult qResult;
        AppLogger.info(TAG, "unsubscribeRemote userId=" + userId);
        qResult = MeetingManager.getInstance().getMeeting().unsubscribeVideo(userId, stream);
        return qResult;
    }

    public void unsubscribeScreenRemote(Long userId) {
        MeetingManager.getInstance().getMeeting().unsubscribeShareVideo(userId);
    }

    /**
     * A value of 0 means no user is set. setFocusViewEnable and the double-tap event pass this
     * value on as is.
     */
    public long getUserId() {
        return userInfo == null ? 0 : userInfo.userId;
    }

    public void switchUserVideo(long userId, CtsiConstants.VideoProfileType profileType) {
        switchUserVideoInner(userId, false, profileType, null);
    }

    public void switchUserVideo(long userId, CtsiConstants.VideoProfileType profileType, SwitchVideoCallback switchVideoCallback) {
        switchUserVideoInner(userId, false, profileType, switchVideoCallback);
    }

    public void switchUserVideo(long userId, boolean keepShortSide, CtsiConstants.VideoProfileType profileType, SwitchVideoCallback switchVideoCallback) {
        switchUserVideoInner(userId, keepShortSide, profileType, switchVideoCallback);
    }

    /**
     * Clears the no-user placeholder first, just as subscribeStreamInner does.
     */
    private void switchUserVideoInner(long userId, boolean keepShortSide, CtsiConstants.VideoProfileType profileType, SwitchVideoCallback switchVideoCallback) {
        hideNoUserLayout();
        switchUserVideoImpl(userId, keepShortSide, profileType, switchVideoCallback);
    }

    public abstract void switchUserVideoImpl(long userId, boolean keepShortSide, CtsiConstants.VideoProfileType profileType, SwitchVideoCallback switchVideoCallback);

    public interface SwitchVideoCallback {
        void onSwitchSuccess();
    }

    public CtsiMeeting.UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Returns -1 when mFocusRtcView is null or has never been bound.
     */
    protected long getFocusRtcViewBindUserId() {
        Long bindUserId = mRtcViewBindMap.get(mFocusRtcView);
        long userId = bindUserId != null ? bindUserId : -1L;
        return userId;
    }

    protected int getLayoutResource() {
        return R.layout.meet_galleryvideo_member;
    }

    /**
     * Subclasses can override getLayoutResource, so any view id it needs may be absent from a
     * subclass layout. findViewById then returns null, which is why showNoUserLayout and
     * hideNoUserLayout check mNoUserLayout.
     */
    protected void initView(Context context, AttributeSet attrs) {

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GalleryMemberView);
        int type = array.getInt(R.styleable.GalleryMemberView_scale_type, 0);
        // An attribute value of 0, or no attribute at all, gives SCALE_ASPECT_ADJUST. Any other
        // value gives SCALE_ASPECT_FIT.
        mScaleType = (type == 0 ? MediaType.ScalingType.SCALE_ASPECT_ADJUST : MediaType.ScalingType.SCALE_ASPECT_FIT);
        array.recycle();

        // The layout is inflated into this view itself, so the findViewById calls below look up
        // its own children.
        inflate(getContext(), getLayoutResource(), this);

        tvNameBg = findViewById(R.id.tv_name_bg);
        tvHostTag = findViewById(R.id.tv_host_tag);
        ivApply = findViewById(R.id.iv_apply);
        tvName = findViewById(R.id.tv_name);
        fmRtc = findViewById(R.id.fm_rtc);
        mShareScreenPauseLayout = findViewById(R.id.ll_share_screen_pause);
        mNoUserLayout = findViewById(R.id.ll_no_user);
        mShareScreenPauseTextView = findViewById(R.id.tv_share_screen_pause);
        ivAudio = findViewById(R.id.iv_audio);
        mSignalQuality = findViewById(R.id.iv_signal);
        mFocusView = findViewById(R.id.audio_focus);
        mMore = findViewById(R.id.iv_more);
        mSmallMore = findViewById(R.id.iv_small_more);
        mFocusIcon = findViewById(R.id.iv_focus);
        mBtm = findViewById((R.id.re_btm));
        mRoot = findViewById(R.id.root);
        initListener();

        // Created last. dispatchTouchEvent feeds it every event, so this must happen before the
        // view can receive touches.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetectorListener());

    }

    /**
     * Only double taps are handled. Every other gesture keeps the SimpleOnGestureListener default
     * of false.
     */
    class GestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
        public GestureDetectorListener() {

        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 屏蔽上层的滑动
            getParent().requestDisallowInterceptTouchEvent(true);
            LogUtils.debugInfo("gallery memberview 双击了");
            // Posts the tile's user id under the "meet" tag. The id is 0 if no user is set.
            EventBusManager.getInstance().post(new ResultCodeEvent2(getUserId()), "meet");
            return true;
        }
    }


    /**
     * The gesture detector sees every event before child views do, whatever the children later
     * consume.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //自己的touch 事件处理
        mGestureDetector.onTouchEvent(ev);

        // An exception from normal dispatch is caught and printed, and the event is then reported
        // as not handled by returning false.
        try { // 防止多点触控
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * Forwards touches only to the scale detector it was given. A null detector makes every touch
     * unhandled.
     */
    protected static class ThisOnTouchListener implements OnTouchListener {
        private final ScaleGestureDetector gestureDetector;

        public ThisOnTouchListener(ScaleGestureDetector gestureDetector) {
            this.gestureDetector = gestureDetector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (gestureDetector != null) {
                return gestureDetector.onTouchEvent(event);
            }
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passes 0 as the user id when unbinding ivAudio. After that, any pending show is
        // cancelled and the name lookup is disposed and cleared.
        VolumeLevelManager.getInstance().unbindView(0, ivAudio);
        removeDelayShowRtcView();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            AppLogger.info(TAG, "onDetachedFromWindow: dispose");
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public abstract void clearImage();

    public void setData(CtsiMeeting.UserInfo newUserInfo) {
        setData(newUserInfo, true);
    }

    /**
     * @param refreshUI   data和ui分离
     */
    public void setData(CtsiMeeting.UserInfo newUserInfo, boolean refreshUI) {
        // A null user is ignored and keeps the previous one. With refreshUI false, only the stored
        // user changes and the views are left untouched.
        if (newUserInfo == null) return;
        AppLogger.info(TAG, "setData:oldUserInfo=" + (userInfo == null ? "null" : userInfo.userId) + " newUserInfo=" + newUserInfo.userId + " " + this);
        userInfo = newUserInfo;
        if (refreshUI) {
            updateUIState(newUserInfo);
        }
    }


    protected void updateUIState(CtsiMeeting.UserInfo userInfo) {
        // The focus icon shows only when a meeting attribute exists and its focus id equals this
        // user's id.
        showOrHideFocusIcon(MeetingManager.getInstance().getMeetingAttribute() == null ? false : userInfo.userId == MeetingManager.getInstance().getMeetingAttribute().getFocusId());
        updateName();
        updateHostTag();
        updateHandFlag();
        updateAudioButton();
        updateMoreButton();
        updateSignalFlag();
    }


    /**
     * 如果最小化，不显示举手
     */
    public void updateHandFlag() {
        // All three conditions must hold: the tile is not small, this user's hand is raised, and
        // the local user is host.
        ivApply.setVisibility(!isSmall && MeetingManager.getInstance().isHandRaised(userInfo.userId) && MeetingManager.getInstance().isHost() ? VISIBLE : GONE);
    }

    public void addAudio() {
        if (userInfo != null) {
            VolumeLevelManager.getInstance().bindView(userInfo.userId, ivAudio);
        }
    }

    public void removeAudio() {
        if (userInfo != null) {
            VolumeLevelManager.getInstance().unbindView(userInfo.userId, ivAudio);
        }
    }

    public void updateAudioLevel(int audioLevel) {
        // Maps the level linearly onto image levels 3000 to 9000. The multiplication happens
        // before the integer division. For example, 50 gives 3000 + 50 * 6000 / 100 = 6000, and 1
        // gives 3060.
        ivAudio.setImageLevel(3000 + audioLevel * (9000 - 3000) / 100);
    }

    public void updateHostTag() {
        // Shows the tag only for the meeting's host on a full-size tile. Otherwise it hides the
        // tag, unless showSpeakerTag has taken it over.
        if (MeetingManager.getInstance().getHostId() == userInfo.userId && !isSmall) {
            tvHostTag.setVisibility(VISIBLE);
        } else {
            if (showTag)
                return;
            tvHostTag.setVisibility(GONE);
        }
    }

    public void updateAudioButton() {
        try {
            // Returns quietly when no meeting exists. Any exception below is caught and logged, so
            // a bad lookup leaves the icon unchanged.
            if (MeetingManager.getInstance().getMeeting() == null) return;
            if (userInfo != null) {
                // Reads fresh state from MeetingManager rather than the cached userInfo, which may
                // be older.
                CtsiMeeting.UserInfo newData = MeetingManager.getInstance().getUserInfo(userInfo.userId);
                CtsiConstants.MediaState audioState = newData.audioState;
                // Mute and Stop both count as silent. The mic-off icon is set, volume binding
                // stops, and the speaking focus view is hidden. Any other state binds ivAudio to
                // volume updates.
                if (audioState == CtsiConstants.MediaState.Mute || audioState == CtsiConstants.MediaState.Stop) {
                    ivAudio.setImageResource(R.mipmap.meet_gallery_mic_off);
                    removeAudio();
                    setFocusViewEnable(false);
                } else {
                    ivAudio.setImageResource(R.drawable.meet_gallery_mic);
                    addAudio();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo(e.getMessage());
        }
    }

    /**
     * 当视频关闭后或静音则 信号显示也要隐藏不显示
     */
    private void updateSignalFlag() {
        if (userInfo == null) return;
        CtsiConstants.MediaState videoState = userInfo.videoState;
        // Only hides the icon, using the cached userInfo. Showing it again is left to
        // setSignalQuality.
        if (videoState == CtsiConstants.MediaState.Mute || videoState == CtsiConstants.MediaState.Stop) {
            mSignalQuality.setVisibility(GONE);
        }
    }


    public void updateShareButton(CtsiConstants.MediaState shareState) {
    }

    /**
     * SIP 网关成员且本端不是主持人时，隐藏“更多”按钮
     */
    public void updateMoreButton() {

        if (userInfo == null) return;

        // Here enable being true means hide. That happens for a SIP-gateway member when the local
        // user is not host. If the member or its platform is unknown, both buttons keep their
        // current visibility.
        boolean enable;
        CtsiMember userData = MeetingManager.getInstance().getMeeting().getMember(userInfo.userId);
        if (userData != null && userData.platform != null) {
            enable = ParticipantsMemberInfo.MemberPlatform.SIP_GATEWAY.platform.equals(userData.platform) && !MeetingManager.getInstance().isHost();
            // A small tile always hides mMore and uses mSmallMore. A full tile does the opposite.
            if (isSmall) {
                mMore.setVisibility(GONE);
                mSmallMore.setVisibility(enable ? GONE : VISIBLE);
            } else {
                mMore.setVisibility(enable ? GONE : VISIBLE);
                mSmallMore.setVisibility(GONE);
            }

        }
    }

    public void updateName() {
        updateNameInfo();
        updateNameVisibility();
    }

    private void updateNameInfo() {
        if (userInfo == null) {
            return;
        }
        // Dropping the previous lookup means only the latest request can set the name, even if an
        // older one finishes later.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            AppLogger.info(TAG, "updateNameInfo: dispose");
            mDisposable.dispose();
        }
        // The member lookup runs inside the observable. SchedulerUtils.ioToMain sets the threads
        // for the lookup and for the consumers that set the name text.
        mDisposable = Observable.create((ObservableOnSubscribe<CtsiMember>) emitter -> {
            CtsiMember member = MeetingManager.getInstance().getMeeting().getMember(userInfo.userId);
            emitter.onNext(member);
            emitter.onComplete();
        }).compose(SchedulerUtils.ioToMain())
                .subscribe(ctsiMember -> {
                    // Both name views take the member's name when it is found. Otherwise the
                    // cached userName is used.
                    if (null != ctsiMember) {
                        AppLogger.info(TAG, "updateNameInfo: null != member setName");
                        tvName.setText(ctsiMember.name);
                        tvNameBg.setText(ctsiMember.name);
                    } else {
                        AppLogger.info(TAG, "updateNameInfo: null == member setName");
                        tvName.setText(userInfo.userName);
                        tvNameBg.setText(userInfo.userName);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, both name views fall back to the cached userName as well,
                        // unless userInfo has been cleared by then.
                        AppLogger.info(TAG, "updateNameInfo error:" + throwable.getMessage());
                        if (null != userInfo) {
                            AppLogger.info(TAG, "updateNameInfo onError: setName setUserInfo:" + userInfo);
                            tvName.setText(userInfo.userName);
                            tvNameBg.setText(userInfo.userName);
                        }
                    }
                });
    }

    private void updateNameVisibility() {
        if (userInfo == null) {
            return;
        }
        CtsiConstants.MediaState videoState = userInfo.videoState;
        // With video started or unmuted, the name view is shown and tvNameBg is left as it is.
        // With any other video state, the name moves to tvNameBg.
        if (videoState == CtsiConstants.MediaState.Start || videoState == CtsiConstants.MediaState.Unmute) {
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
            tvNameBg.setVisibility(View.VISIBLE);
        }
    }


    //被聚焦的人是否是本人
    public void showOrHideFocusIcon(boolean isFocus) {
        mFocusIcon.setVisibility(isFocus ? VISIBLE : GONE);
    }

    public void setFocusViewEnable(boolean enable) {
        // Looks the user up again by getUserId, which is 0 when unset. The view is shown only when
        // enable is true, the user is known, and their audio is neither Mute nor Stop.
        CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(getUserId());
        mFocusView.setVisibility((enable && userInfo != null
                && userInfo.audioState != CtsiConstants.MediaState.Mute
                && userInfo.audioState != CtsiConstants.MediaState.Stop) ? VISIBLE : GONE);
    }

    public void setFocusViewForceEnable(boolean enable) {
        // Skips the audio-state check that setFocusViewEnable applies.
        mFocusView.setVisibility(enable ? VISIBLE : GONE);
    }


    /**
     * 设置是否需要显示到SurfaceView上层
     */
    public void setShowOverlay(boolean showOverlay) {
        // Has no effect until getRtcView has created a renderer, and none after removeAllRtcView
        // or removeAndUnbindAllRtcView has cleared it.
        if (mFocusRtcView != null) {
            AppLogger.info(TAG, "setShowOverlay setZOrderMediaOverlay=" + showOverlay + " " + this);
            mFocusRtcView.setZOrderMediaOverlay(showOverlay);
        }
    }

    protected void setLocalMirror(RtcViewRenderer renderer) {
        MeetingAttribute attribute = MeetingManager.getInstance().getMeetingAttribute();
        // Mirrors only when a meeting attribute exists, mirroring is on, and the front camera is
        // in use. In every other case mirroring is turned off.
        renderer.setMirror(attribute != null && attribute.isMirror() && attribute.isFrontCamara());
    }


    public RtcViewRenderer getmFocusRtcView() {
        return mFocusRtcView;
    }

    public void releaseRtcViewGLResource() {
        int size = fmRtc.getChildCount();
        if (size > 0) {
            // Releases each surface but leaves it in fmRtc and in mRtcViewBindMap.
            List<RtcViewSurface> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                View child = fmRtc.getChildAt(i);
                if (child instanceof RtcViewSurface) {
                    list.add((RtcViewSurface) child);
                }
            }
            for (RtcViewSurface rtcViewSurface : list) {
                rtcViewSurface.release();
            }
        }
    }

    public void showShareScreenPauseLayout() {
        mShareScreenPauseLayout.setVisibility(VISIBLE);
        mShareScreenPauseTextView.setText(ArmsUtils.getString(getContext(), R.string.meet_share_screen_pause));
    }

    public void hideShareScreenPauseLayout() {
        mShareScreenPauseLayout.setVisibility(View.GONE);
    }

    public void showNoUserLayout() {
        if (mNoUserLayout != null) {
            // The placeholder also disables mMore. hideNoUserLayout enables it again.
            mMore.setEnabled(false);
            mNoUserLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideNoUserLayout() {
        if (mNoUserLayout != null) {
            mMore.setEnabled(true);
            mNoUserLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the host tag's background and text with the speaker label, and sets showTag so that
     * updateHostTag no longer hides it.
     */
    public void showSpeakerTag() {
        tvHostTag.setVisibility(VISIBLE);
        tvHostTag.setBackgroundResource(R.drawable.meet_speaker_bg);
        tvHostTag.setText(ArmsUtils.getString(getContext(), R.string.meet_plist_member_speaker));
        showTag = true;
    }

    /**
     * Switches the tile to its compact form: a 1dp inner padding and bottom margins, 10dp
     * background name text, and the small more button. The video container's height becomes
     * wrap_content.
     */
    public void showSmallView() {
        tvHostTag.setVisibility(GONE);
        tvName.setVisibility(VISIBLE);
        mMore.setVisibility(GONE);
        mSmallMore.setVisibility(VISIBLE);
        mRoot.setBackgroundResource(R.drawable.meet_member_small_bg);
        tvNameBg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        int px = ArmsUtils.dip2px(getContext(), 1);
        fmRtc.setPadding(px, px, px, px);
        ViewGroup.LayoutParams layoutParams = fmRtc.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        fmRtc.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams btmLayoutParams = (MarginLayoutParams) mBtm.getLayoutParams();
        btmLayoutParams.setMargins(ArmsUtils.dip2px(getContext(), 1), btmLayoutParams.topMargin, ArmsUtils.dip2px(getContext(), 1), ArmsUtils.dip2px(getContext(), 1));
        mBtm.setLayoutParams(btmLayoutParams);
        mBtm.setBackgroundResource(R.drawable.meet_member_name_bg);
        // Set last. Later calls to updateHandFlag, updateHostTag and updateMoreButton then apply
        // the small-tile rules.
        isSmall = true;
    }

    /**
     * False when no renderer exists, as well as when it exists but is hidden.
     */
    public boolean isFocusRtcViewVisibility() {
        return mFocusRtcView != null && mFocusRtcView.getView() != null
                && mFocusRtcView.getView().getVisibility() == View.VISIBLE;
    }

    public void delayShowRtcView() {
        // The default delay is 200 ms. The first-frame callback instead calls delayShowRtcView(0).
        delayShowRtcView(200);
        AppLogger.info(TAG, "delayShowRtcView 第一帧回调触发,userId=" + getUserId());
    }

    public void delayShowRtcView(long delayTime) {
        ThreadUtils2.postDelayed(mDelayShowRunnable, delayTime);
    }

    /**
     * A single shared instance, so removeDelayShowRtcView can cancel whatever is still queued.
     */
    protected final Runnable mDelayShowRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.info(TAG, "delayShowRtcView onComplete mFocusRtcView=" + mFocusRtcView + " " + GalleryMemberView.this);
            // The check is made when the runnable runs, not when it is posted. A renderer that was
            // removed, or video that stopped during the delay, keeps the view hidden.
            if (mFocusRtcView != null && ((getUserInfo().videoState == CtsiConstants.MediaState.Start
                    || getUserInfo().videoState == CtsiConstants.MediaState.Unmute))) {
                AppLogger.info(TAG, "delayShowRtcView setVisibility(VISIBLE), userId=" + getUserId() + " " + GalleryMemberView.this);
                mFocusRtcView.getView().setVisibility(VISIBLE);
            }
        }
    };

    public void removeDelayShowRtcView() {        //同步移除队列
        // Removes every queued post of mDelayShowRunnable. A show that is already running is not
        // affected.
        ThreadUtils2.getHandler().removeCallbacks(mDelayShowRunnable);
    }

    /**
     * Unbinds and removes all surfaces, stops volume updates for this user, and cancels any
     * pending show. The stored userInfo is kept.
     */
    public void destroy() {
        AppLogger.info(TAG, "destroy removeAllOldRtcView " + this);
        removeAndUnbindAllRtcView();
        if (userInfo != null) {
            VolumeLevelManager.getInstance().unbindView(userInfo.userId, ivAudio);
        }
        removeDelayShowRtcView();
    }

    /**
     * 移除所有rtcview 并解绑定视频
     */
    protected void removeAndUnbindAllRtcView() {
        // Only surfaces recorded in mRtcViewBindMap are unbound with the meeting. Every surface is
        // still hidden, released and removed from fmRtc.
        List<RtcViewSurface> oldRtcList = getRtcViewList();
        for (RtcViewSurface rtcView : oldRtcList) {
            Long bindUserId = mRtcViewBindMap.get(rtcView);
            if (bindUserId != null) {
                long userId = bindUserId;
                AppLogger.info(TAG, "removeAndUnbindAllRtcView unbindRenderInternal userId=" + userId + " rtcView=" + rtcView + " " + this);
                // No streams are passed, so a remote user's stream is resolved from the meeting's
                // stream list.
                unbindRenderOnlyInternal(userId, rtcView);
            }
            rtcView.setVisibility(View.GONE);
            rtcView.release();
            fmRtc.removeView(rtcView);
        }
        mFocusRtcView = null;
    }


    /**
     * Unlike removeAndUnbindAllRtcView, this neither unbinds with the meeting nor changes
     * mRtcViewBindMap. Entries for the removed surfaces stay in the map.
     */
    protected void removeAllRtcView() {
        AppLogger.info(TAG, "removeAllRtcView userId=" + getUserId() + "  " + this);
        List<RtcViewSurface> oldRtcList = getRtcViewList();
        for (RtcViewSurface rtcView : oldRtcList) {
            rtcView.setVisibility(View.GONE);
            rtcView.release();
            fmRtc.removeView(rtcView);
        }
        mFocusRtcView = null;
    }


    /**
     * 获取或者创建一个供绑定,提供给绑定渲染，和解绑定。
     * 1. 如果容器中还没有，则创建
     */

    protected RtcViewRenderer getRtcView(boolean setVisibleUntilFirstFrame) {
        return getRtcView(setVisibleUntilFirstFrame, null);
    }

    /**
     * Creates a renderer only when fmRtc holds no surface. Otherwise it returns mFocusRtcView, and
     * the flag and callback passed this time are ignored.
     */
    protected RtcViewRenderer getRtcView(boolean setVisibleUntilFirstFrame, RtcViewRenderCallback rtcViewRenderCallback) {
        if (!hasRtcViewInContainer()) {
            return createRtcView(setVisibleUntilFirstFrame, rtcViewRenderCallback);
        }
        return mFocusRtcView;
    }


    public void setSignalQuality(long userId, CtsiConstants.QualityRating rating) {
        AppLogger.info(TAG, "setSignalQuality userId:" + userId + " qualityRating=" + rating);
        // For users on stream version 40, Unavailable becomes Excellent. showSignalQuality then
        // hides the icon instead of showing the no-network image.
        if (isUserStreamVersion40(userId) && rating == CtsiConstants.QualityRating.Unavailable) {
            AppLogger.info(TAG, "setSignalQuality userId:" + userId + " isUserStreamVersion40 = true, force set Excellent");
            rating = CtsiConstants.QualityRating.Excellent;
        }
        showSignalQuality(mSignalQuality, rating);
    }

    /** The network-quality icon for rating (also the meeting toolbar's own). */
    public static void showSignalQuality(ImageView mSignalQuality, CtsiConstants.QualityRating rating) {
        // 信号好时隐藏图标，其余情况显示
        int visibility = VISIBLE;
        // Unavailable, Bad, VeryBad and Poor each set an icon and keep it visible. Good and
        // Excellent set an icon but hide it.
        if (rating == CtsiConstants.QualityRating.Unavailable) {
            mSignalQuality.setImageResource(R.mipmap.meet_net_no);
        } else if (rating == CtsiConstants.QualityRating.Bad || rating == CtsiConstants.QualityRating.VeryBad) {
            mSignalQuality.setImageResource(R.mipmap.meet_net_verybad);
        } else if (rating == CtsiConstants.QualityRating.Poor) {
            mSignalQuality.setImageResource(R.mipmap.meet_net_poor);
        } else if (rating == CtsiConstants.QualityRating.Good) {
            mSignalQuality.setImageResource(R.mipmap.meet_net_good);
            visibility = GONE;
        } else if (rating == CtsiConstants.QualityRating.Excellent) {
            mSignalQuality.setImageResource(R.mipmap.meet_net_full);
            visibility = GONE;
        } else {
            // Any other rating, null included, leaves both the image and the visibility unchanged.
            return; //invalid
        }
        mSignalQuality.setVisibility(visibility);
    }

    /**
     * The flag and callback are captured for the life of this renderer. Each renderer that is
     * created keeps the values it was created with.
     */
    private RtcViewRenderer createRemoteRtcView(boolean setVisibleUntilFirstFrame, RtcViewRenderCallback rtcViewRenderCallback) {
        return MeetingManager.getInstance().getMeeting().createRtcViewRenderer(getContext(), mScaleType, new RendererEvents() {
            @Override
            public void onFirstFrameRendered(RtcViewSurface rtcViewSurface) {
                AppLogger.info(TAG, "第一帧渲染了 " + "首帧回调 createRemoteRtcView onFirstFrameRendered:"
                        + "setVisibleUntilFirstFrame=" + setVisibleUntilFirstFrame + "  userInfo="
                        + (userInfo == null ? "null" : userInfo) + " mFocusRtcView="
                        + mFocusRtcView + "  " + GalleryMemberView.this);
                // When the flag is set, the first frame queues an immediate show. The show still
                // goes through the video-state check in mDelayShowRunnable.
                if (setVisibleUntilFirstFrame) {
                    delayShowRtcView(0);
                }
                // The callback is posted through ThreadUtils2 rather than called inside the
                // renderer event, and it runs only when one was supplied to getRtcView.
                ThreadUtils2.post(() -> {
                    if (rtcViewRenderCallback != null) {
                        rtcViewRenderCallback.onFirstFrameReceived();
                    }
                });


            }

            @Override
            public void onFrameResolutionChanged(RtcViewSurface rtcViewSurface, int width, int height, int rotation) {
                AppLogger.info(TAG, "createRemoteRtcView onFrameResolutionChanged:" + width + " " + height + " " + rotation + " " + GalleryMemberView.this);
            }
        });
    }

    /**
     * Passed to getRtcView and invoked after each renderer's first rendered frame.
     */
    public interface RtcViewRenderCallback {
        void onFirstFrameReceived();
    }
}
