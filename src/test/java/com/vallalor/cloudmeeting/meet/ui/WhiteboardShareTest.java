package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.concurrent.TimeUnit;

import androidx.viewpager2.widget.ViewPager2;

import app.meeting.session.MeetingManager;
import com.vallalor.cloudmeeting.mobile_meeting.ui.MeetingActivity;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo.ControlType;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import video.pano.engine.PanoEngine;
import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoCoursePageView;
import video.pano.rtc.impl.screen.PanoScreenCaptureAssistantActivity;
import video.pano.rtc.impl.whiteboard.WBNative;

/**
 * Sharing from the control bar's share button: a whiteboard (drawn on, then packed up), the screen
 * (with its floating stop button); refusals; annotating another member's whiteboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class WhiteboardShareTest extends InMeetingTestBase {

    /** The next activity the app started of class {@code type} (others, like permission requests, are passed over). */
    private Intent started(Class<?> type) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void hostOpensTheWhiteboardAndDraws() throws Exception {
        openShareDialog().findViewById(R.id.tv_whiteboard).performClick();
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = started(WhiteboardActivity.class)) != null);
        assertEquals(1001, MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId());
        ActivityController<WhiteboardActivity> screen = Robolectric.buildActivity(WhiteboardActivity.class, next[0]).setup();
        WhiteboardActivity page = screen.get();
        WBNative.Board board = WBNative.board(PanoEngine.latest().getHandle());
        // the sharer draws as admin; the text tool and the fifth colour reach the engine's board
        assertEquals(Constants.WBRoleType.Admin.getValue(), board.roleType);
        page.findViewById(R.id.rb_txt).performClick();
        page.findViewById(R.id.txt_color_rb_5).performClick();
        assertEquals(Constants.WBToolType.Text.getValue(), board.toolType);
        assertEquals(1f, board.foreground[2], 0f);
        assertEquals(0f, board.foreground[0], 0f);

        // a stroke on the page, then the toolbar's undo takes it away
        View surface = ((ViewGroup) page.findViewById(R.id.wbSurfaceView)).getChildAt(0);
        View drawn = ((PanoCoursePageView) surface).getAttachRtcWbView();
        long t = SystemClock.uptimeMillis();
        drawn.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawn.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        drawn.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 40, 0));
        assertEquals(1, board.page().size());
        // (a toolbar tap is taken only after the main looper has run since the last one)
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.btn_revocation).performClick();
        assertTrue(board.page().isEmpty());

        // the more sheet offers the admin "clear all"
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        shown(R.id.tv_clear_notation_all).findViewById(R.id.tv_clear_notation_all).performClick();
        assertEquals(page.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());

        // packing up stops the share for everyone and closes the page
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.btn_pack_up_whiteboard).performClick();
        assertTrue(page.isFinishing());
        // the server answers the stop: everyone is told the share ended
        String stopped = page.getString(R.string.meet_share_stop);
        await(() -> stopped.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId());
        screen.pause().stop().destroy();
    }

    /** Opens the share dialog from the control bar, through the anti-fraud prompt it asks once. */
    private Dialog openShareDialog() {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        click(R.id.ll_share);
        shown(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        return shown(R.id.tv_share_screen);
    }

    @Test
    public void hostSharesTheScreenThroughTheFloatingWindowAndStopsFromIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        openShareDialog().findViewById(R.id.tv_share_screen).performClick();
        // the server grants the share; the engine asks the user to let it capture the screen
        Intent[] ask = new Intent[1];
        await(() -> ask[0] != null || (ask[0] = started(PanoScreenCaptureAssistantActivity.class)) != null);
        Activity assistant = Robolectric.buildActivity(PanoScreenCaptureAssistantActivity.class, ask[0]).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(assistant).getNextStartedActivityForResult();
        shadowOf(assistant).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        // capture runs: the floating stop button shows over other apps, the bar offers "stop"
        WindowManager windows = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        View[] floating = new View[1];
        await(() -> (floating[0] = floatingButton(windows)) != null);
        TextView share = controller.findViewById(R.id.tv_share);
        assertEquals(activity.getString(R.string.text_stop_share), share.getText().toString());
        assertEquals(1001, MeetingManager.getInstance().getCtsiMeeting().getShareContentUserId());
        // the bar's share button tells this member that it shares, and offers no new share
        click(R.id.ll_share);
        assertEquals(activity.getString(R.string.meet_self_sharing_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shown(R.id.tv_share_screen));
        // its tap stops the share, on the server too
        floating[0].performClick();
        ShadowLooper.idleMainLooper();
        assertNull(floatingButton(windows));
        assertEquals(activity.getString(R.string.text_share), share.getText().toString());
        await(() -> MeetingManager.getInstance().getCtsiMeeting().getShareContentUserId() == 0);
    }

    private static View floatingButton(WindowManager windows) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) return v;
        }
        return null;
    }

    @Test
    public void shareIsRefusedWhileAnotherMemberShares() throws Exception {
        // the screen takes the meeting's events from half a second after it opens
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        server.remoteJoin(NO, "2002", "Bob");
        PanoEngine.latest().remoteUserJoin(2002, "Bob");
        await(() -> MeetingManager.getInstance().getMember(2002) != null);
        PanoEngine.latest().remoteSharing(2002, Constants.MediaState.Start);
        await(() -> MeetingManager.getInstance().getMeetingAttribute().getSharingUserId() == 2002);
        // everyone is told that Bob shares (the toast may follow the sharing id)
        await(() -> activity.getString(R.string.meet_share_info, "Bob").equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.ll_share);
        assertEquals(activity.getString(R.string.meet_sharing_tips, "Bob"), ShadowToast.getTextOfLatestToast());
        assertNull(shown(R.id.tv_share_screen));
    }

    @Test
    public void moreMenuAnnotatesAnotherMembersWhiteboard() throws Exception {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        server.remoteJoin(NO, "2002", "Bob");
        await(() -> MeetingManager.getInstance().getMember(2002) != null);
        server.remoteWhiteboard(NO, "2002", true);
        await(() -> MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId() == 2002);
        // Bob's whiteboard shows on the first page, which may be swiped; it allows annotation: the
        // more menu offers it, the server grants it and the page holds still for the pen
        ViewPager2 pages = ((MeetingActivity) activity).viewPager2;
        await(pages::isUserInputEnabled);
        // the meeting screen opens it for viewing; annotating makes this member an attendee on it
        long engine = PanoEngine.latest().getHandle();
        await(() -> WBNative.board(engine).opened && WBNative.board(engine).roleType == Constants.WBRoleType.Viewer.getValue());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.whiteboardView).getVisibility());
        tap(openMoreMenu(), ControlType.SHARE_ANNOTATION);
        await(() -> !pages.isUserInputEnabled());
        assertEquals(Constants.WBRoleType.Attendee.getValue(), WBNative.board(engine).roleType);
        // (the session's annotation flag is read as isAnnotationEnabled)
        assertTrue(MeetingManager.getInstance().isAnnotationEnabled());
    }

    @Test
    public void attendeeWithoutSharePermissionIsRefusedTheWhiteboard() throws Exception {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        server.remoteJoin(NO, "2002", "Bob");
        await(() -> MeetingManager.getInstance().getMember(2002) != null);
        // Bob becomes host and keeps sharing to himself
        MeetingManager.getInstance().getCtsiMeeting().setHost(2002);
        server.remoteConfig(NO, "SharePermission", "hostonly");
        await(() -> !MeetingManager.getInstance().isHost()
                && MeetingManager.getInstance().getCtsiMeeting().getMeetingConfig().sharePermission == CtsiMeetingConfig.OperatePermission.HostOnly);
        openShareDialog().findViewById(R.id.tv_whiteboard).performClick();
        assertEquals(activity.getString(R.string.meet_forbid_share), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertNull(started(WhiteboardActivity.class));
        assertEquals(0, MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId());
    }
}
