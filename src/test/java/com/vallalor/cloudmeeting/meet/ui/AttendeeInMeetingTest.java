package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo.ControlType;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.vallalor.cloudmeeting.setting.SdkSettingActivity;

import pub.ydl.android.util.TestSigning;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Bob is host; Alice (this member) joins after him as an attendee. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class AttendeeInMeetingTest extends InMeetingTestBase {

    @Override
    protected String firstMember() {
        return "Bob";
    }

    @Test
    public void attendeeRaisesAHandAndMayNotRecord() throws Exception {
        RecyclerView menu = openMoreMenu();
        List<ControlType> entries = entries(menu);
        // recording is the host's: an attendee is not offered it
        assertFalse(entries.contains(ControlType.RECORD_OPEN));
        assertFalse(entries.contains(ControlType.EXTEND_TIME));
        tap(menu, ControlType.APPLY_SPEAK);
        await(() -> server.membersOf(NO).contains("\"Id\":\"1001\"") && memberJson("1001").contains("\"HandsUp\":true"));
    }

    @Test
    public void participantListShowsBothMembers() throws Exception {
        controller.findViewById(R.id.ll_plist).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) list = (DialogFragment) f;
        }
        RecyclerView members = list.getView().findViewById(R.id.meet_rv_participants_list);
        assertEquals(2, members.getAdapter().getItemCount());
    }

    @Test
    public void hostEndsTheMeetingWhileTheMemberIsOnSettings() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // the settings screen's store is keyed by the app's signing certificate
        TestSigning.sign(RuntimeEnvironment.getApplication());
        tap(openMoreMenu(), ControlType.SETTING);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SdkSettingActivity> settings = Robolectric.buildActivity(SdkSettingActivity.class, opened).setup();
        server.remoteClose(NO);
        // the settings screen cannot show the end tip: the meeting screen closes without it
        await(() -> activity.isFinishing());
        settings.pause().stop().destroy();
    }

    @Test
    public void hostMovesTheMemberToTheWaitingRoomAndTheMemberIsTold() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteCommand(NO, "2002", "removeMeetingMemberToWaitingRoom", "1001");
        String tip = activity.getString(R.string.tip_remove_to_waiting_room);
        await(() -> ShadowToast.showedToast(tip) && activity.isFinishing());
    }

    private String memberJson(String id) {
        String all = server.membersOf(NO);
        int at = all.indexOf("\"Id\":\"" + id + "\"");
        int start = all.lastIndexOf('{', at);
        return all.substring(start, all.indexOf('}', at) + 1);
    }
}
