/*
 * Shows one meeting member as a tile and hands all meeting events to an injected DisplayProcessor,
 * which decides what to display and calls back into the show and hide placeholder methods here.
 * injectProcessor must run before the delegating methods, because each of them calls checkNotNull
 * and throws while no processor is set. destroy releases the processor and drops it, so the same
 * methods throw again afterward. The constructor also waits for the first layout pass with a
 * nonzero width, then sizes the four placeholder icons from the tile's width compared with the
 * screen width.
 */
package com.vallalor.cloudmeeting.meet.ui.view.memberView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.meet.advancectrl.DisplayProcessor;
import app.meet.advancectrl.MemberViewProvider;
import app.meeting.session.MeetingManager;
import app.video.profile.VideoProfiles;

import com.vallalor.cloudmeeting.meet.event.AudioStateChangeEvent;
import com.vallalor.cloudmeeting.meet.event.ChildUserUpdateEvent;
import com.vallalor.cloudmeeting.meet.event.ClearEvent;
import com.vallalor.cloudmeeting.meet.event.DurationEvent;
import com.vallalor.cloudmeeting.meet.event.MediaStateEvent;
import com.vallalor.cloudmeeting.meet.event.MemberIdsWithSessionEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.event.ToggleStateEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class AdvanceCtrlMemberView extends RoomsReuseMemberView {

    private static final String TAG = AdvanceCtrlMemberView.class.getSimpleName();

    /**
     * Used for the dp-to-pixel conversion and the screen-width lookup in icon sizing.
     */
    private final Context mContext;

    /**
     * Overlay for a screen share. Showing it hides the bottom bar, the name background and the
     * host tag; hiding it restores the bar and the name, then recomputes the host tag.
     */
    private final FrameLayout mShareScreenPlaceholder;

    private final ImageView mShareScreenImageView;

    private final ImageView mShareScreenPauseImageView;

    private final FrameLayout mUserOfflinePlaceholder;

    private final ImageView mUserOfflineImageView;

    private final TextView mNoUserPlaceholder;

    private final RelativeLayout mNoActiveUserPlaceholder;

    private final ImageView mNoActiveUserImageView;

    /**
     * Null until injectProcessor runs and null again after destroy. Every delegating method guards
     * its access to it through checkNotNull.
     */
    private DisplayProcessor mProcessor;

    /**
     * Holds the same profile that injectProcessor passes to the processor, so the getter reports
     * what the processor was told to expect.
     */
    private CtsiConstants.VideoProfileType mVideoProfileType;

    public AdvanceCtrlMemberView(Context context) {
        super(context);
        mContext = context;

        mShareScreenPlaceholder = findViewById(R.id.share_screen_placeholder);
        mShareScreenImageView = findViewById(R.id.share_screen_image_view);
        mUserOfflinePlaceholder = findViewById(R.id.user_offline_placeholder);
        mUserOfflineImageView = findViewById(R.id.user_offline_image_view);
        mNoUserPlaceholder = findViewById(R.id.no_user_placeholder);
        mNoActiveUserPlaceholder = findViewById(R.id.no_active_user_place_holder);
        mNoActiveUserImageView = findViewById(R.id.iv_no_active_user);
        mShareScreenPauseImageView = findViewById(R.id.iv_share_screen_pause);

        // The inherited more control is hidden for this tile type.
        mMore.setVisibility(View.GONE);

        // Sizing is deferred to a layout listener because the measured width is still zero during
        // construction.
        setupPlaceHolderParams();
    }

    /**
     * Picks 64 dp when the tile is wider than a quarter of the screen width and 32 dp otherwise,
     * then converts to pixels. For a 1080 px screen the threshold is 270 px: a 400 px tile gets 64
     * dp icons and a 200 px tile gets 32 dp icons.
     */
    private void adjustPlaceholderImageLayoutParams(int width, int viewWidth, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int iconSize = viewWidth > width / 4 ? 64 : 32;
        params.width = ArmsUtils.dip2px(mContext, iconSize);
        params.height = ArmsUtils.dip2px(mContext, iconSize);
        view.setLayoutParams(params);
    }

    /**
     * Throws with this message when no processor has been injected, or after destroy has cleared
     * it.
     */
    private void checkNotNull() {
        Preconditions.checkNotNull(mProcessor, "You must inject a processor at first!");
    }

    /**
     * The listener removes itself only after a pass with a positive measured width. Passes that
     * report zero width leave it registered, and the icons are sized once.
     */
    private void setupPlaceHolderParams() {
        getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int localWidth = getMeasuredWidth();
                        if (localWidth > 0) {
                            int screenWidth = ArmsUtils.getScreenWidth(mContext);
                            adjustPlaceholderImageLayoutParams(screenWidth, localWidth, mShareScreenImageView);
                            adjustPlaceholderImageLayoutParams(screenWidth, localWidth, mUserOfflineImageView);
                            adjustPlaceholderImageLayoutParams(screenWidth, localWidth, mShareScreenPauseImageView);
                            adjustPlaceholderImageLayoutParams(screenWidth, localWidth, mNoActiveUserImageView);
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }

    /**
     * Requires an injected processor; the provider is stored by the processor, not by this view.
     */
    public void addMemberViewProvider(MemberViewProvider provider) {
        checkNotNull();
        mProcessor.setMemberViewProvider(provider);
    }

    @Override
    public void destroy() {
        // Releases the processor before clearing the reference, so any later delegating call fails
        // in checkNotNull. The superclass cleanup runs last.
        mProcessor.release();
        mProcessor = null;
        super.destroy();
    }

    /**
     * 获取正在显示的成员UserId
     *
     * @return long
     */
    public long getCurrentDisplayUserId() {
        // Returns the user currently chosen by the processor, which may differ from the
        // superclass's own user id.
        checkNotNull();
        return mProcessor.getCurrentUserId();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.meet_advance_ctrl_member;
    }

    /**
     * 获取视频配置
     *
     * @return {@link CtsiConstants.VideoProfileType}
     */
    public CtsiConstants.VideoProfileType getVideoProfileType() {
        return mVideoProfileType;
    }

    public void hideNoActiveUserPlaceHolder() {
        mNoActiveUserPlaceholder.setVisibility(View.GONE);
    }

    public void hideNoUserPlaceHolder() {
        mNoUserPlaceholder.setVisibility(View.GONE);
    }

    /**
     * 隐藏共享画面时的图片占位图
     */
    public void hideShareScreenPlaceHolder() {
        mShareScreenPlaceholder.setVisibility(View.GONE);
        mBtm.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);

        // The host tag is recomputed from the meeting's current host rather than simply made
        // visible, because showShareScreenPlaceHolder hid it unconditionally.
        updateHostTag();
    }

    /**
     * 隐藏用户离线时的图片占位图
     */
    public void hideUserOfflinePlaceHolder() {
        mUserOfflinePlaceholder.setVisibility(View.GONE);
        mBtm.setVisibility(View.VISIBLE);
        ivAudio.setVisibility(View.VISIBLE);

        // The audio icon is made visible here but keeps the mic-off image set by
        // showUserOfflinePlaceHolder until other code changes it.
        updateHostTag();
    }

    /**
     * 初始化显示成员
     */
    public void initializeDisplayUser() {
        checkNotNull();
        // Asks the processor to refresh, which is how the first displayed member gets chosen.
        mProcessor.refresh();
    }

    /**
     * 注入显示处理器
     *
     * @param processor {@link DisplayProcessor}
     */
    public void injectProcessor(DisplayProcessor processor, String videoProfile, boolean isOverlay) {
        // The view registers itself with the processor before the expected profile and z-order are
        // set. The profile found by name is stored both in the processor and in mVideoProfileType,
        // and isOverlay decides whether the processor uses top-level z-ordering.
        mProcessor = processor;
        mProcessor.setMemberView(this);

        CtsiConstants.VideoProfileType type = VideoProfiles.getProfileByName(videoProfile);
        mProcessor.setExpectedProfile(type);

        mProcessor.setZOrderTopLevel(isOverlay);
        mVideoProfileType = type;
    }

    /**
     * 接收到发言成员变化事件
     *
     * @param event {@link MemberIdsWithSessionEvent}
     */
    public void onActiveSpeakerChanged(MemberIdsWithSessionEvent event) {
        checkNotNull();
        mProcessor.onActiveSpeakerChanged(event);
    }

    /**
     * 接收订阅集合变化事件
     */
    public void onActiveSubscribeChanged() {
        checkNotNull();
        mProcessor.refreshDisplay();
    }

    /**
     * 处理声音状态变化事件
     *
     * @param event {@link AudioStateChangeEvent}
     */
    public void onAudioStateChanged(AudioStateChangeEvent event) {
        checkNotNull();
        mProcessor.onAudioStateChanged(event);
    }

    /**
     * 处理子用户信息更新事件
     *
     * @param event {@link ChildUserUpdateEvent}
     */
    public void onChildUserUpdate(ChildUserUpdateEvent event) {
        checkNotNull();
        // Child-user updates go to the processor's general room-event handler.
        mProcessor.onRoomEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 接收到第一次共享屏幕回调事件
     *
     * @param event {@link DurationEvent}
     */
    public void onFirstShareVideoDataEvent(DurationEvent event) {
        checkNotNull();
        // The first shared-screen data is passed on as a member event.
        mProcessor.onMemberEvent(event);
    }

    /**
     * 接收第一次视频数据回调
     *
     * @param event {@link TimestampEvent}
     */
    public void onFirstVideoDataEvent(TimestampEvent event) {
        checkNotNull();
        // The inherited first-frame handling runs before the processor learns that the user's
        // video is ready.
        doAfterFirstVideoDataReceived(event);
        mProcessor.onUserVideoReady(event);
    }

    /**
     * 发第一次共享视频回调
     *
     * @param event {@link ClearEvent}
     */
    public void onFirstWireScreenCastDataEvent(ClearEvent event) {
        checkNotNull();
        // The first wireless screen-cast data is passed on as a media event.
        mProcessor.onMediaEvent(event);
    }

    /**
     * 接收到用户变化事件
     *
     * @param action {@link CtsiMeeting.UserAction}
     */
    public void onUserChanged(CtsiMeeting.UserAction action) {
        checkNotNull();
        mProcessor.onUserChanged(action);
    }

    /**
     * 接收用户共享屏幕事件
     *
     * @param event {@link MediaStateEvent}
     */
    public void onUserShareScreen(MediaStateEvent event) {
        checkNotNull();
        // Screen-share state changes go to the processor's gallery-event handler.
        mProcessor.onGalleryEvent(event);
    }

    /**
     * 接收用户切换共享画面事件
     *
     * @param event {@link ToggleStateEvent}
     */
    public void onUserWireScreenCast(ToggleStateEvent event) {
        checkNotNull();
        // Toggles of the shared picture go to the processor's switch-event handler.
        mProcessor.onSwitchEvent(event);
    }

    /**
     * 接收用户视频变化事件
     *
     * @param user {@link CtsiMeeting.UserInfo}
     * @param args 事件参数
     */
    public void onVideoStateChanged(CtsiMeeting.UserInfo user, int... args) {
        checkNotNull();
        // The vararg values are forwarded unchanged as one array.
        mProcessor.onVideoStateChanged(user, args);
    }

    /**
     * 显示”无正在发言用户“视图
     */
    public void showNoActiveUserPlaceHolder() {
        mNoActiveUserPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * 显示“无用户显示”视图
     */
    public void showNoUserPlaceHolder() {
        mNoUserPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * 显示共享画面时的图片占位图
     */
    public void showShareScreenPlaceHolder() {
        mShareScreenPlaceholder.setVisibility(View.VISIBLE);
        // tvNameBg is hidden here, and neither hide method makes it visible again.
        tvNameBg.setVisibility(View.GONE);
        tvHostTag.setVisibility(View.GONE);
        mBtm.setVisibility(View.GONE);
    }

    /**
     * 显示用户离线时的图片占位图
     */
    public void showUserOfflinePlaceHolder(String name, boolean isHost) {
        mUserOfflinePlaceholder.setVisibility(View.VISIBLE);
        // The bottom bar is shown only for a non-empty name; TextUtils.isEmpty treats null the
        // same as an empty string. For example, a null name hides the bar while the name text is
        // still set.
        mBtm.setVisibility(!TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(name);
        tvNameBg.setVisibility(View.GONE);
        ivAudio.setVisibility(View.VISIBLE);
        // An offline user always shows the mic-off icon, whatever their last audio state was.
        ivAudio.setImageResource(R.drawable.meet_rooms_mic_off);
        // The host tag comes from the caller's isHost flag here, not from MeetingManager as in
        // updateHostTag.
        tvHostTag.setVisibility(isHost ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateHostTag() {
        // The tag is visible only when this tile's user is the meeting's current host.
        if (MeetingManager.getInstance().getHostUserId() == getUserId()) {
            tvHostTag.setVisibility(View.VISIBLE);
        } else {
            tvHostTag.setVisibility(View.GONE);
        }
    }
}
