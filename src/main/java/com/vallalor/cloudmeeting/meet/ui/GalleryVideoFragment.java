/*
 * Shows meeting participants as a paged grid of member tiles inside a ViewPager2 and keeps those
 * tiles in step with meeting events delivered on the main thread through the EventBus. onCreate
 * reads the page size, the layout mode and the subscribe-on-init flag from the arguments. initData
 * then builds a GalleryVideoPageAdapter from the meeting's user list with the local user first, so
 * onCreate must run before it. Most handlers look up a tile by user id through the
 * GalleryMemberManager singleton and update only that tile. They are gated by protected needHandle
 * hooks that return true only in uniform layout mode. Page selections are passed to the adapter
 * and the manager, then broadcast again as IntPayloadEvent on the "meet" tag.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.core.util.ToastUtils2;
import app.meet.adapter.GalleryVideoPageAdapter;
import app.meeting.layout2.GalleryLayoutUtil;
import app.meeting.layout2.MemberListUtil;
import app.meeting.mvp.RoomContract;
import app.meeting.session.MeetingManager;

import butterknife.BindView;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.AppBackGroundMessage;
import com.vallalor.cloudmeeting.meet.event.AudioStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.VideoStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.UserActionsEvent;
import com.vallalor.cloudmeeting.meet.event.MemberIdsWithSessionEvent;
import com.vallalor.cloudmeeting.meet.event.FlagEvent;
import com.vallalor.cloudmeeting.meet.event.ToolClickEvent;
import com.vallalor.cloudmeeting.meet.event.IntCountEvent;
import com.vallalor.cloudmeeting.meet.event.LongFlagEvent;
import com.vallalor.cloudmeeting.meet.event.BooleanEvent;
import com.vallalor.cloudmeeting.meet.event.IntPayloadEvent;
import com.vallalor.cloudmeeting.meet.event.SwitchEvent;
import com.vallalor.cloudmeeting.meet.event.MemberFlagsEvent;
import com.vallalor.cloudmeeting.meet.event.UserInfoChangeEvent;
import com.vallalor.cloudmeeting.meet.event.RefreshSettingEvent;
import com.vallalor.cloudmeeting.meet.event.CameraSwitchedEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.event.ResultCodeEvent2;
import com.vallalor.cloudmeeting.meet.event.DurationRangeEvent;
import com.vallalor.cloudmeeting.meet.manager.GalleryMemberManager;
import com.vallalor.cloudmeeting.meet.manager.LayoutModelEnum;
import com.vallalor.cloudmeeting.meet.meetinterface.ToolClickType;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.sdk.RtcViewRenderer;
import com.vallalor.cloudmeeting.mobile_meeting.mvp.presenter.PIPVideoPresenter;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.RoomsUniformMemberView;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.base.BaseUiStateFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MeetingStatsListener so that onUserNetworkQuality receives per-user network quality
 * arrays; it is registered in initData and removed in onDestroyView.
 */
public class GalleryVideoFragment extends BaseUiStateFragment<PIPVideoPresenter> implements RoomContract.View2, MeetingStatsListener {
  /**
   * Argument keys read in onCreate; each missing key leaves the matching field at its default.
   */
  public static final String KEY_MAX_USER_COUNT = "MaxUserCount";
  public static final String KEY_LAYOUT_MODEL = "LayoutModel";
  public static final String KEY_SUBSCRIBE_INIT = "SubscribeWhenInit";
  /**
   * Tiles per page, 4 unless the arguments override it; passed to the adapter as page capacity.
   */
  protected int mPageMaxUserCount = 4;
  /**
   * Passed to the adapter and also used by videoStateChange when choosing the video profile for a
   * user.
   */
  protected LayoutModelEnum mLayoutMode = LayoutModelEnum.UNIFORM_MODEL;
  /**
   * Passed to the adapter and forwarded to GalleryMemberManager.onStreamChanged on every page
   * selection.
   */
  protected boolean mNeedSubScribeWhenInit = true;
  @BindView(R.id.viewPager)
  protected ViewPager2 viewPager;
  @BindView(R.id.root)
  protected RelativeLayout mRoot;
  protected GalleryVideoPageAdapter adapter;
  /**
   * The tile currently lifted into mRoot by a double-click; doubleClickEvent sets it to the
   * clicked member and clears it again when the tile is restored.
   */
  private GalleryMemberView zoomMemberView;
  /**
   * The tile's original container, read from its tag_first tag, so that a zoomed tile can be put
   * back where it came from.
   */
  private ViewGroup galleryMemberRoot;
  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.meet_galleryvideo_frg, container, false);
  }

  /**
   * Called from initViewPager once the adapter is set; the callback is unregistered in
   * onDestroyView.
   */
  private void setViewPageChangeEvent() {
    viewPager.registerOnPageChangeCallback(onPageChangeCallback);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void activeChangeEvent(MemberIdsWithSessionEvent event) {
    if (event == null) {
      return;
    }
    if (!needHandleActiveChangeEvent()) {
      return;
    }
    //取消激活用户
    if (0 != event.activeId) {
      GalleryMemberView preFocusMemberView = GalleryMemberManager.getInstance().getMember(event.activeId);
      if (preFocusMemberView != null) {
        preFocusMemberView.setFocusViewEnable(false);
      }
    }

    // With an empty id list the previous focus is cleared but no tile gains focus; otherwise only
    // the first id is highlighted.
    if (event.memberIds.length == 0) {
      return;
    }
    long firstActiveUserId = event.memberIds[0];
    GalleryMemberView currentFocusMemberView = GalleryMemberManager.getInstance().getMember(firstActiveUserId);

    if (currentFocusMemberView != null) {
      currentFocusMemberView.setFocusViewEnable(true);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void appBackGroundEvent(AppBackGroundMessage event) {
    if (event == null) {
      return;
    }
    // Only the move to background is handled: the local user's own tile releases its renderer, and
    // nothing here rebinds it on return.
    if (event.isBackground) {
      GalleryMemberView member = GalleryMemberManager.getInstance().getMember(MeetingManager.getInstance().getUserId());
      if (member == null) return;
      AppLogger.info(TAG, "appBackGroundEvent unbindRender " + member);
      member.unbindRender();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void audioStateChange(AudioStateChangeEvent event) {
    if (event == null) {
      return;
    }

    if (!needHandleAudioStateChange()) return;
    AppLogger.info(TAG, "audioStateChange: userId=" + event.memberId + " " + event.mediaState + " enabled=" + event.enabled);
    GalleryMemberView galleryMemberView = GalleryMemberManager.getInstance().getMember(event.memberId);
    if (galleryMemberView != null) {
      galleryMemberView.updateAudioButton();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void cameraDeviceStateChangeEvent(BooleanEvent event) {
    if (event == null) {
      return;
    }
    //画廊模式只有自己的摄像头状态可能发生变化
    GalleryMemberView galleryMemberView = GalleryMemberManager.getInstance().getMember(MeetingManager.getInstance().getUserId());
    // Only the local tile is checked, and only when it is a RoomsUniformMemberView; other tile
    // types ignore the event.
    if (galleryMemberView instanceof RoomsUniformMemberView) {
      RoomsUniformMemberView roomsUniformMemberView = (RoomsUniformMemberView) galleryMemberView;
      // flag true hides the camera-not-found layout, flag false shows it.
      roomsUniformMemberView.setCameraNotFoundLayoutVisibility(event.flag ? View.GONE : View.VISIBLE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void cameraSwitchEvent(SwitchEvent event) {
    if (event == null) {
      return;
    }
    GalleryMemberView member = GalleryMemberManager.getInstance().getMember(MeetingManager.getInstance().getUserId());
    if (member == null) {
      return;
    }

    // Without a focus render view there is nothing to mirror, so the event is dropped.
    if (member.getmFocusRtcView() == null) return;

    MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
    // Mirroring needs both the event flag and the stored mirror setting; for example, enabled=true
    // with isMirror()=false gives false, and a null attribute also gives false.
    boolean setMirror = event.enabled && meetingAttribute != null && meetingAttribute.isMirror();
    AppLogger.info(TAG, "cameraSwitchEvent setMirror=" + setMirror + " " + member);
    member.getmFocusRtcView().setMirror(setMirror);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void chooseFocusVideoEvent(MemberFlagsEvent event) {
    if (event == null) {
      return;
    }
    // The base hook returns false, so this handler has no effect unless a subclass overrides
    // needHandleChooseFocusVideoEvent.
    if (!needHandleChooseFocusVideoEvent()) {
      return;
    }
    // Clears the focus icon on every tile of every page first, so at most the tile of
    // event.memberId shows it afterwards.
    Map<Integer, Map<Long, GalleryMemberView>> pageMaps = GalleryMemberManager.getInstance().getPageMaps();
    for (Map.Entry<Integer, Map<Long, GalleryMemberView>> entry : pageMaps.entrySet()) {
      Map<Long, GalleryMemberView> innerMap = entry.getValue();
      for (Map.Entry<Long, GalleryMemberView> innerEntry : innerMap.entrySet()) {
        GalleryMemberView memberView = innerEntry.getValue();
        if (memberView != null) {
          memberView.showOrHideFocusIcon(false);
        }
      }
    }
    GalleryMemberView member = GalleryMemberManager.getInstance().getMember(event.memberId);
    if (member != null) {
      member.showOrHideFocusIcon(event.enabled);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void doubleClickEvent(ResultCodeEvent2 event) {
    // The gate is checked before the null check; a null event passes the gate and then does
    // nothing.
    if (!needHandleDoubleClickEvent()) {
      return;
    }
    if (event != null) {
      GalleryMemberView member = GalleryMemberManager.getInstance().getMember(event.userId);
      zoomMemberView = member;
      if (member != null) {
        galleryMemberRoot = (ViewGroup) member.getTag(R.id.tag_first);
        // 已处于放大状态，则还原到原来的容器中
        if (zoomMemberView.getMeasuredWidth() > ArmsUtils.getScreenWidth(getContext()) * 3 / 4) {
          ViewGroup.LayoutParams layoutParams = zoomMemberView.getLayoutParams();
          layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          zoomMemberView.setLayoutParams(layoutParams);
          ((ViewGroup) zoomMemberView.getParent()).removeView(zoomMemberView);
          galleryMemberRoot.addView(zoomMemberView);
          // tag_second marks the zoom state on the tile: null when it sits in its original
          // container, true while it lives in mRoot.
          zoomMemberView.setTag(R.id.tag_second, null);
          zoomMemberView.setShowOverlay(false);
          // Clearing both fields means the next double-click starts again from the tile's original
          // container.
          zoomMemberView =null;
          galleryMemberRoot=null;
          ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_change_to_normal));
        } else {
          ViewGroup.LayoutParams layoutParams = zoomMemberView.getLayoutParams();
          layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          zoomMemberView.setLayoutParams(layoutParams);
          ((ViewGroup) zoomMemberView.getParent()).removeView(zoomMemberView);
          // The tile is added to the fragment root with MATCH_PARENT size, so it covers the whole
          // gallery.
          mRoot.addView(zoomMemberView);
          // The overlay is shown only while the tile is zoomed and hidden again on restore.
          zoomMemberView.setTag(R.id.tag_second, true);
          zoomMemberView.setShowOverlay(true);
          ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_change_to_big));
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void firstVideoDataEvent(TimestampEvent event) {
    if (event == null) {
      return;
    }
    if (!needHandleFirstVideoDataEvent()) {
      return;
    }
    GalleryMemberView galleryMemberView = GalleryMemberManager.getInstance().getMember(event.userId);
    LogUtils.debugInfo("画廊模式 firstVideoDataEvent userId=" + event.userId);
    if (galleryMemberView != null) {
      // The tile first processes the first-frame event and then shows its render view; both calls
      // are skipped when the user has no tile.
      galleryMemberView.doAfterFirstVideoDataReceived(event);
      galleryMemberView.delayShowRtcView();//收到首帧后显示视频视图
    }
  }
  /**
   * Returns the per-page capacity resolved in onCreate.
   */
  public int getPageMaxCount() {
    return mPageMaxUserCount;
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void hostChangeEvent(DurationRangeEvent event) {
    //更新主持人标签
    GalleryMemberView newHostView = GalleryMemberManager.getInstance().getMember(event.newHostId);
    if (newHostView != null) {
      newHostView.updateHostTag();
    }

    GalleryMemberView oldHostView = GalleryMemberManager.getInstance().getMember(event.oldHostId);
    if (oldHostView != null) {
      oldHostView.updateHostTag();
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // The adapter is built before the stats listener is added, so network quality updates arrive
    // once tiles can exist.
    initViewPager();
    MeetingManager.getInstance().addStatsListener(this);
  }

  protected void initViewPager() {
    // With no users neither an adapter nor a page callback is created; handlers that check adapter
    // for null then skip their adapter work.
    if (MeetingManager.getInstance().getUserCount() <= 0) return;

    final List<CtsiMeeting.UserInfo> currentUserList = Arrays.asList(MeetingManager.getInstance().getUserInfos());
    // sortAndPrioritizeSelf orders the list so that the local user comes first before it is split
    // into pages of mPageMaxUserCount.
    adapter = new GalleryVideoPageAdapter(this, viewPager, MemberListUtil.sortAndPrioritizeSelf(currentUserList), mPageMaxUserCount, mLayoutMode, mNeedSubScribeWhenInit);
    //初始化ViewPager
    viewPager.setAdapter(adapter);
    //抹除ViewPager滑动边界时的蓝色阴影
    viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
    setViewPageChangeEvent();
  }

  /**
   * True only when the current layout model is uniform; unlike the hooks below it reads the
   * attribute without a null check.
   */
  protected boolean needChangeState() {
    return MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;
  }

  /**
   * Each needHandle hook returns true only when a meeting attribute exists and its layout model is
   * uniform; subclasses override them to change which events this fragment reacts to.
   */
  protected boolean needHandleActiveChangeEvent() {
    return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;

  }

  protected boolean needHandleAudioStateChange() {
    return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;
  }

  /**
   * Always false here, which turns chooseFocusVideoEvent into a no-op in this class.
   */
  protected boolean needHandleChooseFocusVideoEvent() {
    return false;
  }

  protected boolean needHandleDoubleClickEvent() {
    return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;
  }

  protected boolean needHandleFirstVideoDataEvent() {
    return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;
  }

  protected boolean needHandleRefreshSettingEvent() {
    return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;
  }

  protected boolean needHandleToolsClickEvent() {
    return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;
  }

  protected boolean needHandleUserChangeEvent() {
    return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;
  }

  protected boolean needHandleUserInfoChangeEvent() {
    return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;
  }

  protected boolean needHandleVideoStateChange() {
    return MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum() == LayoutModelEnum.UNIFORM_MODEL;
  }

  /**
   * Jumps back to page 0 with the default smooth scroll, and only once an adapter exists.
   */
  public void notifyChangeWhenGallerySelect() {
    if (adapter != null) {
      viewPager.setCurrentItem(0);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Keys that are missing leave the defaults: 4 tiles per page, subscribing on init, and the
      // uniform layout type string.
      mPageMaxUserCount = arguments.getInt(KEY_MAX_USER_COUNT, mPageMaxUserCount);
      mNeedSubScribeWhenInit = arguments.getBoolean(KEY_SUBSCRIBE_INIT, true);
      String mode = arguments.getString(KEY_LAYOUT_MODEL, LayoutModelEnum.UNIFORM_MODEL.type);
      mLayoutMode = LayoutModelEnum.getByType(mode);
    }
    LogUtils.debugInfo("GalleryVideoFragment", mPageMaxUserCount+"等分屏");
  }

  /**
   * Acts only when asked for page 0 while the pager is elsewhere; any other value is ignored.
   */
  public void onCurrentItemChange(int currentItem) {
    // 去掉过渡动画，默认移到第一页
    if (viewPager != null && adapter != null && currentItem == 0 && viewPager.getCurrentItem() != 0) {
      // Passes false to jump without animation, then tells the adapter directly which page is now
      // current.
      viewPager.setCurrentItem(0, false);
      adapter.setCurrentPage(0);
    }
  }

  /**
   * Forwards scroll callbacks to the adapter so it can track scrolling; userChangeEvent checks
   * adapter.isScrollIdle() to defer refreshes while a swipe is in progress.
   */
  private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
    @Override
    public void onPageScrollStateChanged(int state) {
      if (adapter != null) {
        adapter.onScrollStateChanged(state);
      }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      if (adapter != null) {
        adapter.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }
    }

    @Override
    public void onPageSelected(int position) {
      AppLogger.info("GalleryVideoFragment", "onPageSelected:" + position);
      if (adapter != null) {
        adapter.setCurrentPage(position);
      }

      // The manager updates stream subscriptions for the new page, then the page index is
      // broadcast on the "meet" tag for other listeners.
      GalleryMemberManager.getInstance().onStreamChanged(position, mNeedSubScribeWhenInit);
      EventBusManager.getInstance().post(new IntPayloadEvent(position), "meet");
    }
  };

  @Override
  public void onDestroyView() {
    // The callback is unregistered before super tears down the view, while viewPager is still
    // bound.
    if (viewPager != null) {
      viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
    }
    super.onDestroyView();
    // Removes the stats listener added in initData so no quality updates reach a destroyed view.
    MeetingManager.getInstance().removeStatsListener(this);
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  protected boolean shouldNotifyLifeCycle(Fragment f) {
    // Returning false keeps this fragment out of the base class's lifecycle notifications.
    return false;
  }

  @Override
  protected void onFirstUiVisible() {
    super.onFirstUiVisible();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (adapter != null) {
      // Pausing cancels any refresh the adapter has scheduled; onResume rebuilds the user list
      // through refreshUsers.
      adapter.cancelNotify();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adapter != null) {
      adapter.refreshUsers();
    }
  }

  @Override
  public void onUserNetworkQuality(UserNetworkQuality[] statses) {
    // A null or empty array is ignored; otherwise each entry updates only the tile that exists for
    // its user.
    if (statses == null || statses.length == 0) {
      return;
    }
    for (int i = 0; i < statses.length; i++) {
      UserNetworkQuality quality = statses[i];
      GalleryMemberView member = GalleryMemberManager.getInstance().getMember(quality.userId);
      if (member != null) {
        member.setSignalQuality(quality.userId, quality.quality);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void outViewPagerSelectChange(IntCountEvent event) {
    if (event != null) {
      // A count of 0 drops a zoomed tile from mRoot and clears its zoom tag; the tile is not added
      // back to its original container here.
      if (event.count == 0 ) {
        if (zoomMemberView != null) {
          zoomMemberView.setTag(R.id.tag_second,null);
          mRoot.removeView(zoomMemberView);
        }
        galleryMemberRoot = null;
      }
    }
  }

  @Override
  public void setData(Object data) {

  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {

  }

  @Override
  public void showMessage(String message) {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshSettingEvent(RefreshSettingEvent event) {
    if (event == null) {
      return;
    }
    if (!needHandleRefreshSettingEvent()) {
      return;
    }

    MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
    // The new mirror setting is stored before the view is touched, so later cameraSwitchEvent
    // calls read it even when the local tile is missing.
    if (meetingAttribute==null) return;
    meetingAttribute.setMirror(event.mirror);

    GalleryMemberView galleryMemberView = GalleryMemberManager.getInstance().getMember(MeetingManager.getInstance().getUserId());
    if (galleryMemberView==null) return;

    if (galleryMemberView.getmFocusRtcView() == null) return;

    // Mirroring is applied only when the setting is on and the front camera is in use; every other
    // combination sets it off.
    if (event.mirror && meetingAttribute.isFrontCamara()) {
      AppLogger.info(TAG, "refreshSettingEvent setMirror=true " + galleryMemberView);
      galleryMemberView.getmFocusRtcView().setMirror(true);
    } else {
      AppLogger.info(TAG, "refreshSettingEvent setMirror=false " + galleryMemberView);
      galleryMemberView.getmFocusRtcView().setMirror(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void switchPage(FlagEvent event) {
    if (event == null) {
      return;
    }
    if (viewPager != null && viewPager.getAdapter() != null) {
      // Page indices are bounds-checked after the step; for example, with 3 pages on page 2 a
      // next-page flag gives 3, which is at least 3, so only the last-page toast is shown.
      int pageCount = viewPager.getAdapter().getItemCount();
      int currentPage = viewPager.getCurrentItem();
      int flags = event.flags;
      // Any other flag leaves currentPage unchanged, so the pager is set to the page it already
      // shows.
      switch (flags) {
        case FlagEvent.FLAG_PREVIOUS_PAGE:
          currentPage--;
          break;
        case FlagEvent.FLAG_NEXT_PAGE:
          currentPage++;
          break;
      }
      if (currentPage < 0) {
        ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.already_first_page));
      } else if (currentPage >= pageCount) {
        ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.already_last_page));
      } else {
        viewPager.setCurrentItem(currentPage);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void toolsClickEvent(ToolClickEvent event) {
    if (event == null) {
      return;
    }
    if (!needHandleToolsClickEvent()) {
      return;
    }
    //切换视频后，自己需要重新订阅自己摄像头流
    if (event.toolClickType == ToolClickType.SWITCH_CAMERA) {
      AppLogger.info(TAG, "toolsClickEvent: switchVideo");
      // The camera is switched with a null renderer; the local tile resubscribes below instead of
      // passing its view here.
      CtsiConstants.QResult result = MeetingManager.getInstance().switchCamera((RtcViewRenderer) null);

      // CameraSwitchedEvent is posted whatever the switch result is.
      EventBusManager.getInstance().post(new CameraSwitchedEvent(), "meet");

      GalleryMemberView member = GalleryMemberManager.getInstance().getMember(MeetingManager.getInstance().getUserId());
      // Resubscribing to the local stream happens only when the switch returned OK and the local
      // tile exists.
      if (member != null && result == CtsiConstants.QResult.OK) {
        member.subscribeStream(MeetingManager.getInstance().getMeeting().getMyUserInfo());//切换前后摄像头需要订阅自己摄像头流
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateHandEvent(LongFlagEvent event) {
    // While hand-raising is disabled, every hand event is dropped before any tile lookup.
    if (!MeetingManager.getInstance().isHandUpEnabled()) {
      return;
    }
    GalleryMemberView member = GalleryMemberManager.getInstance().getMember(event.value);

    if (member != null) {
      member.updateHandFlag();
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void userChangeEvent(UserActionsEvent event) {
    // Events that arrive while the UI is not visible are dropped entirely, before the null and
    // mode checks.
    if (!isUiVisible()) {
      return;
    }
    if (event == null) {
      return;
    }
    if (!needHandleUserChangeEvent()) {
      return;
    }
    if (adapter == null) {
      return;
    }

    List<CtsiMeeting.UserAction> actions = event.userActions;
    for (int i = 0; i < actions.size(); i++) {
      CtsiMeeting.UserAction action = actions.get(i);
      CtsiConstants.ActionType actionType = action.actionType;
      // Additions refresh the pages at once when scrolling is idle; otherwise the adapter is only
      // marked as having a pending refresh.
      if (actionType == CtsiConstants.ActionType.Add) {
        if (adapter.isScrollIdle()) {
          adapter.scheduleNotify();
        } else {
          adapter.setPendingNotify(true);
        }
      } else if (actionType == CtsiConstants.ActionType.Remove) {
        //如果在滑动就延后刷新
        if (adapter.isScrollIdle()) {
          // A removal that happens while idle both refreshes the pages and releases the user's
          // tile in the manager; during a scroll only the pending flag is set, so the tile is not
          // released here.
          adapter.scheduleNotify();
          LogUtils.debugInfo("userChangeEvent 移除视图饼释放资源");
          GalleryMemberManager.getInstance().removeMember(action.userInfo.userId);
        } else {
          adapter.setPendingNotify(true);
        }
      }
    }
    // After all actions are handled, the adapter's current page is broadcast again so that
    // listeners can resync.
    int currentPage = adapter.getCurrentPage();
    EventBusManager.getInstance().post(new IntPayloadEvent(currentPage), "meet");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void userInfoChangeEvent(UserInfoChangeEvent event) {
    if (event == null) {
      return;
    }
    if (!needHandleUserInfoChangeEvent()) {
      return;
    }

    // Only the display name is refreshed; users without a tile are ignored.
    GalleryMemberView member = GalleryMemberManager.getInstance().getMember(event.userId);
    if (member != null) {
      member.updateName();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void videoStateChange(VideoStateChangeEvent event) {
    if (event == null) {
      return;
    }

    // The log line comes before the mode gate, so every video state event is logged, even ignored
    // ones.
    AppLogger.info(TAG, "videoStateChange: userId=" + event.userId + " " + event.videoState + " bySignal=" + event.bySignal);
    if (!needHandleVideoStateChange()) {
      return;
    }
    CtsiConstants.MediaState mediaState = event.videoState;
    GalleryMemberView galleryMemberView = GalleryMemberManager.getInstance().getMember(event.userId);
    CtsiMeeting.UserInfo userInfo = MeetingManager.getInstance().getUserInfo(event.userId);
    if (galleryMemberView == null) {
      return;
    }
    if (userInfo == null) return;

    int currentPageSize = GalleryMemberManager.getInstance().getCurrentPageSize();
    // The new state is written into the shared UserInfo before the profile is chosen, so the
    // profile reflects the updated state.
    userInfo.videoState = mediaState;

    // The profile depends on the user's info, the layout mode and the number of tiles on the
    // current page.
    CtsiConstants.VideoProfileType profileType = GalleryLayoutUtil.getVideoProfileType(userInfo, mLayoutMode, currentPageSize);

    // The stream is resubscribed with the chosen profile and the event's stream index, and then
    // the adapter records the new state for that user.
    galleryMemberView.subscribeStream(userInfo, profileType, true, event.streamIndex);
    if (adapter != null) {
      adapter.updateVideoState(event.userId, mediaState);
    }
  }
}
