package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Bob is host; Alice (this member) uses the share button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class AttendeeControlsTest extends InMeetingTestBase {

    @Override
    protected String firstMember() {
        return "Bob";
    }

    @Test
    public void shareAsksOnceAboutFraudThenOffersTheShare() throws Exception {
        // the screen is ready once the meeting opens
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        click(R.id.ll_share);
        shown(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        Dialog share = shown(R.id.tv_share_screen);
        assertNotNull(share);
        share.findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();

    }
}
