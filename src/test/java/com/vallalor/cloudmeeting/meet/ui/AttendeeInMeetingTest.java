package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo.ControlType;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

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

    private String memberJson(String id) {
        String all = server.membersOf(NO);
        int at = all.indexOf("\"Id\":\"" + id + "\"");
        int start = all.lastIndexOf('{', at);
        return all.substring(start, all.indexOf('}', at) + 1);
    }
}
