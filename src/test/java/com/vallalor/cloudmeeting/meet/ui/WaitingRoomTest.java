package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The host's waiting room: the banner, the participant list's waiting tab, admit, remove, clear. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class WaitingRoomTest extends InMeetingTestBase {

    @Override
    protected String firstMember() {
        try {
            server.remoteConfig(NO, "WaitingRoomEnable", 1);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    private MeetPListDialog plist() {
        MeetPListDialog last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetPListDialog && f.getView() != null) last = (MeetPListDialog) f;
        }
        return last;
    }

    @SuppressWarnings("unchecked")
    private RecyclerView rows() {
        RecyclerView list = plist().getView().findViewById(R.id.meet_rv_participants_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @SuppressWarnings("unchecked")
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (ParticipantsMemberInfo m : ((BaseQuickAdapter<ParticipantsMemberInfo, ?>) rows().getAdapter()).getData()) {
            names.add(m.getUserName());
        }
        return names;
    }

    /** Taps button {@code id} in the row of {@code name}. */
    private void tapRow(String name, int id) {
        RecyclerView list = rows();
        list.findViewHolderForAdapterPosition(names().indexOf(name)).itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void confirm() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.meet_bt_confirm_ok) != null) d.findViewById(R.id.meet_bt_confirm_ok).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void hostAdmitsAndRemovesWaitingMembersFromTheBanner() throws Exception {
        // the meeting view shows 200 ms after the meeting opens; signalling events wait for it
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteWait(NO, "3001", "Dave");
        server.remoteWait(NO, "3002", "Erin");
        View banner = controller.findViewById(R.id.layout_waiting_room);
        TextView count = controller.findViewById(R.id.tv_waiting_count);
        await(() -> banner.getVisibility() == View.VISIBLE && count.getText().toString().startsWith("2"));

        // the banner's button opens the participant list on its waiting tab
        controller.findViewById(R.id.tv_btn_waiting).performClick();
        await(() -> plist() != null);
        TabLayout tabs = plist().getView().findViewById(R.id.meet_tl_participants);
        assertEquals(MeetPListDialog.TAB_ID_WAITING, tabs.getSelectedTabPosition());
        assertEquals(List.of("Dave", "Erin"), names());

        tapRow("Dave", R.id.meet_tv_part_item_btn_agree);
        await(() -> server.membersOf(NO).contains("Dave") && names().equals(List.of("Erin")));

        tapRow("Erin", R.id.meet_tv_part_item_btn_remove);
        confirm();
        await(() -> names().isEmpty());
        assertFalse(server.membersOf(NO).contains("Erin"));
    }
}
