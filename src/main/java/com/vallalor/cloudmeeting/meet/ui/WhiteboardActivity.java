/*
 * Hosts the meeting whiteboard page around one bound WhiteboardView. initData keeps the screen on,
 * adds the view as a lifecycle observer and styles the status bar, then startInitWhiteboard opens
 * the board as the current user with the Admin role, or finishes when no meeting exists. On
 * leaving, through the view's close callback or onDestroy, the page reads the sharing ids in
 * MeetingManager's meeting attributes. It stops the whiteboard share only when this user is the
 * whiteboard sharer and no screen share is active; otherwise it just releases the view. Any
 * BareEvent posted on the event bus also finishes the page.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking.BuriedPointTracker;
import app.meeting.session.MeetingManager;

import butterknife.BindView;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.meet.event.BareEvent;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType;
import com.vallalor.cloudmeeting.meet.ui.view.WhiteboardView;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhiteboardActivity extends BaseActivity {
    /**
     * Assigned by WhiteboardActivity_ViewBinding from the layout returned by initView.
     */
    @BindView(R2.id.whiteboardView)
    WhiteboardView whiteboardView;


    /**
     * 判断当前共享白板人是否是自己
     *
     * @return true：共享白板人是自己或无人共享白板    false：共享白板人是其他人，需要提示有人来共享白板
     */
    private boolean checkCurrentWhiteboardSharingIdIsSelf() {
        // With no meeting this returns false, so the exit paths only release the view.
        if (MeetingManager.getInstance().getMeeting() == null) return false;

        long whiteboardUserId = MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId();
        // Exact id match: with sharer 1001 and own id 1001 this is true; with sharer 0 it is true
        // only when the own id is also 0.
        return whiteboardUserId == MeetingManager.getInstance().getUserId();
    }

    /**
     * 判断有没有其他人在共享屏幕
     *
     * @return true：有   false：没有
     */
    private boolean checkHasOtherUserSharingScreen() {
        if (MeetingManager.getInstance().getMeeting() == null) return false;

        long sharingUserId = MeetingManager.getInstance().getMeetingAttribute().getSharingUserId();
        long sharingWhiteboardUserId = MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId();
        // True only for a screen share without a whiteboard sharer: sharingUserId 2002 with
        // whiteboard id 0 gives true, while 2002 with 1001 gives false.
        if (sharingUserId != 0 && sharingWhiteboardUserId == 0)
            return true;
        return false;
    }

    private void startInitWhiteboard() {
        // The callback is attached before the meeting check, so it is in place even on the branch
        // that finishes at once.
        whiteboardView.setWhiteboardCallBack(new WhiteboardView.WhiteboardCallBack() {
            @Override
            public void close() {
                boolean currentWhiteboardSharingIdIsSelf = checkCurrentWhiteboardSharingIdIsSelf();
                AppLogger.info(TAG, "currentWhiteboardSharingIdIsSelf=" + currentWhiteboardSharingIdIsSelf);

                boolean hasOtherUserSharingScreen = checkHasOtherUserSharingScreen();
                // In the stop branch the view is closed before the meeting is told to stop
                // sharing.
                if (currentWhiteboardSharingIdIsSelf && !hasOtherUserSharingScreen) {
                    whiteboardView.close(true);
                    stopShareWhiteboard();
                } else {
                    whiteboardView.releaseView(true);
                }
                // Both branches finish, so onDestroy runs its own check after this.
                finish();
            }
        });

        if (MeetingManager.getInstance().getMeeting() == null) {
            AppLogger.info(TAG, "initData finish activity since CtsiMeeting is null.");
            finish();
        } else {
            // open takes the numeric meeting user id as a String.
            String userId = String.valueOf(MeetingManager.getInstance().getUserId());
            whiteboardView.open(userId);
            whiteboardView.setRoleType(WhiteboardType.WBRoleType.Admin);

            // Reported only when the board was actually opened.
            BuriedPointTracker.getInstance().reportStartWhiteBoardResult(0);
        }
    }

    /**
     * 停止共享白板
     */
    private void stopShareWhiteboard() {
        // Each object is null-checked on its own, so the ids are reset and the stop is reported
        // even without a meeting.
        if (MeetingManager.getInstance().getMeeting() != null) {
            MeetingManager.getInstance().getMeeting().stopShareWhiteboard();
        }

        if (MeetingManager.getInstance().getMeetingAttribute() != null) {
            // Zeroing both ids makes both checks above return false from here on.
            MeetingManager.getInstance().getMeetingAttribute().setSharingUserId(0);
            MeetingManager.getInstance().getMeetingAttribute().setSharingWhiteboardUserId(0);
        }

        // 上报！
        BuriedPointTracker.getInstance().reportStopWhiteBoard();
    }

    /**
     * Runs on the main thread because it calls finish; any non-null BareEvent closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeWhiteboardPageEvent(BareEvent event) {
        if (event == null) return;

        AppLogger.info(TAG, "execute closeWhiteboardPageEvent");
        finish();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * This layout must contain the whiteboardView id that the binding requires.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.meet_activity_whiteboard;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps the display awake for as long as the board window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 加入生命周期管理
        getLifecycle().addObserver(whiteboardView);

        // Uses the bound view's title bar, so this needs whiteboardView to be bound first.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .titleBar(whiteboardView.getReTitle())
                .init();

        // Called last, after the view is observing the lifecycle.
        startInitWhiteboard();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AppLogger.info(TAG, "onNewIntent reStartInitWhiteboard");
        // A new intent to the running page re-attaches the callback and reopens the board for the
        // current user.
        startInitWhiteboard();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        whiteboardView.onConfigurationChanged();

        // Reapplies the same status bar setup as initData after each configuration change.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(whiteboardView.getReTitle())
                .init();
    }

    @Override
    protected void onDestroy() {
        // After close() has stopped sharing, both ids are 0, so this takes the release branch, as
        // it does when there is no meeting.
        boolean currentWhiteboardSharingIdIsSelf = checkCurrentWhiteboardSharingIdIsSelf();
        boolean hasOtherUserSharingScreen = checkHasOtherUserSharingScreen();
        if (currentWhiteboardSharingIdIsSelf && !hasOtherUserSharingScreen) {
            // The view is not released on this branch.
            stopShareWhiteboard();
        } else {
            if (null != whiteboardView) {
                whiteboardView.releaseView(true);
            }

        }
        super.onDestroy();
    }
}
