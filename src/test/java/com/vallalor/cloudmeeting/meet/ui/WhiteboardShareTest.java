package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.meeting.session.MeetingManager;
import video.pano.engine.PanoEngine;
import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoCoursePageView;
import video.pano.rtc.impl.whiteboard.WBNative;

/** The host shares a whiteboard from the share button and draws on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class WhiteboardShareTest extends InMeetingTestBase {

    private void click(int id) {
        RepeatCallGuard.lastCallTime = 0;
        controller.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Dialog shown(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) found = d;
        }
        return found;
    }

    @Test
    public void hostOpensTheWhiteboardAndDraws() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        click(R.id.ll_share);
        shown(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        shown(R.id.tv_whiteboard).findViewById(R.id.tv_whiteboard).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1001, MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhiteboardActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WhiteboardActivity> screen = Robolectric.buildActivity(WhiteboardActivity.class, next).setup();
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
        // (toolbar taps are debounced until the main looper runs)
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
        await(() -> MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId() == 0);
        assertTrue(page.isFinishing());
        screen.pause().stop().destroy();
    }
}
