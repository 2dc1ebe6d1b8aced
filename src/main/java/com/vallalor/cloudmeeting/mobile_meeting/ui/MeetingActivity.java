/*
 * Runs the in-meeting screen: a two-page pager (a picture-in-picture page at index 0 and a gallery
 * page at index 1), a toolbar view, a chat list and a bound foreground service that plays sounds.
 * Most behaviour comes from main-thread event-bus subscribers, which switch currentVideoMode, turn
 * pager swiping on or off through canScroll, and queue host-request dialogs or show toasts. A
 * one-second CountDownTimer advances the cached server time, shows elapsed and remaining time,
 * triggers the extend-time prompt and drains queued join/leave messages. Injection must fill the
 * pager, fragment list and view controller before initData builds the pager. Teardown goes through
 * release, which the isReleasing flag keeps to a single run whether it starts from an error path,
 * a closed meeting or onDestroy.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.meeting.mvp.LayoutContract;
import app.meeting.property.MeetingPropertyStore;
import app.meeting.session.MeetingManager;
import app.meeting.status.MeetingPageStatus;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.base.api.document.DocQueryList;
import com.vallalor.cloudmeeting.base.api.document.RemoveDocumentResult;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepJoinMeeting;
import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.dialog.DialogManager;
import com.vallalor.cloudmeeting.base.event.StateMessageEvent;
import com.vallalor.cloudmeeting.base.networkproxy.NetworkProxyState;
import com.vallalor.cloudmeeting.base.notification.NotificationHelper;
import com.vallalor.cloudmeeting.base.receiver.BluetoothStateHelper;
import com.vallalor.cloudmeeting.base.receiver.NetStateReceiver;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.base.utils.DebouncedClickListener2;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.OverlayPermissionUtil;
import com.vallalor.cloudmeeting.base.utils.StringUtil;
import com.vallalor.cloudmeeting.base.utils.TimeFormatUtils;
import com.vallalor.cloudmeeting.meet.app.SoundResources;
import com.vallalor.cloudmeeting.meet.chat.MessageUpdateListener;
import com.vallalor.cloudmeeting.meet.event.AppBackGroundMessage;
import com.vallalor.cloudmeeting.meet.event.VideoStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.WhiteboardEnum;
import com.vallalor.cloudmeeting.meet.event.UserActionsEvent;
import com.vallalor.cloudmeeting.meet.event.ResultMessageEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventC;
import com.vallalor.cloudmeeting.meet.event.ToolClickEvent;
import com.vallalor.cloudmeeting.meet.event.IntCountEvent;
import com.vallalor.cloudmeeting.meet.event.AudioDeviceEvent;
import com.vallalor.cloudmeeting.meet.event.MemberChangeEvent;
import com.vallalor.cloudmeeting.meet.event.LongFlagEvent;
import com.vallalor.cloudmeeting.meet.event.IntPayloadEvent;
import com.vallalor.cloudmeeting.meet.event.MediaStateEvent;
import com.vallalor.cloudmeeting.meet.event.MemberFlagsEvent;
import com.vallalor.cloudmeeting.meet.event.MediaServerStateEvent;
import com.vallalor.cloudmeeting.meet.event.UserInfoChangeEvent;
import com.vallalor.cloudmeeting.meet.event.MemberToggleEvent;
import com.vallalor.cloudmeeting.meet.event.RecordCommandEvent;
import com.vallalor.cloudmeeting.meet.event.WaitingMemberChangeEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventJ;
import com.vallalor.cloudmeeting.meet.event.RecordStatusEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventK;
import com.vallalor.cloudmeeting.meet.event.StateResultEvent;
import com.vallalor.cloudmeeting.meet.event.RefreshSettingEvent;
import com.vallalor.cloudmeeting.meet.event.StringPairEvent;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventL;
import com.vallalor.cloudmeeting.meet.event.EmptyMeetEventL1;
import com.vallalor.cloudmeeting.meet.event.TimedFlagEvent;
import com.vallalor.cloudmeeting.meet.event.NameEvent;
import com.vallalor.cloudmeeting.meet.event.RangeEvent;
import com.vallalor.cloudmeeting.meet.event.DocListEvent;
import com.vallalor.cloudmeeting.meet.event.WhiteboardEvent;
import com.vallalor.cloudmeeting.meet.event.MessageEvent;
import com.vallalor.cloudmeeting.meet.event.TokenEvent;
import com.vallalor.cloudmeeting.meet.event.SwitchEvent2;
import com.vallalor.cloudmeeting.meet.event.ModeEvent;
import com.vallalor.cloudmeeting.meet.event.QueryResultEvent;
import com.vallalor.cloudmeeting.meet.event.CountEvent;
import com.vallalor.cloudmeeting.meet.event.IdNotifyEvent;
import com.vallalor.cloudmeeting.meet.event.RefreshEvent;
import com.vallalor.cloudmeeting.meet.event.ReleaseEvent;
import com.vallalor.cloudmeeting.meet.event.LeaveEvent;
import com.vallalor.cloudmeeting.meet.event.UserStatusEvent;
import com.vallalor.cloudmeeting.meet.event.DurationRangeEvent;
import com.vallalor.cloudmeeting.meet.event.VisibilityEvent;
import com.vallalor.cloudmeeting.meet.manager.GalleryMemberManager;
import com.vallalor.cloudmeeting.meet.manager.LayoutModelEnum;
import com.vallalor.cloudmeeting.meet.manager.MeetingViewController;
import com.vallalor.cloudmeeting.meet.manager.VolumeLevelManager;
import com.vallalor.cloudmeeting.meet.meetinterface.PIPVideoMode;
import com.vallalor.cloudmeeting.meet.meetinterface.ToolClickType;
import com.vallalor.cloudmeeting.meet.message.MessageEnum;
import com.vallalor.cloudmeeting.meet.message.MessageInfo;
import com.vallalor.cloudmeeting.meet.message.MessageListView;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingPresenter;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.meet.service.MeetingForegroundService;
import com.vallalor.cloudmeeting.meet.ui.GalleryVideoFragment;
import com.vallalor.cloudmeeting.meet.ui.MeetingBaseActivity;
import com.vallalor.cloudmeeting.meet.ui.MeetingControllerView;
import com.vallalor.cloudmeeting.meet.ui.ShareFloatWindow;
import com.vallalor.cloudmeeting.meet.ui.WhiteboardActivity;
import com.vallalor.cloudmeeting.meet.ui.dialog.DialogQueueManager;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetCommonDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetCommonDialogFrag;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetHostQuitOptionsDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetLeaveDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetRecordStatusDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetingKnownTipsDialog;
import com.vallalor.cloudmeeting.mobile_meeting.adapter.MeetFragAdapter;
import com.vallalor.cloudmeeting.mobile_meeting.controller.countdown.MeetCountDownFuncController;
import com.vallalor.cloudmeeting.mobile_meeting.controller.extendTime.MeetExtendTimeController;
import com.vallalor.cloudmeeting.mobile_meeting.di.componet.DaggerMeetingComponent;
import com.vallalor.cloudmeeting.mobile_meeting.di.componet.MeetingComponent;
import com.vallalor.cloudmeeting.mobile_meeting.di.componet.PIPVideoComponent;
import com.vallalor.cloudmeeting.mobile_meeting.manager.MobileMeetingState;
import com.vallalor.cloudmeeting.mobile_meeting.ui.toast.MobileToastComponent;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.vallalor.cloudmeeting.service.document.IDocumentOperateCallback;
import com.vallalor.cloudmeeting.service.document.IDocumentService;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.sensor.DisplaySensorManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import app.core.util.ToastUtils2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.ydl.android.GsonUtil;

/**
 * The activity is also the MVP view for MeetingPresenter and a network-state listener. It
 * registers with the network receiver in initData and removes itself in release, so onNetConnected
 * and onNetDisConnect stop arriving after teardown.
 */
public class MeetingActivity extends MeetingBaseActivity<MeetingPresenter> implements LayoutContract.View2, NetStateReceiver.NetStateListener {

    private final static String LOG_TAG = "MeetingActivity";
    /**
     * The only meeting-clock timer. startCountDown cancels any previous instance before it creates
     * a new one, so restarts never leave two timers running. release cancels it and sets the field
     * to null, and onTick checks the field before it does any work.
     */
    CountDownTimer countDownTimer;
    /**
     * The server time captured when the meeting reaches Open. The elapsed time shown on each tick
     * is the advanced server stamp minus this value. For example, an entry stamp of 1,000,000 and
     * a stamp of 1,065,000 after 65 ticks shows 65,000 ms.
     */
    private long mEnterMeetingTimestamp;

    /**
     * The loading overlay. It is hidden 200 ms after the Open state, together with the first show
     * of the controller view.
     */
    @BindView(R2.id.mc_skeleton_loading_fm_loading)
    FrameLayout fmLoading;
    @BindView(R2.id.mc_mc_meeting_view)
    MeetingControllerView meetingControllerView;
    @BindView(R2.id.mc_message_list_view)
    MessageListView messageListView;
    @BindView(R2.id.page_index)
    TextView mPageIndex;

    /**
     * The injected page list. initViewPager appends the PIP fragment and then the gallery
     * fragment, so position 0 is always PIP and position 1 is the gallery, and onPageSelected
     * relies on that order. release clears the list and sets it to null.
     */
    @Inject
    List<Fragment> mFragmentList;
    /**
     * Controls stream subscription for the PIP layout. onPageSelected subscribes all streams when
     * the PIP page is chosen and unsubscribes all when the gallery is chosen. release calls its
     * onDestroy.
     */
    @Inject
    MeetingViewController iCentralizedControl;
    /**
     * The injected pager. initViewPager moves it into the controller view's container, and every
     * mode handler jumps it back to page 0 without animation.
     */
    @Inject
    public ViewPager2 viewPager2;

    /**
     * Created here rather than injected. setupActivityComponent injects it explicitly through the
     * PIP sub-component before initViewPager adds it to the page list.
     */
    PIPVideoFragment pipVideoFragment = new PIPVideoFragment();
    @Inject
    GalleryVideoFragment galleryVideoFragment;

    private DisplaySensorManager mDisplaySensorManager;
    /**
     * Set when the foreground service binds. playMediaMusic does nothing while it is still null.
     */
    private MeetingForegroundService.MeetingBinder meetingServiceBinder;
    private MeetingServiceConnection meetingServiceConnection;

    // 首次选中
    private boolean isFirstSelect = true;
    /**
     * The current layout mode. canScroll reads it to block swiping in focus and speaker modes, and
     * onPageSelected uses it to pass false to subscribeAll in share mode. When a mode ends,
     * handlers recompute it from the meeting attribute through getCurrentVideoMode.
     */
    private PIPVideoMode currentVideoMode = PIPVideoMode.NORMAL_STREAM;
    private boolean isShareScreenDuringScale = false; // 是否正进行尺寸调整
    private boolean isWhiteBoardDuringScale = false;
    private boolean isCameraOpenBeforeMediaServerReconnecting = false; // media server 重连前相机是否开启，重连后做相应处理
    private boolean isCameraOpenBeforeAppToBackGround = false;  // 切入后台前相机是否开启，恢复采集用
    private boolean isDuringAppBackground = false;  // 正在后台

    /**
     * The times of the last join and last leave notices. memberChangeEvent uses them to drop a
     * second notice of the same kind that arrives within 1000 ms.
     */
    private long lastJoinTime;
    private long lastLeaveTime;

    @Inject
    RxErrorHandler mErrorHandler;

    //悬浮窗
    private ShareFloatWindow mFloatShareWindow;

    /**
     * The remaining-time window for the countdown and extend prompts: 5 × 60 × 1000 = 300,000 ms.
     */
    private static final int MEETING_END_THRESHOLD_TIME = 5 * 60 * 1000;

    /**
     * Callbacks from the extend-time controller. They show the countdown text, ask the presenter
     * to refresh, or restart the local countdown after the end time changes. release sets this
     * field to null after it calls release on the controller.
     */
    private MeetExtendTimeController mMeetExtendTimeController = new MeetExtendTimeController(this, new MeetExtendTimeController.Callback() {
        @Override
        public void displayCountDownMessage() {
            showCountDownMessage();
        }

        @Override
        public void refreshMeetingInfo() {
            if (null != mPresenter) {
                // The presenter is called with both flags set to true. The null check covers a
                // presenter that was never attached.
                mPresenter.onAudioVideoToggled(true, true);
            }
        }

        @Override
        public void resetCountDownTimer() {
            AppLogger.info(TAG, "resetCountDownTimer");
            // The countdown container is hidden first. startCountDown then builds a fresh timer
            // from the end time now stored in the meeting attribute.
            meetingControllerView.setCountDownContainerVisible(false);
            startCountDown();
        }
    });


    /**
     * Callbacks from the countdown-function controller. Each one checks the controller view for
     * null before it updates the countdown-function area.
     */
    private MeetCountDownFuncController mMeetCountDownFuncController = new MeetCountDownFuncController(this, new MeetCountDownFuncController.OnCountDownListener() {

        @Override
        public void countDownTick(long millisUntilFinished) {
            if (null != meetingControllerView) {
                // The raw milliseconds and their formatted text are both passed, so the view gets
                // the number as well as the label.
                meetingControllerView.setCountDownFuncMsg(millisUntilFinished, TimeFormatUtils.formatCountDown(millisUntilFinished));
            }
        }

        @Override
        public void countDownEnd() {
            if (null != meetingControllerView) {
                meetingControllerView.delayHideCountDownFuncContainer();
            }
        }

        @Override
        public void countDownClean() {
            if (null != meetingControllerView) {
                meetingControllerView.setCountDownFuncContainerVisible(false);
            }
        }
    });

    private IDocumentService iDocumentService; // 文档模块

    /**
     * Supplies the layout resource that the base activity inflates before the views are bound.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.meet_meeting_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // meetingParams (the route's extra) into meetingJson, through MeetingActivity$$ARouter$$Autowired
        ARouter.getInstance().inject(this);
        // Keeps the screen on for the whole meeting page.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(meetingControllerView.mTopBar)
                .init();
        // Sets the page-level mute status on entry. onDestroy sets it back to false.
        MeetingPageStatus.getInstance().setMute(true);
        // Uses the injected fragment list and pager, so injection must already have run.
        initViewPager();
        // The message list observes this activity's lifecycle.
        getLifecycle().addObserver(messageListView);
        // Initialises the shared dialog queue with this activity. The host-request, close-share
        // and host-change dialogs are all added through this queue rather than shown directly.
        DialogQueueManager.getInstance().init(this);
        // Both registrations are undone in release.
        NetStateReceiver.addListener(this);
        BluetoothStateHelper.register(this);
        initMessageListener();
        // Starts and binds the service whose binder plays the join and leave sounds.
        initMeetingService();
        MeetingManager.getInstance().setToastDisplay(new MobileToastComponent());
        if (null != mPresenter) {
            LogUtils.debugInfo("meetingJson", meetingJson);
            // Hands the route's meeting JSON to the presenter. The null check skips this when no
            // presenter was injected.
            mPresenter.onUserIdSelected(meetingJson);
        }
        initSensorListener();
        initDocumentService();
    }

    private void bindDebugSwitcher() {
    }


    /**
     * Looks up the document service by route path. If nothing is returned, the field stays null,
     * and every document event handler and speed-limit call below skips its work.
     */
    private void initDocumentService() {
        iDocumentService = (IDocumentService) AppUtils.navigateForResult("/document/document_service");
        if (iDocumentService != null) {
            // The callback reports removals and download starts from the in-meeting document
            // screen. onDestroy sets it back to null.
            iDocumentService.setInSideMeetingDocumentOperateCallback(new IDocumentOperateCallback() {
                @Override
                public void onDocumentRemove(long appId, List<String> successCodes) {
                    // Removed codes are serialised to a JSON list and passed to
                    // MeetingManager.removeDocument.
                    String json = GsonUtils.toJsonList(successCodes);
                    MeetingManager.getInstance().removeDocument(json);
                }

                @Override
                public void onDocumentStartDownload(String code) {
                    // A single document that starts downloading gets its own speed limit, without
                    // the other downloads being resubmitted.
                    startDocumentSingleDownloadSpeedLimit(code);
                }
            });
        }
    }

    /**
     * The service is started as a foreground service only when notifications are enabled.
     * Otherwise it is started as a plain service. In both cases it is bound afterwards. onDestroy
     * stops and unbinds it.
     */
    private void initMeetingService() {
        if (NotificationHelper.getInstance().areNotificationsEnabled()) {
            startForegroundService(new Intent(this, MeetingForegroundService.class));
        } else {
            startService(new Intent(this, MeetingForegroundService.class));
        }
        meetingServiceConnection = new MeetingServiceConnection();
        Intent intent = new Intent(this, MeetingForegroundService.class);
        // BIND_AUTO_CREATE creates the service if the start call has not done so yet. The binder
        // arrives later in onServiceConnected.
        bindService(intent, meetingServiceConnection, BIND_AUTO_CREATE);
    }

    private void initMessageListener() {
        // The chat callback posts to the UI thread before it touches the message list. The list
        // gets a generic NEW_MESSAGE entry rather than the message content.
        MeetingManager.getInstance().addChatFilter(new MessageUpdateListener() {
            @Override
            public void newMessageUpdate() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != messageListView) {
                            messageListView.onMessageReceived(new MessageInfo(MessageEnum.NEW_MESSAGE));
                        }
                    }
                });
            }
        });
    }

    /**
     * Each orientation change is applied only while the system auto-rotate setting equals 1. A
     * missing setting counts as off. Rotations map as 0 → portrait, 90 → landscape, 180 → reverse
     * landscape and 270 → reverse portrait. Any other value requests nothing but still reaches the
     * view update and refreshEffects.
     */
    private void initSensorListener() {
        mDisplaySensorManager = new DisplaySensorManager();
        mDisplaySensorManager.addOrientationChangeListener(orientation -> {
            AppLogger.info(TAG, "onOrientationChange:" + orientation);

            boolean isAutoRotaionOpen = false;
            try {
                if (Settings.System.getInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION) == 1) {
                    isAutoRotaionOpen = true;
                } else {
                    isAutoRotaionOpen = false;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                isAutoRotaionOpen = false;
            }
            // With auto-rotate off, the early return also skips the controller view notice and the
            // effect refresh.
            if (!isAutoRotaionOpen) return;

            switch (orientation) {
                case Surface.ROTATION_0:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                default:
                    break;
            }
            meetingControllerView.onConfigurationChanged(orientation);
            // Beauty and effect settings are applied again from the stored config after each
            // rotation.
            refreshEffects();
        });
        // The sensor stays enabled until onDestroy disables and releases it.
        mDisplaySensorManager.enableSensorManager(this);
    }

    /**
     * Builds the two-page pager inside the controller view and routes taps on the pager's inner
     * list to a gesture detector. Swiping starts disabled and is turned on only by later events
     * through canScroll.
     */
    private void initViewPager() {
        mFragmentList.add(pipVideoFragment);
        mFragmentList.add(galleryVideoFragment);
        MeetFragAdapter adapter = new MeetFragAdapter(this, mFragmentList);
        // The default limit lets the pager decide how many off-screen pages it keeps.
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(adapter);
        // Any previous child of the container is removed, so the pager becomes its only content.
        meetingControllerView.mContainer.removeAllViews();
        meetingControllerView.mContainer.addView(viewPager2);
        // The listener only handles single-tap-confirmed, so a tap toggles the toolbar and a
        // double tap does not.
        mGestureDetector = new GestureDetector(this, new GestureDetectorListener());
        // Child 0 of a ViewPager2 is its internal RecyclerView. Touches land there and not on the
        // pager itself, which is why both the over-scroll mode and the touch listener are set on
        // it.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 处理内部RecyclerView触摸事件
        viewPager2.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // After release sets the static detector to null, touches are reported as not
                // handled.
                return (null == mGestureDetector) ? false : mGestureDetector.onTouchEvent(event);
            }
        });
        // 点击切换工具栏显示
        meetingControllerView.setOnClickListener(new DebouncedClickListener2() {
            @Override
            public void onSingleClick(View view) {
                // The current visibility is passed in, so the view flips it: shown becomes hidden
                // and hidden becomes shown.
                meetingControllerView.hideOrShowToolbar(meetingControllerView.isShowing());
            }
        });
        // 默认不允许滑动
        setViewPagerUserInputEnable(false);
        // Registers the page callback after the adapter is set. The callback's first selection is
        // ignored through isFirstSelect.
        setPageChangeEvent();
    }

    /**
     * onSingleTapConfirmed fires only after the double-tap window has passed, so one tap toggles
     * the toolbar once. It returns true to consume the tap.
     */
    class GestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            AppLogger.info("MeetingActivity", "onSingleTapConfirmed");
            meetingControllerView.hideOrShowToolbar(meetingControllerView.isShowing());
            return true;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideOrShowToolbar(LeaveEvent leaveEvent) {
        meetingControllerView.hideOrShowToolbar(meetingControllerView.isShowing());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetBannerChange(ResultMessageEvent resultMessageEvent) {
        if (resultMessageEvent == null) return;
        // Forwards the success flag and message to the scrolling banner.
        meetingControllerView.showMarqueeView(resultMessageEvent.success, resultMessageEvent.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userChangeEvent(UserActionsEvent userActionsEvent) {
        AppLogger.info(TAG, "userChangeEvent");
        // Member changes during release are ignored, because release tears down the views and
        // managers these calls use.
        if (userActionsEvent == null || isReleasing) return;
        // Recomputes swiping and the page label for the new member count, since the number of
        // gallery pages depends on it.
        setViewPagerUserInputEnable(canScroll());
        setPageIndex(0);
        if (null != meetingControllerView) {
            meetingControllerView.refreshToolbar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseVideoEvent(MemberToggleEvent memberToggleEvent) {
        if (memberToggleEvent == null) return;
        // Enabling returns to the PIP page and resets the gallery to its first page. The
        // TimedFlagEvent below is forwarded for both enabling and disabling, with the same member
        // id and flag.
        if (memberToggleEvent.enabled) {
            viewPager2.setCurrentItem(0, false);
            galleryVideoFragment.onCurrentItemChange(0);
        }
        EventBusManager.getInstance().post(new TimedFlagEvent(
                memberToggleEvent.memberId,
                memberToggleEvent.enabled
        ), "meet");
    }

    /**
     * Focus on returns to the PIP page with swiping, the quick mic and the page label all off.
     * Focus off restores them and recomputes the mode and swiping. Each toast is shown only when
     * the focused member is the local user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void focusVideoEvent(MemberFlagsEvent memberFlagsEvent) {
        if (memberFlagsEvent == null) return;
        if (memberFlagsEvent.enabled) {
            currentVideoMode = PIPVideoMode.FOCUS_STREAM;
            setViewPagerUserInputEnable(false);
            viewPager2.setCurrentItem(0, false);
            galleryVideoFragment.onCurrentItemChange(0);
            meetingControllerView.showOrHideQuickMic(false);
            mPageIndex.setVisibility(View.GONE);
            if (memberFlagsEvent.memberId == MeetingManager.getInstance().getUserId()) {
                ToastUtils2.showShort(ArmsUtils.getString(this, R.string.meet_host_set_my_focus));
            }
        } else {
            meetingControllerView.showOrHideQuickMic(true);
            mPageIndex.setVisibility(View.VISIBLE);
            // The mode is recomputed from the meeting attribute, which may still report an active
            // share or speaker.
            currentVideoMode = getCurrentVideoMode();
            setViewPagerUserInputEnable(canScroll());
            if (memberFlagsEvent.memberId == MeetingManager.getInstance().getUserId()
                    && currentVideoMode != PIPVideoMode.SHARE_STREAM) {
                ToastUtils2.showShort(ArmsUtils.getString(this, R.string.meet_host_cancel_mey_focus));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakerModeEvent(UserStatusEvent userStatusEvent) {
        if (userStatusEvent == null) return;
        // online set to true switches to SHARE_STREAM mode with swiping, the quick mic and the
        // page label off. Any other value restores them and recomputes the mode and swiping.
        if (userStatusEvent.online) {
            currentVideoMode = PIPVideoMode.SHARE_STREAM;
            setViewPagerUserInputEnable(false);
            viewPager2.setCurrentItem(0, false);
            galleryVideoFragment.onCurrentItemChange(0);
            meetingControllerView.showOrHideQuickMic(false);
            mPageIndex.setVisibility(View.GONE);
        } else {
            meetingControllerView.showOrHideQuickMic(true);
            mPageIndex.setVisibility(View.VISIBLE);
            currentVideoMode = getCurrentVideoMode();
            setViewPagerUserInputEnable(canScroll());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeVideoEvent(EmptyMeetEventL emptyMeeetEventL) {
        // While the own video is off, the host's close-video request is ignored. Otherwise the camera
        // is switched through a tool click event.
        if (emptyMeeetEventL == null || MeetingManager.getInstance().isMyVideoMuted()) return;
        ToastUtils2.showShort(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), R.string.meet_host_close_my_video));
        // The camera is toggled by posting the same tool-click event the toolbar uses, rather than
        // by stopping video directly.
        EventBusManager.getInstance().post(new ToolClickEvent(ToolClickType.SWITCH_CAMERA), "meet");
    }

    /**
     * Sticky, so a share state posted before this activity registered is still delivered once. The
     * share button is refreshed for every event. The local user's own share returns before any
     * mode change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void userShareEvent(MediaStateEvent mediaStateEvent) {
        if (mediaStateEvent == null) return;
        AppLogger.info(TAG, "userShareEvent: event.mediaState =" + mediaStateEvent.mediaState + " event.userId=" + mediaStateEvent.memberId);
        meetingControllerView.updateShareButton();
        if (mediaStateEvent.memberId == MeetingManager.getInstance().getUserId()) return;
        // Start enters share mode with swiping allowed and jumps to page 0. Stop recomputes the
        // mode and swiping. Any other state only refreshes the button.
        if (mediaStateEvent.mediaState == CtsiConstants.MediaState.Start) {
            currentVideoMode = PIPVideoMode.SHARE_STREAM;
            setViewPagerUserInputEnable(true);// 共享视图允许滑动
            viewPager2.setCurrentItem(0, false);
            galleryVideoFragment.onCurrentItemChange(0);
        } else if (mediaStateEvent.mediaState == CtsiConstants.MediaState.Stop) {
            currentVideoMode = getCurrentVideoMode();
            setViewPagerUserInputEnable(canScroll());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHandEvent(LongFlagEvent longFlagEvent) {
        // Only the host sees the raised-hand marker.
        if (!MeetingManager.getInstance().isHost()) return;
        meetingControllerView.updateHandsUpSpot(longFlagEvent.enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void galleryEvent(ReleaseEvent releaseEvent) {
        // A ReleaseEvent moves the pager back to the PIP page without animation.
        viewPager2.setCurrentItem(0, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void galleryPagerSelectChange(IntPayloadEvent intPayloadEvent) {
        if (intPayloadEvent == null) return;
        // The gallery reports its inner page here so the label shows it.
        setPageIndex(intPayloadEvent.value);
    }

    /**
     * Sticky like the share event. OPEN either starts the whiteboard screen, when the sharer is
     * the local user, or enters share mode in place. CLOSE restores the mode and finishes a
     * whiteboard screen on top. EDIT hides the toolbar and locks swiping, and CANCEL_EDIT restores
     * swiping.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void whiteBoardEvent(WhiteboardEvent whiteboardEvent) {
        if (whiteboardEvent == null) return;
        AppLogger.info(TAG, "whiteBoardEvent: event.mediaState =" + whiteboardEvent.mode + " event.userId=" + whiteboardEvent.pageId);
        meetingControllerView.updateShareButton();
        if (whiteboardEvent.mode == WhiteboardEnum.OPEN_WHITEBOARD) {
            String meetingNumber = MeetingManager.getInstance().getMeetingAttribute().getMeetingNumber();
            // The zoom hint is stored per meeting number, so it appears at most once for each
            // meeting.
            if (!MeetingPropertyStore.hasZoomSharePromptShown(meetingNumber)) {
                ToastUtils2.showShort(ArmsUtils.getString(this, R.string.meet_zoom_share_prompt));
                MeetingPropertyStore.setZoomSharePromptShownMeetingNumber(meetingNumber);
            }
            // pageId is compared with the local user id to decide whether this device is the one
            // sharing the whiteboard.
            if (whiteboardEvent.pageId == MeetingManager.getInstance().getUserId()) {
                AppLogger.info("MeetingActivity", "startActivity -> WhiteboardActivity");
                startActivity(new Intent(this, WhiteboardActivity.class));
            } else {
                currentVideoMode = PIPVideoMode.SHARE_STREAM;
                setViewPagerUserInputEnable(true);
                viewPager2.setCurrentItem(0, false);
                galleryVideoFragment.onCurrentItemChange(0);
                meetingControllerView.showOrHideQuickMic(false);
                mPageIndex.setVisibility(View.GONE);
            }
        } else if (whiteboardEvent.mode == WhiteboardEnum.CLOSE_WHITEBOARD) {
            meetingControllerView.showOrHideQuickMic(true);
            mPageIndex.setVisibility(View.VISIBLE);
            currentVideoMode = getCurrentVideoMode();
            setViewPagerUserInputEnable(canScroll());
            // The whiteboard screen is finished only when it is the current activity.
            if (AppManager.getAppManager().getCurrentActivity() instanceof WhiteboardActivity) {
                AppManager.getAppManager().killActivity(WhiteboardActivity.class);
            }
        } else if (whiteboardEvent.mode == WhiteboardEnum.EDIT_WHITEBOARD) {
            meetingControllerView.animateDismiss();
            AppLogger.info(TAG, "whiteBoardEvent EDIT_WHITEBOARD");
            // 编辑白板期间禁用ViewPager2的滚动
            setViewPagerUserInputEnable(false);
        } else if (whiteboardEvent.mode == WhiteboardEnum.CANCEL_EDIT_WHITEBOARD) {
            AppLogger.info(TAG, "whiteBoardEvent CANCEL_EDIT_WHITEBOARD");
            // 取消编辑后恢复ViewPager2的滚动状态
            setViewPagerUserInputEnable(canScroll());
        }
    }

    /**
     * Records the scale state for whichever share is active and keeps swiping off while the share
     * is being scaled or panned. canScroll reads the same flags later. When neither a screen nor a
     * whiteboard is shared, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareScaleEvent(SwitchEvent2 switchEvent2) {
        if (switchEvent2 == null) return;
        AppLogger.info(TAG, "shareScaleEvent=" + switchEvent2.on);
        // For a screen share, swiping is simply the inverse of the scale flag.
        if (isShareScreen()) {
            isShareScreenDuringScale = switchEvent2.on;
            if (isShareScreenDuringScale) {
                setViewPagerUserInputEnable(false);
            } else {
                setViewPagerUserInputEnable(true);
            }
        } else if (isShareWhiteboard()) { // 白板可能正处于编辑状态
            isWhiteBoardDuringScale = switchEvent2.on;
            // While isAnnotationEnabled() reports true, scrolling stays disabled whatever the scale flag
            // is. The scale flag is still recorded first.
            if (MeetingManager.getInstance().isAnnotationEnabled()) {
                AppLogger.info(TAG, "isDuringWhiteboardEdit， disable scroll");
                setViewPagerUserInputEnable(false);
                return;
            }
            if (isWhiteBoardDuringScale) {   // 如果白板编辑期间开始缩放/平移
                setViewPagerUserInputEnable(false);
            } else {
                setViewPagerUserInputEnable(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareScreen(ModeEvent shareScreenEvent) {
        if (shareScreenEvent == null) return;
        // Start goes straight to the meeting manager. The overlay window appears later, when
        // onSharingStartResult reports OK.
        if (shareScreenEvent.mode == ModeEvent.MODE_START_SCREEN_SHARE) {
            MeetingManager.getInstance().startScreenShare();
        } else if (shareScreenEvent.mode == ModeEvent.MODE_STOP_SCREEN_SHARE) {
            stopScreen();
        }
    }

    /**
     * A screen share means a sharer id is present and no whiteboard sharer is present. For
     * example, ids 7 and 0 give a screen share, ids 7 and 7 give a whiteboard share, and a sharer
     * id of 0 gives neither.
     */
    private boolean isShareScreen() {
        return MeetingManager.getInstance().getMeetingAttribute().getSharingUserId() != 0
                && MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId() == 0;
    }

    /**
     * Both ids must be non-zero. This overlaps isShareScreen only in the sharer-id test.
     */
    private boolean isShareWhiteboard() {
        return MeetingManager.getInstance().getMeetingAttribute().getSharingUserId() != 0
                && MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId() != 0;
    }

    /**
     * Every swipe change in this class goes through here, which skips a null pager and logs each
     * value.
     */
    private void setViewPagerUserInputEnable(boolean isEnable) {
        if (null != viewPager2) {
            viewPager2.setUserInputEnabled(isEnable);
            AppLogger.info(TAG, "setUserInputEnabled=" + isEnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChangeEvent(UserInfoChangeEvent userInfoChangeEvent) {
        if (userInfoChangeEvent == null) return;
        // The toast is shown only when the renamed member is the local user and the host made the
        // change.
        if (userInfoChangeEvent.userId == MeetingManager.getInstance().getUserId()
                && userInfoChangeEvent.byHost) {
            ToastUtils2.showShort(ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(),
                    R.string.meet_host_modify_my_name));
        }
    }

    /**
     * Switching pages also switches stream subscriptions. The PIP page hands streams from the
     * gallery manager to the central control, and the gallery page does the reverse and clears
     * unused engine streams. The layout model in the meeting attribute is updated to match.
     */
    private void setPageChangeEvent() {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 忽略首次选中回调
                if (isFirstSelect) {
                    isFirstSelect = false;
                    return;
                }
                AppLogger.info("MeetingActivity", "onPageSelected:" + position);
                MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
                // A missing attribute stops the switch after the first-selection flag is already
                // cleared.
                if (null == meetingAttribute) return;
                if (position == 0) {
                    setPageIndex(0);
                    meetingAttribute.setCurrentLayoutModelEnum(LayoutModelEnum.PIP_MODEL);
                    AppLogger.info("MeetingActivity", "setCurrentLayoutModelEnum:" + LayoutModelEnum.PIP_MODEL);
                    GalleryMemberManager.getInstance().unsubscribeAll();
                    iCentralizedControl.subscribeAll(
                            (currentVideoMode != PIPVideoMode.SHARE_STREAM));
                    // Announces the PIP page with a count of 0 on the "meet" tag.
                    EventBusManager.getInstance().post(new IntCountEvent(0), "meet");
                } else {
                    meetingAttribute.setCurrentLayoutModelEnum(LayoutModelEnum.UNIFORM_MODEL);
                    AppLogger.info("MeetingActivity", "setCurrentLayoutModelEnum:" + LayoutModelEnum.UNIFORM_MODEL);
                    MeetingManager.getInstance().getMeetingEngine().clearUselessStream();
                    iCentralizedControl.unsubscribeAll();
                    // The gallery is refreshed only after the central control has dropped its
                    // subscriptions.
                    galleryVideoFragment.notifyChangeWhenGallerySelect();
                    iCentralizedControl.cancelChooseModel();
                    setPageIndex(0);
                }
            }
        });
    }

    /**
     * The label shows "current/total". The total is one PIP page plus the gallery pages. For
     * example, 10 members with 4 per page give pages = (9 / 4) + 1 = 3 and a total of 4. Index 0
     * shows 1/4 on the PIP page, and index 1 shows 3/4 on the gallery. A single member gives a
     * total of 1.
     */
    private void setPageIndex(int index) {
        int memberCounts = MeetingManager.getInstance().getMeetingEngine().getUserCount();
        int maxMemberInRightLayout =
                galleryVideoFragment == null ? 4 : galleryVideoFragment.getPageMaxCount();
        int pages = ((memberCounts - 1) / maxMemberInRightLayout) + 1;
        // With one member, the gallery pages are not counted.
        int gallerySize = (memberCounts == 1 ? 0 : pages) + 1;
        int pageIndex;
        // On the PIP page the label is index + 1. On the gallery it is index + 2, because the PIP
        // page takes the first slot.
        if (viewPager2.getCurrentItem() == 0) {
            pageIndex = index + 1;
        } else {
            pageIndex = index + 2;
        }
        mPageIndex.setText(String.format(ArmsUtils.getString(this,R.string.meet_page_index), pageIndex, gallerySize));
    }


    /**
     * The order of the checks is the priority: screen share, then whiteboard, then focus, then
     * speaker, then normal. With both a sharer and a whiteboard sharer set, the first check wins
     * and SHARE_STREAM is returned.
     */
    private PIPVideoMode getCurrentVideoMode() {
        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        if (null == meetingAttribute) {
            return PIPVideoMode.NORMAL_STREAM;
        }
        if (0 != meetingAttribute.getSharingUserId()) {
            return PIPVideoMode.SHARE_STREAM;
        } else if (0 != meetingAttribute.getSharingWhiteboardUserId()) {
            return PIPVideoMode.WHITEBOARD_STREAM;
        } else if (0 != meetingAttribute.getFocusId()) {
            return PIPVideoMode.FOCUS_STREAM;
        } else if (0 != meetingAttribute.getSpeakerUserId()) {
            return PIPVideoMode.SPEAKER_STREAM;
        } else {
            return PIPVideoMode.NORMAL_STREAM;
        }
    }

    /**
     * Decides whether pager swiping is allowed. No member list or an empty one gives false. One
     * member, or focus or speaker mode, also forces the pager to page 0 before returning false.
     * During a share, the result is the inverse of the matching scale flag. Otherwise the result
     * is true.
     */
    private boolean canScroll() {
        CtsiMeeting.UserInfo[] userInfos = MeetingManager.getInstance().getUserInfos();
        if (null == userInfos || userInfos.length == 0) {
            return false;
        } else if (userInfos.length <= 1 || currentVideoMode == PIPVideoMode.FOCUS_STREAM || currentVideoMode == PIPVideoMode.SPEAKER_STREAM) {
            viewPager2.setCurrentItem(0, false);
            return false;
        } else {
            if (isShareScreen()) {
                return !isShareScreenDuringScale;
            } else if (isShareWhiteboard()) {
                return !isWhiteBoardDuringScale;
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openVideoEvent(IdNotifyEvent idNotifyEvent) {
        // A request that arrives while a camera dialog is already in place is dropped. The dismiss
        // listener clears the field so a later request can show again.
        if (idNotifyEvent == null || openCameraDialog != null) return;
        showHostOpenCameraDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAudioEvent(CountEvent countEvent) {
        // The audio request is shown only if no dialog is pending and the local audio is currently
        // muted.
        if (countEvent == null || openAudioDialog != null || !MeetingManager.getInstance().isMyAudioMuted())
            return;
        showHostOpenAudioDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeAudioEvent(EmptyMeetEventJ emptyMeetEventJ) {
        if (emptyMeetEventJ == null) return;
        meetingControllerView.updateAudioButton();
        // The dialog is taken out of the queue first, so it does not appear later. If it is
        // already on screen, it is also dismissed.
        DialogQueueManager.getInstance().removeDialog(openAudioDialog);
        if (null != openAudioDialog && openAudioDialog.isShowing()) {
            openAudioDialog.dismiss();
        }
    }

    /**
     * Handles the meeting connection lifecycle. Open reveals the page and starts the clock.
     * Reconnected either resyncs server time or restores the whiteboard. Error and Closed map each
     * result to a toast and a release path. Most paths use the 800 ms delayed close so their toast
     * is visible first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingStateChange(StateResultEvent stateResultEvent) {
        if (stateResultEvent == null) return;
        switch (stateResultEvent.state) {
            case Connecting:
                break;
            case Open:
                // Read by the quit dialog, which also releases at once if the meeting never
                // opened.
                isMeetingOpen = true;
                // The 200 ms delay hides the loading overlay and shows the controller view shortly
                // after the state change.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fmLoading.setVisibility(View.GONE);
                        meetingControllerView.onFirstShow();
                    }
                }, 200);
                MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
                if (meetingAttribute != null) {
                    // Kept only when the attribute exists. Otherwise the entry stamp stays at its
                    // default of zero.
                    this.mEnterMeetingTimestamp = meetingAttribute.getServerTimeStamp();
                }
                startCountDown();
                setPageIndex(0);
                //进入会议 文档加速
                startDocumentDownloadSpeedLimit();
                break;

            case Reconnecting:
                ToastUtils2.showShort(getString(R.string.meet_service_disconnection));
                break;
            case Reconnected:
                if (stateResultEvent.result == CtsiConstants.QResult.WSReconnectSuccess) {
                    // Each resync request gets a new tag, so serverTimestampResultEvent accepts
                    // only the reply to the latest request.
                    mGetServerTimeTag++;
                    MeetingManager.getInstance().getMeetingEngine().getServerTime(mGetServerTimeTag);
                } else {
                    // Reconnects other than the WebSocket case replay the whiteboard state.
                    recoverStateWhenPanoReconnected();
                }

                break;
            case Error:
                switch (stateResultEvent.result) {
                    case ChannelLocked:
                        closeWhenError();
                        break;
                    case UserExpelled:
                        ToastUtils2.showShort(getString(R.string.meet_remove_from_meeting));
                        closeWhenError();
                        break;
                    case UserDuplicate:
                        // A duplicate login shows a 500 ms toast and releases immediately, without
                        // the 800 ms delay.
                        ToastUtils2.showWithDuration(getString(R.string.meet_user_duplicate), 500);
                        release(true);
                        break;
                    case NetworkError:
                        ToastUtils2.showShort(getString(R.string.meet_reconnect_failed));
                        closeWhenError();
                        break;
                    case ChannelClosed:
                        // A closed channel clears the preference stored under the meeting number
                        // before it shows the closing tips.
                        cleanTimeState();
                        showMeetingCloseTips();
                        break;
                    case ChannelFull:
                        ToastUtils2.showShort(getString(R.string.meet_channel_full_error));
                        closeWhenError();
                        break;
                    default:
                        // Unmapped errors show the raw result and state text, then release
                        // immediately.
                        ToastUtils2.showWithDuration(stateResultEvent.result + ", " + stateResultEvent.state, 500);
                        release(true);
                        break;
                }
                break;
            case Closed:
                switch (stateResultEvent.result) {
                    case ChannelLocked:
                        closeWhenError();
                        break;
                    case UserExpelled:
                        ToastUtils2.showShort(getString(R.string.meet_remove_from_meeting));
                        closeWhenError();
                        break;
                    case UserDuplicate:
                        ToastUtils2.showShort(getString(R.string.meet_user_duplicate));
                        closeWhenError();
                        break;
                    case NetworkError:
                        ToastUtils2.showShort(getString(R.string.meet_reconnect_failed));
                        closeWhenError();
                        break;
                    case ChannelClosed:
                        cleanTimeState();
                        showMeetingCloseTips();
                        break;
                    case UserRejected:
                        ToastUtils2.showShort(ArmsUtils.getString(this, R.string.meet_reject_join_meeting));
                        closeWhenError();
                        break;
                    case RemoveToWaitingRoom:
                        // The waiting-room page is opened first. The meeting pages are then
                        // finished, and the meeting resources are released once.
                        removeToWaitingRoom();
                        // The closing mark is cleared by release, so closeWhenError still releases
                        // after the activity stack has been trimmed.
                        finishMeetingActivity();
                        closeWhenError();
                        break;
                    case DialTimeOut:
                        ToastUtils2.showShort(ArmsUtils.getString(this, R.string.meet_reject_dial_cancel));
                        closeWhenError();
                        break;
                    default:
                        // An unmapped close with no message releases at once. With a message, the
                        // toast is shown first and the release follows after the delay.
                        if (TextUtils.isEmpty(stateResultEvent.message)) {
                            release(true);
                            break;
                        }
                        ToastUtils2.showShort(stateResultEvent.message);
                        closeWhenError();
                        break;
                }

                break;
            default:
                break;

        }
    }

    /**
     * The remaining time is the end time minus the cached server time. For example, 10,000,000 −
     * 9,700,000 = 300,000 ms, which is exactly the threshold. After the end time the value is
     * negative.
     */
    private long getMeetingLeftTime() {
        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        return meetingAttribute.getEndTime() - meetingAttribute.getServerTimeStamp();
    }

    private void cleanTimeState() {
        // Removes the preference entry whose key is the meeting number.
        String meetingCode = MeetingManager.getInstance().getMeetingAttribute().getMeetingNumber();
        DataHelper.removeSF(getApplicationContext(), meetingCode);
    }

    /**
     * Each field is non-null from creation until its dialog is dismissed. The request handlers use
     * this to avoid stacking duplicate dialogs.
     */
    MeetCommonDialog openAudioDialog, openCameraDialog;

    String meetingJson;

    /**
     * Join and leave entries play their sound only when audio tips are on. Any entry, including
     * join and leave, goes to the chat list only when text tips are on. A null entry or a missing
     * attribute does nothing.
     */
    private void handleCacheMessage(MessageInfo messageInfo) {
        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        if (messageInfo == null || meetingAttribute == null) return;
        if (messageInfo.messageEnum == MessageEnum.JOIN_MESSAGE) {
            if (meetingAttribute.isOpenAudioTip()) {
                playMediaMusic(SoundResources.joinMeetSound);
            }
        } else if (messageInfo.messageEnum == MessageEnum.LEAVE_MESSAGE) {
            if (meetingAttribute.isOpenAudioTip()) {
                playMediaMusic(SoundResources.leaveMeetSound);
            }
        }
        if (meetingAttribute.isOpenTextTip()) {
            onNewMessage(messageInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(MessageInfo messageInfo) {
        if (messageInfo != null) {
            messageListView.onMessageReceived(messageInfo);
        }
    }

    /**
     * release(true) is delayed by 800 ms, so the toast shown just before it appears while the page
     * is still open. It is skipped when the page has been released in the meantime.
     */
    private void closeWhenError() {
        // A fresh main-looper handler is used, so the delayed release runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isReleasing) {
                    release(true);
                }
            }
        }, 800);

    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showShort(msg);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operateSpeaker(VisibilityEvent speakerOperate) {
        if (speakerOperate == null) return;
        // initial false turns the speaker off, uploads the state and always shows a toast. initial
        // true turns it on and uploads, and shows a toast only when visible is set.
        if (!speakerOperate.initial) {
            meetingControllerView.updateSpeakerState(false);
            MeetingManager.getInstance().getMeetingEngine().uploadLoudSpeakerStatus(false);
            ToastUtils2.showShort(ArmsUtils.getString(getActivity(), R.string.meet_close_speaker));
        } else {
            meetingControllerView.updateSpeakerState(true);
            MeetingManager.getInstance().getMeetingEngine().uploadLoudSpeakerStatus(true);
            if (speakerOperate.visible) {
                ToastUtils2.showShort(ArmsUtils.getString(getActivity(), R.string.meet_start_speaker));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showQuitEvent(RefreshEvent refreshEvent) {
        // The host gets the options dialog first. Other members go straight to the leave dialog
        // with leaveAll set to false.
        if (MeetingManager.getInstance().isHost()) {
            showMeetHostQuitOptionsDialog();
        } else {
            showQuitDialog(false);
        }
    }

    /**
     * Updates the record status bar, then posts a chat tip when a recording starts or stops. The
     * tip names the local user with a fixed text, or names the owner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordStatusChanged(RecordStatusEvent recordStatusEvent) {

        if (recordStatusEvent == null) return;
        if (this.meetingControllerView != null) {
            this.meetingControllerView.setRecordStatusBar(recordStatusEvent.status, recordStatusEvent.flag);
        }
        // isSelf compares the member who recorded with the local user id.
        long memberId = recordStatusEvent.ownerUserId;
        boolean isSelf = memberId == MeetingManager.getInstance().getUserId();
        CtsiConstants.RecordStatusType status = recordStatusEvent.status;
        if (status == CtsiConstants.RecordStatusType.Stop) {
            // A stop whose recording was too short shows the detail only to the host and posts no
            // chat tip.
            if (recordStatusEvent.isDurationTimeTooShort()) {
                if (MeetingManager.getInstance().isHost()) {
                    ToastUtils2.showShort(recordStatusEvent.detail);
                }
                return;
            }
        }
        String name = recordStatusEvent.ownerUserName;
        // When the owner name is empty, the member name is used instead, if
        // the member is known.
        if (TextUtils.isEmpty(name)) {
            if (MeetingManager.getInstance().getMember(memberId) != null) {
                name = MeetingManager.getInstance().getMember(memberId).name;
            }
        }
        // The name is limited by byte length to the small size before it is formatted into the
        // tip.
        name = StringUtil.truncateToBytes(name, StringUtil.LENGTH_SMALL);
        // The start tip is posted only when recordingFlag is false and cumulativeSeconds is zero.
        // Other Recording events only update the status bar.
        if (status == CtsiConstants.RecordStatusType.Recording &&
                !recordStatusEvent.recordingFlag && recordStatusEvent.cumulativeSeconds == 0) {
            String tip;
            if (isSelf) {
                tip = this.getResources().getString(R.string.meet_record_running_creator_participant_tips);
            } else {
                tip = String.format(this.getResources().getString(R.string.meet_record_running_participant_tips), name);
            }
            EventBusManager.getInstance().post(new MessageInfo(tip, MessageEnum.RECORD_MESSAGE), "meet");
        } else if (status == CtsiConstants.RecordStatusType.Stop) {
            String tip;
            if (isSelf) {
                tip = this.getResources().getString(R.string.meet_record_end_creator_participant_tips);
            } else {
                tip = String.format(this.getResources().getString(R.string.meet_record_end_participant_tips), name);
            }
            EventBusManager.getInstance().post(new MessageInfo(tip, MessageEnum.RECORD_MESSAGE), "meet");
        }

    }


    /**
     * Turns remote joins and leaves into chat notices. The local user and unknown members are
     * skipped, nothing is sent when both audio and text tips are off, and a notice of the same
     * kind within 1000 ms of the previous one is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberChangeEvent(MemberChangeEvent memberChangeEvent) {
        if (memberChangeEvent == null) return;
        CtsiMember ctsiMember = MeetingManager.getInstance().getMember(memberChangeEvent.memberId);
        if (null == ctsiMember || memberChangeEvent.memberId == MeetingManager.getInstance().getUserId())
            return;

        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        if (null != meetingAttribute && !meetingAttribute.isOpenAudioTip() &&
                !meetingAttribute.isOpenTextTip()) {
            AppLogger.info(TAG, "文字和声音提示均被关闭");
            return;
        }
        if (memberChangeEvent.status == CtsiConstants.Status.ONLINE) {
            // The throttle is separate for join and leave. For example, joins at t = 0 and t = 400
            // ms send one notice, while a leave at t = 400 ms still sends its own.
            if (System.currentTimeMillis() - lastJoinTime < 1000) return;
            lastJoinTime = System.currentTimeMillis();
            // The notice is handed to the meeting manager's sendMessage with id 0 and the member
            // name.
            MessageInfo messageInfo = new MessageInfo(0, ctsiMember.name, MessageEnum.JOIN_MESSAGE);
            MeetingManager.getInstance().sendMessage(messageInfo);
        } else if (memberChangeEvent.status == CtsiConstants.Status.OFFLINE) {
            if (System.currentTimeMillis() - lastLeaveTime < 1000) return;
            lastLeaveTime = System.currentTimeMillis();
            MessageInfo messageInfo = new MessageInfo(0, ctsiMember.name, MessageEnum.LEAVE_MESSAGE);
            MeetingManager.getInstance().sendMessage(messageInfo);
        }
    }

    private boolean isMeetingOpen;

    /**
     * leaveAll comes from the host options dialog. endMeeting is the choice the leave dialog
     * makes. If no engine exists, nothing happens.
     */
    private void showQuitDialog(boolean leaveAll) {
        MeetLeaveDialog leaveDialog = new MeetLeaveDialog(this, MeetingManager.getInstance().isHost()
                , leaveAll, endMeeting -> {
            if (null != MeetingManager.getInstance().getMeetingEngine()) {
                MeetingManager.getInstance().getMeetingEngine().leaveMeeting(endMeeting);
                // Before Open, leaving also releases and finishes the page at once.
                if (!isMeetingOpen) {
                    release(true);
                }
            }
        });
        leaveDialog.setPopupGravity(Gravity.CENTER).showPopupWindow();
    }


    private void finishMeetingActivity() {
        // Pending network-proxy work runs first. Then this activity and every activity above it in
        // the stack are finished.
        NetworkProxyState.getInstance().executePendingProxyTask();
        AppManager.getAppManager().killActivityAndTop(MeetingActivity.class);
    }

    private void openRecordResultDialog(RecordCommandEvent event) {
        // The failure dialog opens only for the three codes listed here in event.resultCode, and
        // only for the host. Every other value shows nothing.
        if ((event.resultCode != 5100L &&
                event.resultCode != 5101L &&
                event.resultCode != 5102L)
                || !MeetingManager.getInstance().isHost()) {
            return;
        }
        if (meetingControllerView != null) {
            // The status bar is hidden before the failure dialog, which carries the result code.
            meetingControllerView.hideRecordStatusBar();
        }
        MeetRecordStatusDialog meetRecordStatusDialog = new MeetRecordStatusDialog(this,
                MeetRecordStatusDialog.RecordStatus.FAILED);
        meetRecordStatusDialog.setErrorCode(event.resultCode);
        meetRecordStatusDialog.setPopupGravity(Gravity.CENTER)
                .showPopupWindow();
    }

    /**
     * The dialog is built on the top activity, so it can appear over another page such as the
     * whiteboard screen. It is added to the dialog queue rather than shown directly. Refusing does
     * nothing. Allowing opens the camera through the controller view and shows a toast.
     */
    private void showHostOpenCameraDialog() {
        Activity currentActivity = AppManager.getAppManager().getTopActivity();
        openCameraDialog = new MeetCommonDialog(currentActivity
                , new MeetCommonDialog.ClickCallBack() {
            @Override
            public void leftBtnClick() {

            }

            @Override
            public void rightBtnClick() {
                if (meetingControllerView != null) {
                    meetingControllerView.openCamera();
                    ToastUtils2.showShort(ArmsUtils.getString(MeetingActivity.this, R.string.meet_agree_open_video));
                }
            }
        });
        openCameraDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                openCameraDialog = null;
            }
        });
        openCameraDialog.setTitle(ArmsUtils.getString(this, R.string.meet_plist_control_unmute_video))
                .setContentText(ArmsUtils.getString(this, R.string.meet_host_request_camera))
                .setLeftText(ArmsUtils.getString(this, R.string.meet_refuse), ArmsUtils.getColor(this, R.color.color_666666))
                .setRightText(ArmsUtils.getString(this, R.string.meet_allow))
                .setPopupGravity(Gravity.CENTER);
        DialogQueueManager.getInstance().addGuideView(openCameraDialog);
    }


    /**
     * The same flow as the camera request, but for the microphone.
     */
    private void showHostOpenAudioDialog() {
        Activity currentActivity = AppManager.getAppManager().getTopActivity();
        openAudioDialog = new MeetCommonDialog(currentActivity, new MeetCommonDialog.ClickCallBack() {
            @Override
            public void leftBtnClick() {
            }

            @Override
            public void rightBtnClick() {
                if (meetingControllerView != null) {
                    meetingControllerView.openAudio();
                    ToastUtils2.showShort(ArmsUtils.getString(MeetingActivity.this, R.string.meet_agree_open_audio));
                }
            }
        });
        openAudioDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                openAudioDialog = null;
            }
        });
        openAudioDialog.setTitle(ArmsUtils.getString(this, R.string.meet_plist_control_unmute))
                .setContentText(ArmsUtils.getString(this, R.string.meet_host_request_audio))
                .setLeftText(ArmsUtils.getString(this, R.string.meet_refuse), ArmsUtils.getColor(this, R.color.color_666666))
                .setRightText(ArmsUtils.getString(this, R.string.meet_allow))
                .setPopupGravity(Gravity.CENTER);
        DialogQueueManager.getInstance().addGuideView(openAudioDialog);
    }

    /**
     * The timer length is the remaining meeting time, or Integer.MAX_VALUE for long-term meetings.
     * For example, an end of 10,000,000 and a server time of 9,400,000 give a 600,000 ms timer
     * that ticks about 600 times at a 1000 ms interval. A zero or negative duration starts no
     * timer, so the clock and the message draining stay idle.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        if (null != meetingAttribute) {
            long duration = 0;
            // While isLongTermMeeting() is true, the duration is Integer.MAX_VALUE (2,147,483,647 ms,
            // about 24.8 days) instead of endTime minus server time.
            if (MeetingManager.getInstance().isLongTermMeeting()) {
                duration = Integer.MAX_VALUE;
            } else {
                duration = meetingAttribute.getEndTime() - meetingAttribute.getServerTimeStamp();
            }
            AppLogger.info(TAG, "startCountDown getEndTime=" + meetingAttribute.getEndTime() + "  getServerTimeStamp="
                    + meetingAttribute.getServerTimeStamp() + " duration="
                    + duration);
            // A meeting already past its end time returns here with the previous timer cancelled
            // and no new timer created.
            if (duration <= 0) return;
            AppLogger.info(TAG, "startCountDown duration=" + duration);
            countDownTimer = new CountDownTimer(duration, 1000) {

                @Override
                public void onFinish() {
                    // The countdown container is hidden when the timer runs out.
                    AppLogger.info(TAG, "onTick onFinish");
                    if (null != meetingControllerView) {
                        meetingControllerView.setCountDownContainerVisible(false);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // The catch keeps one failing tick from stopping the timer. The next tick runs
                    // normally.
                    try {
                        // Skips the work once release or a restart has cleared the field.
                        if (null != countDownTimer) {
                            MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
                            // The cached server time advances by the 1000 ms tick interval rather
                            // than being read from a clock. Drift is corrected only when
                            // serverTimestampResultEvent restarts the timer with a fresh stamp.
                            meetingAttribute.setServerTimeStamp(meetingAttribute.getServerTimeStamp() + 1000);
                            long millis = meetingAttribute.getServerTimeStamp() - mEnterMeetingTimestamp;
                            meetingControllerView.setMeetingTime(TimeFormatUtils.formatDuration(millis));
                            long leftTime = meetingAttribute.getEndTime() - meetingAttribute.getServerTimeStamp();
                            // Inside the last five minutes, each tick either offers the extend
                            // dialog or refreshes the countdown text.
                            if (leftTime <= MEETING_END_THRESHOLD_TIME) {
                                // When isExtendTimeEnabled() is false inside the threshold window, the tick
                                // ends here. handleCacheMessage below is then skipped for that
                                // tick.
                                if (!MeetingManager.getInstance().isExtendTimeEnabled()) {
                                    return;
                                }
                                // The controller decides whether the dialog may show on this tick.
                                // If not, the countdown text is refreshed instead.
                                if (mMeetExtendTimeController.canShowExtendDialog()) {
                                    showExtendTimeDialog();
                                } else {
                                    showCountDownMessage();
                                }
                            }
                            // This runs once per tick with whatever pollMessage returns, so
                            // join/leave sounds and text tips are driven by the timer. Nothing is
                            // handled if the meeting never reaches Open.
                            handleCacheMessage(MeetingManager.getInstance().pollMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.info(TAG, "onTick error=" + e.getMessage());
                    }

                }
            }.start();
        }
    }

    /**
     * 显示倒计时
     */
    private void showCountDownMessage() {
        // Only the host sees the countdown, and not while the extend dialog is open. A negative
        // remaining time hides the container when the view exists. Within the threshold, the text
        // is updated. For example, 125,000 ms left is formatted as a countdown.
        if (!MeetingManager.getInstance().isHost() || mMeetExtendTimeController.isMeetExtendTimeDialogShowing())
            return;
        long left = getMeetingLeftTime();
        if (left < 0) {
            if (null != meetingControllerView) {
                meetingControllerView.setCountDownContainerVisible(false);
                return;
            }
        }
        if (left <= MEETING_END_THRESHOLD_TIME) {
            if (null != meetingControllerView) {
                meetingControllerView.setCountDownMsg(TimeFormatUtils.formatCountDown(left));
            }
        }
    }

    /**
     * 显示会议延时对话框
     */
    private void showExtendTimeDialog() {
        // The countdown container is hidden before the extend dialog opens, so the two never show
        // together.
        meetingControllerView.setCountDownContainerVisible(false);
        mMeetExtendTimeController.showExtendTimeDialog();
    }


    /**
     * Called only after the overlay permission is confirmed. It shows the floating window and
     * marks the share button.
     */
    private void onScreenShare() {
        showFloatShareWindow();
        meetingControllerView.setShareScreen(true);
    }

    private void showFloatShareWindow() {
        // The floating window is created once and reused for later shares.
        if (mFloatShareWindow == null) {
            mFloatShareWindow = new ShareFloatWindow(this);
        }
        mFloatShareWindow.showFloatingWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay-permission request code is handled. Granted starts the share UI. Denied
        // stops the share.
        if (requestCode == OverlayPermissionUtil.OVERLAY_PERMISSION_REQUEST_CODE) {
            if (OverlayPermissionUtil.canDrawOverlays()) {
                onScreenShare();
            } else {
                stopScreen();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Nothing extra is done here. Orientation is applied through the sensor listener in
        // initSensorListener.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The service is stopped and unbound and the floating window closed first. Then release(false)
     * runs if no release happened yet; it does not finish the activity, since the activity is
     * already being destroyed. The sensor, the document callback and the shared page state are
     * reset last.
     */
    @Override
    protected void onDestroy() {
        stopService(new Intent(this, MeetingForegroundService.class));
        unbindService(meetingServiceConnection);
        dismissFloatShareWindow();
        if (!isReleasing) {
            AppLogger.info("ctsi", "onDestroy 释放资源 其他情况销毁会议页面 ");
            this.release(false);
        }
        if (mDisplaySensorManager != null) {
            mDisplaySensorManager.disableSensorManager(this);
            mDisplaySensorManager.release();
            mDisplaySensorManager = null;
        }
        if (iDocumentService != null) {
            iDocumentService.setInSideMeetingDocumentOperateCallback(null);
        }
        MeetingPageStatus.getInstance().setMute(false);
        MobileMeetingState.getInstance().release();
        super.onDestroy();
    }

    private void dismissFloatShareWindow() {
        if (null != mFloatShareWindow && mFloatShareWindow.isShowing()) {
            mFloatShareWindow.dismissFloatingWindow();
        }
    }

    /**
     * Set at the start of release and never set back to false in this class. The delayed close,
     * member updates and onDestroy check it to avoid a second release.
     */
    private boolean isReleasing = false;

    /**
     * Tears down everything the page set up. Document throttling is cancelled while the service is
     * still reachable, and the bus is unregistered before the views are destroyed so no handler
     * touches them. Sticky events are removed so a later subscriber does not receive this
     * meeting's share or whiteboard state. Finishing the activity stack is optional.
     */
    @Override
    public void release(boolean isKillAndTop) {
        AppLogger.info("ctsi", "release 释放资源 isKillAndTop= " + isKillAndTop);
        // The log is flushed first, so the release entry is written even if a later step throws.
        AppLogger.flush();
        isReleasing = true;
        cancelDocumentDownloadSpeedLimit();
        EventBusManager.getInstance().unregister(this);
        // Removes every sticky event on the bus, not only those this class subscribes to.
        EventBusManager.getInstance().removeAllStickyEvent();
        NetStateReceiver.removeListener(this);
        BluetoothStateHelper.unregister(this);
        if (null != meetingControllerView) {
            meetingControllerView.destroy();
        }
        VolumeLevelManager.getInstance().release();
        GalleryMemberManager.getInstance().destroy();
        iCentralizedControl.onDestroy();
        MeetingManager.getInstance().onDestroy();
        if (countDownTimer != null) {
            AppLogger.info(TAG, "release countDownTimer cancel");
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }
        if (mMeetExtendTimeController != null) {
            mMeetExtendTimeController.release();
            mMeetExtendTimeController = null;
        }
        if (mMeetCountDownFuncController != null) {
            mMeetCountDownFuncController.release();
            mMeetCountDownFuncController = null;
        }
        // Clears the static detector, so the pager touch listener reports touches as not handled
        // from now on.
        mGestureDetector = null;
        if (isKillAndTop) {
            finishMeetingActivity();
        }
    }

    /**
     * Closes the floating window, stops the share in the manager and resets the share button.
     */
    private void stopScreen() {
        dismissFloatShareWindow();
        MeetingManager.getInstance().stopScreenShare();
        meetingControllerView.setShareScreen(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitingRoomClean(StringPairEvent stringPairEvent) {
        if (stringPairEvent == null) return;
        // Only the host's waiting-room badge is reset to zero.
        if (MeetingManager.getInstance().isHost()) {
            meetingControllerView.updateWaitingRoomInfo(0, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeShareConfirmEvent(EmptyMeetEventK emptyMeetEventK) {
        if (emptyMeetEventK == null) return;
        showCloseShareConfirmDialog();
    }

    /**
     * The sharer's name goes into the confirm dialog. A whiteboard sharer id takes precedence over
     * the screen sharer id here, the reverse of the order in getCurrentVideoMode. Confirming
     * clears the media share through the engine. With no sharer, or an unknown member, the dialog
     * is never queued and only a log line is written.
     */
    private void showCloseShareConfirmDialog() {
        MeetCommonDialog shareDialog = new MeetCommonDialog(this, new MeetCommonDialog.ClickCallBack() {
            @Override
            public void leftBtnClick() {

            }

            @Override
            public void rightBtnClick() {
                MeetingManager.getInstance().getMeetingEngine().cleanMediaShare();
            }
        });
        long id = 0;
        long shareUserId = MeetingManager.getInstance().getMeetingAttribute().getSharingUserId();// 共享用户id
        long sharingWhiteboardUserId = MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId();// 白板共享用户id
        if (sharingWhiteboardUserId != 0) {
            id = sharingWhiteboardUserId;
        } else if (shareUserId != 0) {
            id = shareUserId;
        }

        if (id != 0) {
            CtsiMember memberInfo = MeetingManager.getInstance().getMember(id);
            if (null != memberInfo) {
                AppLogger.info("ctsi", "共享关闭弹窗打开前");
                shareDialog.setTitle(String.format(ArmsUtils.getString(this, R.string.meet_ensure_close_share_content), memberInfo.name))
                        .setContentText(ArmsUtils.getString(this, R.string.meet_ensure_close_share_tips), ArmsUtils.getColor(this, R.color.color_999999))
                        .setLeftText(ArmsUtils.getString(this, R.string.meet_cancel), ArmsUtils.getColor(this, R.color.color_666666))
                        .setRightText(ArmsUtils.getString(this, R.string.meet_ensure_close_now))
                        .setPopupGravity(Gravity.CENTER);
                DialogQueueManager.getInstance().addGuideView(shareDialog);
                AppLogger.info("ctsi", "共享关闭弹窗打开后");

            } else {
                AppLogger.info("ctsi", "共享成员获取 error: currentShareId = " + id + ",memberInfo==null");
            }
        } else {
            AppLogger.info("ctsi", "共享ID error: currentShareId = " + id + ",sharingWhiteboardUserId = " + sharingWhiteboardUserId + ",shareUserId = " + shareUserId);

        }
    }

    @Override
    public void onNetConnected() {
        if (null == meetingControllerView) return;
        meetingControllerView.setSignalQuality(CtsiConstants.QualityRating.Excellent);
    }

    @Override
    public void onNetDisConnect() {
        if (null == meetingControllerView) return;
        ToastUtils2.showShort(ArmsUtils.getString(this, R.string.meet_network_status_no));
        meetingControllerView.setSignalQuality(CtsiConstants.QualityRating.Unavailable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioSelectDeviceChange(AudioDeviceEvent audioDeviceEvent) {
        if (audioDeviceEvent == null) return;
        refreshSelectedAudioDevice(audioDeviceEvent.audioDevice);
    }

    /**
     * The view and the stored device are always updated. The toast appears only while the meeting
     * state is Open or Reconnected, so a device chosen before the meeting opens changes silently.
     * A device outside the four listed types shows no toast.
     */
    private void refreshSelectedAudioDevice(CtsiConstants.AudioDevice device) {
        CtsiConstants.State state = MeetingManager.getInstance().getMeetingEngine().getMeetingState();
        LogUtils.debugInfo(TAG, "refreshSelectedAudioDevice, state : " + state.name() + ", device : " + device.name());
        if (null != meetingControllerView) {
            meetingControllerView.updateLoudSpeakerButton(device); // 刷新会议内部View内容
        }
        MeetingManager.getInstance().setAudioDevice(device);
        if (state == CtsiConstants.State.Open || state == CtsiConstants.State.Reconnected) {
            if (device == CtsiConstants.AudioDevice.Speakerphone) {
                ToastUtils2.showShort(ArmsUtils.getString(getActivity(), R.string.meet_select_speakerphone));
            } else if (device == CtsiConstants.AudioDevice.Earpiece) {
                ToastUtils2.showShort(ArmsUtils.getString(getActivity(), R.string.meet_select_earpiece));
            } else if (device == CtsiConstants.AudioDevice.WiredHeadset) {
                ToastUtils2.showShort(ArmsUtils.getString(getActivity(), R.string.meet_select_wried));
            } else if (device == CtsiConstants.AudioDevice.Bluetooth) {
                ToastUtils2.showShort(ArmsUtils.getString(getActivity(), R.string.meet_select_bluetooth));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEffectSettingEvent(StateMessageEvent stateMessageEvent) {
        if (stateMessageEvent == null) return;
        // flag true stops the video and remembers it, unless the own video is already off.
        // flag false applies the message through initWithKey and calls startVideo again only if
        // the true branch ran.
        if (stateMessageEvent.flag) {
            if (MeetingManager.getInstance().isMyVideoMuted()) return;
            MeetingManager.getInstance().stopVideo(null, VideoStateChangeEvent.SelfVideoActionType.DEFAULT);
            // Remembers that entering the effect settings turned the video off, so leaving them
            // turns it back on only in that case.
            isEnterEffectSettingStopVideo = true;
        } else {
            MeetingManager.getInstance().initWithKey(this, stateMessageEvent.message);
            if (!isEnterEffectSettingStopVideo) return;
            MeetingManager.getInstance().startVideo(null);
            isEnterEffectSettingStopVideo = false;
        }
    }

    /**
     * Set only when entering the effect settings stops the local video, and cleared once the video
     * restarts.
     */
    private boolean isEnterEffectSettingStopVideo;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key never finishes the page directly. It posts the same event that opens
            // the quit dialogs, and returning true consumes the key.
            EventBusManager.getInstance().post(new RefreshEvent(), "meet");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void refreshEffects() {
        // Rebuilds the effect configuration from stored settings and applies it through
        // initWithKey.
        String effectConfigString = EffectDataStore.generateEffectConfigString(this);
        MeetingManager.getInstance().initWithKey(this, effectConfigString);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAudioDirectlyEvent(EmptyMeetEventC emptyMeetEventC) {
        if (emptyMeetEventC == null) return;
        if (null != meetingControllerView) {
            // Opens the microphone through the controller view without a confirmation dialog.
            meetingControllerView.openAudio();
        }
    }

    private void  showMeetHostQuitOptionsDialog() {
        MeetHostQuitOptionsDialog meetHostQuitOptionsDialog = new MeetHostQuitOptionsDialog(this);
        // The selected option arrives as the leaveAll flag for showQuitDialog.
        meetHostQuitOptionsDialog.setOptionClickCallBack(this::showQuitDialog);
        meetHostQuitOptionsDialog.show();
    }

    private void showMeetingCloseTips() {
        Activity currentActivity = AppManager.getAppManager().getCurrentActivity();
        // With no current activity, or one that cannot show the tips dialog (not an
        // AppCompatActivity), the page is released and finished at once.
        if (!(currentActivity instanceof AppCompatActivity)) {
            // Without a suitable activity to host the dialog, the page is released and the
            // activity stack finished immediately.
            release(true);
            return;
        }
        // Resources are released without finishing, so the page stays to host the dialog. Both the
        // confirm button and dismissal then finish the activity stack.
        release(false);
        MeetingKnownTipsDialog tipsDialog = new MeetingKnownTipsDialog(new MeetCommonDialogFrag.ClickCallBack() {
            @Override
            public void leftBtnClick() {
            }

            @Override
            public void rightBtnClick() {
                finishMeetingActivity();
            }
        });
        tipsDialog.show(((AppCompatActivity) currentActivity).getSupportFragmentManager(), "meetingKnownTipsDialog");
        tipsDialog.setOnDismissCallBack(new MeetingKnownTipsDialog.OnDismissCallBack() {
            @Override
            public void onDismissEvent() {
                finishMeetingActivity();
            }
        });
    }

    /**
     * Reads mid and termId from the engine's waiting-room JSON, builds a join request with the
     * local user's id and names, and opens the waiting-room page with the meeting number and
     * password. Any failure, such as unparsable JSON or a missing key, is only logged, and no
     * toast is shown. The caller still finishes and releases this page.
     */
    private void removeToWaitingRoom() {
        String waitingRoomInfo = MeetingManager.getInstance().getMeetingEngine().getWaitingRoomInfo();
        try {
            JSONObject jsonObject = new JSONObject(waitingRoomInfo);
            int mid = jsonObject.getInt("mid");
            int termId = jsonObject.getInt("termId");
            RepJoinMeeting repJoinMeeting = new RepJoinMeeting();
            repJoinMeeting.setMid(mid);
            repJoinMeeting.setNid(String.valueOf(MeetingManager.getInstance().getUserId()));
            repJoinMeeting.setTermid(termId);
            repJoinMeeting.setNickname(MeetingManager.getInstance().getMeetingEngine().getMyUserInfo().userName);
            repJoinMeeting.setName(MeetingManager.getInstance().getMeetingAttribute().getUserName());
            ARouter.getInstance().build("/waitingRoom/WaitingRoomActivity")
                    .withString("cid", MeetingManager.getInstance().getMeetingAttribute().getMeetingNumber())
                    .withString("meetPasswd", MeetingManager.getInstance().getMeetingAttribute().getMeetingPassword())
                    .withSerializable("RepJoinMeeting", repJoinMeeting)
                    .navigation();
            ToastUtils2.showLong(getResources().getString(R.string.tip_remove_to_waiting_room));
        } catch (Throwable e) {
            LogUtils.debugInfo(e.getMessage());
        }
    }

    /**
     * After a reconnect, an active whiteboard share is replayed as an OPEN event. whiteboardEvent
     * then either restarts the local whiteboard screen or re-enters share mode. The event is
     * posted without the "meet" tag argument.
     */
    private void recoverStateWhenPanoReconnected() {
        if (null != MeetingManager.getInstance() && null != MeetingManager.getInstance().getMeetingAttribute()) {
            long sharingWhiteboardUserId = MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId();
            if (sharingWhiteboardUserId != 0) {
                AppLogger.info(TAG, "recoverStateWhenPanoReconnected, post WhiteboardEvent: OPEN_WHITEBOARD, sharingWhiteboardUserId"
                        + sharingWhiteboardUserId);
                EventBusManager.getInstance().post(new WhiteboardEvent(WhiteboardEnum.OPEN_WHITEBOARD, sharingWhiteboardUserId));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitingMemberChanged(WaitingMemberChangeEvent event) {
        if (event == null) return;
        // Only the host tracks waiting members. An action equal to "add" in any letter case marks
        // an addition, and a null action counts as not an addition.
        if (MeetingManager.getInstance().isHost()) {
            String action = event.action;
            boolean isAdd = false;
            if (action != null) {
                isAdd = action.equalsIgnoreCase("add");
            }
            if (MeetingManager.getInstance().getMeetingEngine() != null) {
                // The count comes from the engine at the time of the event, not from the event
                // itself.
                long number = MeetingManager.getInstance().getMeetingEngine().getWaitingMemberCount();
                meetingControllerView.updateWaitingRoomInfo(number, isAdd);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRecordResult(RecordCommandEvent event) {
        if (event == null) return;
        // The result dialog applies its own host check and result-code filter.
        openRecordResultDialog(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshToolBar(EmptyMeetEventL1 emptyMeetEventL1) {
        // A null event or a destroyed view skips the refresh.
        if (emptyMeetEventL1 == null || null == meetingControllerView) return;
        AppLogger.info(TAG, "refreshToolBar");
        meetingControllerView.refreshToolbar();
    }

    /**
     * A null result is ignored. OK shows the share window if overlays are allowed. Otherwise it
     * asks for the permission, either with the runtime request or by opening the system overlay
     * settings for this package. AuthFailed and every other result show a toast and stop the
     * share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharingStartResult(QueryResultEvent event) {
        if (event.result == null) return;
        switch (event.result) {
            case OK:
                if (OverlayPermissionUtil.canDrawOverlays()) {
                    onScreenShare();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, OverlayPermissionUtil.OVERLAY_PERMISSION_REQUEST_CODE);
                    } else {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), OverlayPermissionUtil.OVERLAY_PERMISSION_REQUEST_CODE);
                    }
                }
                break;
            case AuthFailed:
                ToastUtils2.showShortRes(R.string.tip_auth_cancel);
                stopScreen();
                break;
            default:
                ToastUtils2.showShortRes(R.string.tip_share_screen_fail);
                stopScreen();
                break;
        }
    }

    @Override
    public void setNetQuality(MeetingStatsListener.UserNetworkQuality userNetworkQuality) {
        if (null == meetingControllerView) return;
        // Only the local user's quality updates the signal icon. A VeryBad rating shows a toast
        // each time it is reported.
        if (userNetworkQuality.userId == MeetingManager.getInstance().getUserId()) {
            meetingControllerView.setSignalQuality(userNetworkQuality.quality);
            if (userNetworkQuality.quality == CtsiConstants.QualityRating.VeryBad) {
                ToastUtils2.showShort(ArmsUtils.getString(this, R.string.meet_network_status_bad));
            }
        }
    }


    /**
     * A static field shared by all instances. initViewPager assigns it and release sets it to
     * null, and the pager touch listener treats null as not handled.
     */
    public static GestureDetector mGestureDetector;

    /**
     * Increased before each server-time request, so replies can be matched to the latest request.
     */
    private long mGetServerTimeTag;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serverTimestampResultEvent(RangeEvent serverTimeEvent) {
        if (serverTimeEvent == null) return;
        AppLogger.info(TAG, "serverTimestampResultEvent tag=" + serverTimeEvent.tag + " serverTimestamp=" + serverTimeEvent.serverTimestamp);
        // A mismatched tag or a non-positive timestamp leaves the countdown untouched.
        if (serverTimeEvent.tag == mGetServerTimeTag && serverTimeEvent.serverTimestamp > 0) {
            // An accepted stamp replaces the cached server time. Restarting the countdown then
            // recomputes the remaining duration from it.
            MeetingManager.getInstance().getMeetingAttribute().setServerTimeStamp(serverTimeEvent.serverTimestamp);
            startCountDown();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appBackGroundEvent(AppBackGroundMessage appBackGroundMessage) {
        if (appBackGroundMessage == null) return;
        AppLogger.info(TAG, "appBackGroundEvent isBackground=" + appBackGroundMessage.isBackground);
        LogUtils.debugInfo("前后台切换事件 isBackground=" + appBackGroundMessage.isBackground);
        // Also read by mediaServerStateChange, which skips video recovery while the app is in the
        // background.
        isDuringAppBackground = appBackGroundMessage.isBackground;
        // Going to the background stops sending video unless the own video is off. The flag
        // is set whenever the engine exists, not from the actual camera state.
        if (isDuringAppBackground) {
            if (null != MeetingManager.getInstance() &&
                    null != MeetingManager.getInstance().getMeetingEngine() && !MeetingManager.getInstance().isMyVideoMuted()) {
                isCameraOpenBeforeAppToBackGround = true;
                AppLogger.info(TAG, "appBackGroundEvent: 切至后台 ->set isCameraOpenBeforeAppToBackGround=" +
                        isCameraOpenBeforeAppToBackGround);
                MeetingManager.getInstance().getMeetingEngine().stopSendVideo();
            }
        } else {
            AppLogger.info(TAG, "appBackGroundEvent: 返回前台 ->" + "recoveryVideoState");
            recoveryVideoState();
        }
    }

    /**
     * Runs when the app returns to the foreground, and only while the meeting is joined. If it is
     * not joined, the flag is kept for a later call.
     */
    private void recoveryVideoState() {
        if (null != MeetingManager.getInstance() &&
                null != MeetingManager.getInstance().getMeetingEngine() &&
                MeetingManager.getInstance().isJoined()
        ) {
            AppLogger.info(TAG,
                    "recoveryVideoState isCameraOpenBeforeAppToBackGround=" +
                            isCameraOpenBeforeAppToBackGround +
                            " isMuteMyVideo=" + MeetingManager.getInstance().isMyVideoMuted());
            // On return, video restarts only when the background flag is set and isMyVideoMuted()
            // reports true, as it does while the own video is stopped. The flag is cleared so it
            // does not run twice.
            if (isCameraOpenBeforeAppToBackGround
                    && MeetingManager.getInstance().isMyVideoMuted()
            ) {
                isCameraOpenBeforeAppToBackGround = false;
                AppLogger.info(TAG, "execute recover: next -> switchVideo");
                // Sending is stopped before video is started again, so the restart begins from a
                // stopped sender.
                MeetingManager.getInstance().getMeetingEngine().stopSendVideo();
                MeetingManager.getInstance().startVideo(null);
            }
        }
    }

    /**
     * Reconnecting takes a snapshot of whether the camera was open, using the state that
     * videoStateChange keeps. Reconnected restores the video from that snapshot, but only in the
     * foreground. In the background nothing is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediaServerStateChange(MediaServerStateEvent mediaServerStateEvent) {
        if (mediaServerStateEvent == null) return;
        if (mediaServerStateEvent.mediaServerState == CtsiConstants.MediaServerState.Reconnecting) {
            isCameraOpenBeforeMediaServerReconnecting =
                    MobileMeetingState.getInstance().isCameraOpen();
            AppLogger.info(TAG, "mediaServerStateChange: set isCameraOpenBeforeMediaServerReconnecting=" +
                    isCameraOpenBeforeMediaServerReconnecting);
        } else if (mediaServerStateEvent.mediaServerState == CtsiConstants.MediaServerState.Reconnected) {
            AppLogger.info(TAG, "mediaServerStateChange event, isDuringAppBackground=" + isDuringAppBackground);
            if (!isDuringAppBackground) {
                recoveryVideoStateWhenReconnect();
            } else {
                AppLogger.info(TAG, "mediaServerStateChange event, isDuringAppBackground, do nothing");
            }
        }
    }

    /**
     * Restarts video after a media-server reconnect when the meeting is joined and the camera was
     * open beforehand. The snapshot flag is not cleared here. The next Reconnecting event
     * overwrites it.
     */
    private void recoveryVideoStateWhenReconnect() {
        AppLogger.info(TAG, "recoveryVideoStateWhenReconnect.");
        if (null != MeetingManager.getInstance() &&
                null != MeetingManager.getInstance().getMeetingEngine()) {
            boolean isOnMeeting = MeetingManager.getInstance().isJoined();
            AppLogger.info(TAG, "recoveryVideoStateWhenReconnect. isOnMeeting=" + isOnMeeting);
            if (isOnMeeting) {
                AppLogger.info(TAG, "recoveryVideoStateWhenReconnect: isCameraOpenBeforeMediaServerReconnecting=" +
                        isCameraOpenBeforeMediaServerReconnecting);
                if (isCameraOpenBeforeMediaServerReconnecting) {
                    AppLogger.info(TAG, "recoveryVideoStateWhenReconnect: execute next -> switchVideo");
                    MeetingManager.getInstance().getMeetingEngine().stopSendVideo();
                    MeetingManager.getInstance().startVideo(null);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hostChangeEvent(DurationRangeEvent durationRangeEvent) {
        if (durationRangeEvent == null) return;
        if (null != meetingControllerView) {
            // The end-meeting control is refreshed for every host change, before the checks below.
            meetingControllerView.updateMeetEndStatus();
        }
        // The new host id is compared with the local user id. If they differ, any open extend dialog and
        // countdown are removed.
        if (durationRangeEvent.newHostId != MeetingManager.getInstance().getUserId()) {
            if (null != mMeetExtendTimeController && mMeetExtendTimeController.isMeetExtendTimeDialogShowing()) {
                mMeetExtendTimeController.dismissMeetExtendTimeDialog();
            }
            if (null != meetingControllerView) {
                meetingControllerView.setCountDownContainerVisible(false);
            }
        } else {
            // When the local user is the new host, the old host is looked up as the member whose
            // name goes into the dialog.
            CtsiMember memberInfo = MeetingManager.getInstance().getMember(durationRangeEvent.oldHostId);
            if (null != memberInfo) {
                showHostSet2MeDialog(memberInfo.name);
            }
        }
    }

    /**
     * An empty name shows nothing. The dialog is built on the current DialogFragment when
     * DialogManager reports one, otherwise on the current activity. The name is shortened to the
     * large byte limit, and the dialog is added to the queue with only a confirm button.
     */
    private void showHostSet2MeDialog(String name) {
        if (TextUtils.isEmpty(name)) {
            AppLogger.info(TAG, "showHostSet2MeDialog: operatorName is null");
            return;
        }
        Activity currentActivity = AppManager.getAppManager().getCurrentActivity();

        MeetCommonDialog dialog;
        Fragment currentFragment = DialogManager.getInstance().getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof DialogFragment) {
            dialog = new MeetCommonDialog(currentFragment, null);
        } else {
            dialog = new MeetCommonDialog(currentActivity, null);
        }
        name = StringUtil.truncateToBytes(name, StringUtil.LENGTH_LARGE);
        dialog.showOnlyConfirm()
                .setContentText(String.format(
                        ArmsUtils.getString(currentActivity, R.string.meet_set_host_to_me_describe), name))
                .setContentTextGravity(Gravity.CENTER)
                .setContentTextSize(14)
                .setTitleTextSize(17)
                .setTitle(ArmsUtils.getString(currentActivity, R.string.meet_set_host_to_me))
                .setRightText(ArmsUtils.getString(currentActivity, R.string.meet_i_know))
                .setPopupGravity(Gravity.CENTER);
        DialogQueueManager.getInstance().addGuideView(dialog);
    }

    /**
     * The ids of documents still downloading go to MeetingManager.startLimitDocumentDownloadSpeed as one JSON
     * list. An empty list sends nothing.
     */
    private void startDocumentDownloadSpeedLimit() {
        // A missing document service skips the call entirely.
        if (iDocumentService != null) {
            List<String> downloadIds = iDocumentService.getDownloadingDocumentIdList();
            if (downloadIds.isEmpty()) return;
            String documentIds = GsonUtils.toJsonList(downloadIds);
            MeetingManager.getInstance().startLimitDocumentDownloadSpeed(documentIds);
        }
    }

    /**
     * Wraps the one code in a list, so the manager gets the same JSON-list form as the bulk call.
     * This path does not check for an empty value.
     */
    private void startDocumentSingleDownloadSpeedLimit(String code) {
        AppLogger.info(TAG, "startDocumentSingleDownloadSpeedLimit docCode=" + code);
        List<String> list = new ArrayList<>();
        list.add(code);
        String documentIds = GsonUtils.toJsonList(list);
        MeetingManager.getInstance().startLimitDocumentDownloadSpeed(documentIds);
    }

    /**
     * At release, the downloading ids go to cancelLimitDocumentDownloadSpeed as a JSON list. An
     * empty list sends nothing.
     */
    private void cancelDocumentDownloadSpeedLimit() {
        if (iDocumentService != null) {
            List<String> downloadIds = iDocumentService.getDownloadingDocumentIdList();
            if (downloadIds.isEmpty()) return;
            String documentIds = GsonUtils.toJsonList(downloadIds);
            MeetingManager.getInstance().cancelLimitDocumentDownloadSpeed(documentIds);
        }
    }


    private void playMediaMusic(int resId) {
        // Does nothing until the service connection has delivered the binder.
        if (meetingServiceBinder != null) {
            meetingServiceBinder.playResource(resId);
        }
    }


    /**
     * Parses the added document, appends it to the manager's cached list only when that list is
     * already non-empty, and forwards it again as JSON with the false flag. Parse or forwarding
     * errors are logged and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void documentAddEvent(NameEvent documentAddEvent) {
        if (documentAddEvent == null) return;
        if (iDocumentService != null) {
            try {
                DocQueryList.DocDto docDto = GsonUtils.fromJsonPlain(documentAddEvent.json, DocQueryList.DocDto.class);
                List<DocQueryList.DocDto> documentList = MeetingManager.getInstance().getDocumentList();
                if (documentList != null && !documentList.isEmpty()) {
                    documentList.add(docDto);
                }
                String json = GsonUtil.gson2String(docDto);
                iDocumentService.onDocumentAdd(false, json);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.info(TAG, "documentAddEvent error:" + e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void documentListChangeEvent(DocListEvent docListEvent) {
        if (docListEvent == null) return;
        if (iDocumentService != null) {
            try {
                // The event's documents are serialised as they arrive and forwarded with the false
                // flag. The cached list is not touched.
                String json = GsonUtils.toJsonList(docListEvent.docs);
                iDocumentService.onDocumentListChanged(false, json);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.info(TAG, "documentListChangeEvent error:" + e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void documentRemoveEvent(MessageEvent documentRemoveEvent) {
        if (documentRemoveEvent == null) return;
        if (iDocumentService != null) {
            try {
                // The removed codes are parsed from the message. Each cached document whose code
                // is in that list is removed through the iterator, so removal during the loop is
                // allowed. The codes are then forwarded.
                List<String> removedCodes = GsonUtils.jsonToList(documentRemoveEvent.message, String.class);
                List<DocQueryList.DocDto> documentList = MeetingManager.getInstance().getDocumentList();
                if (documentList != null && !documentList.isEmpty()) {
                    Iterator<DocQueryList.DocDto> iterator = documentList.iterator();
                    while (iterator.hasNext()) {
                        DocQueryList.DocDto docDto = iterator.next();
                        if (removedCodes != null && removedCodes.contains(docDto.getCode())) {
                            iterator.remove();
                        }
                    }
                }
                iDocumentService.onDocumentRemove(false, removedCodes);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.info(TAG, "documentRemoveEvent error:" + e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void documentRemoveResultEvent(TokenEvent documentRemoveResultEvent) {
        if (documentRemoveResultEvent == null) return;
        if (iDocumentService != null) {
            try {
                // Only codes listed as successful are removed from the cached list. The success
                // and failure lists are both forwarded to the document service.
                List<RemoveDocumentResult.RemovedResult> removedResults =
                        GsonUtils.jsonToList(documentRemoveResultEvent.token, RemoveDocumentResult.RemovedResult.class);
                List<DocQueryList.DocDto> documentList = MeetingManager.getInstance().getDocumentList();
                RemoveDocumentResult removeDocumentResult = new RemoveDocumentResult(removedResults);
                List<String> successList = removeDocumentResult.getSuccessList();
                if (documentList != null && !documentList.isEmpty()) {
                    Iterator<DocQueryList.DocDto> iterator = documentList.iterator();
                    while (iterator.hasNext()) {
                        DocQueryList.DocDto docDto = iterator.next();
                        if (successList != null && successList.contains(docDto.getCode())) {
                            iterator.remove();
                        }
                    }
                }
                iDocumentService.onDocumentRemoveResult(false, removeDocumentResult.getSuccessList(),
                        removeDocumentResult.getFailedList());
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.info(TAG, "documentRemoveResultEvent error:" + e.getMessage());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoStateChange(VideoStateChangeEvent videoStateChangeEvent) {
        if (videoStateChangeEvent == null) return;
        AppLogger.info(TAG, "videoStateChange event.userId=" + videoStateChangeEvent.userId);
        // Only the local user's video state is tracked. Mute and Stop mark the camera as closed,
        // and any other state marks it as open. The flag feeds the media-server reconnect
        // snapshot.
        if (videoStateChangeEvent.userId == MeetingManager.getInstance().getUserId()) {
            if (videoStateChangeEvent.mediaState == CtsiConstants.MediaState.Mute || videoStateChangeEvent.mediaState == CtsiConstants.MediaState.Stop) {
                MobileMeetingState.getInstance().setCameraOpen(false);
            } else {
                MobileMeetingState.getInstance().setCameraOpen(true);
            }
            meetingControllerView.refreshToolbar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSettingEvent(RefreshSettingEvent refreshSettingEvent) {
        if (refreshSettingEvent == null) return;
        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        if (meetingAttribute == null) return;
        // The four settings are copied into the meeting attribute. The audio and text tip flags
        // are later read by memberChangeEvent and handleCacheMessage.
        meetingAttribute.setDisablePip(refreshSettingEvent.disablePip);
        meetingAttribute.setMirror(refreshSettingEvent.mirror);
        meetingAttribute.setOpenAudioTip(refreshSettingEvent.openAudioTip);
        meetingAttribute.setOpenTextTip(refreshSettingEvent.openTextTip);
    }

    @Override
    public void onMeetingSDKInitSuccess() {
        // Once the SDK is ready, the layout starts in the PIP model, matching page 0 of the pager.
        MeetingManager.getInstance().getMeetingAttribute().setCurrentLayoutModelEnum(LayoutModelEnum.PIP_MODEL);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the meeting component with this activity as the view, and a sub-component for the
        // PIP fragment created in the field initialiser. Both injections run here, which fills the
        // fragment list, pager, view controller and error handler used later by initData.
        MeetingComponent mainComponent = DaggerMeetingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build();
        LogUtils.debugInfo("MeetingActivity pipVideoFragment=" + pipVideoFragment);

        PIPVideoComponent subComponent = mainComponent.subComponent()
                .view(pipVideoFragment)
                .build();
        mainComponent.inject(this);
        subComponent.inject(pipVideoFragment);

        LogUtils.debugInfo("dragger", "MeetingActivity iCentralizedControl=" + iCentralizedControl);
        LogUtils.debugInfo("dragger", "MeetingActivity mErrorHandler=" + mErrorHandler);
    }

    /**
     * Keeps the binder used for sound playback. A disconnect is only logged, and the stored binder
     * is left in place.
     */
    private class MeetingServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            meetingServiceBinder = (MeetingForegroundService.MeetingBinder) service;
            LogUtils.debugInfo("MeetingServiceConnection 连接成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.debugInfo("MeetingServiceConnection 断开连接");
        }
    }
}
