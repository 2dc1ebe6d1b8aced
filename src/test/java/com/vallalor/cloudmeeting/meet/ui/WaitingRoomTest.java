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
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListSettingDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListSettingOptionsDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.widget.EditText;

import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;

import com.vallalor.cloudmeeting.meet.mvp.model.bean.PlistControlMemberInfo.CommandType;

import org.robolectric.shadows.ShadowToast;

import app.meeting.session.MeetingManager;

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

    private RecyclerView rows() {
        return layout(plist().getView().findViewById(R.id.meet_rv_participants_list));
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
        RepeatCallGuard.lastCallTime = 0;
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

    @Test
    public void aMemberRaisingAHandStaysOffTheWaitingTab() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteJoin(NO, "2002", "Bob");
        server.remoteWait(NO, "3001", "Dave");
        View banner = controller.findViewById(R.id.layout_waiting_room);
        await(() -> banner.getVisibility() == View.VISIBLE);
        RepeatCallGuard.lastCallTime = 0;
        controller.findViewById(R.id.tv_btn_waiting).performClick();
        await(() -> plist() != null && names().equals(List.of("Dave")));
        TabLayout tabs = plist().getView().findViewById(R.id.meet_tl_participants);

        server.remoteHandsUp(NO, "2002", true);
        await(() -> tabs.getTabAt(MeetPListDialog.TAB_ID_HANDSUP).getText().toString().endsWith("(1)"));
        assertEquals(List.of("Dave"), names());
    }

    @Test
    public void agreeAllLetsEveryWaitingMemberInAndTheBannerGoes() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteWait(NO, "3001", "Dave");
        server.remoteWait(NO, "3002", "Erin");
        View banner = controller.findViewById(R.id.layout_waiting_room);
        await(() -> banner.getVisibility() == View.VISIBLE);
        // the member button lit by a waiting member opens the waiting tab as well
        RepeatCallGuard.lastCallTime = 0;
        controller.findViewById(R.id.ll_plist).performClick();
        await(() -> plist() != null && names().size() == 2);
        plist().getView().findViewById(R.id.meet_bt_participants_waiting_agree).performClick();
        ShadowLooper.idleMainLooper();
        confirm();
        await(() -> server.membersOf(NO).contains("Dave") && server.membersOf(NO).contains("Erin") && names().isEmpty());
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(plist().getView().findViewById(R.id.meet_bt_participants_waiting_agree).isEnabled());
    }

    /** Opens the participant list, taps {@code name}'s row and then the host command {@code command}. */
    @SuppressWarnings("unchecked")
    private void command(String name, CommandType command) throws Exception {
        RepeatCallGuard.lastCallTime = 0;
        if (plist() == null) controller.findViewById(R.id.ll_plist).performClick();
        await(() -> plist() != null && names().contains(name));
        // a row tap within a second (by the wall clock) of the last one is dropped
        Thread.sleep(1000);
        rows().findViewHolderForAdapterPosition(names().indexOf(name)).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // the member's control dialog
        RecyclerView commands = layout(shown(R.id.meet_rv_plist_control_command).findViewById(R.id.meet_rv_plist_control_command));
        int at = ((BaseQuickAdapter<CommandType, ?>) commands.getAdapter()).getData().indexOf(command);
        commands.findViewHolderForAdapterPosition(at).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void rename(String name, String newName) throws Exception {
        command(name, CommandType.RENAME);
        android.app.Dialog rename = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.meet_et_rename_input) != null) rename = d;
        }
        ((EditText) rename.findViewById(R.id.meet_et_rename_input)).setText(newName);
        rename.findViewById(R.id.meet_bt_rename_ok).performClick();
    }

    @Test
    public void hostRenamesAMemberThenSendsThemToTheWaitingRoom() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteJoin(NO, "2002", "Bob");
        // a name of spaces is refused
        rename("Bob", "   ");
        assertEquals(activity.getString(R.string.meet_plist_rename_blank_tips), ShadowToast.getTextOfLatestToast());
        rename("Bob", "Robert");
        assertEquals(activity.getString(R.string.meet_rename_success), ShadowToast.getTextOfLatestToast());
        await(() -> server.membersOf(NO).contains("Robert") && names().contains("Robert"));

        command("Robert", CommandType.WAITING_TRANSFER_TO_WAITING);
        await(() -> !server.membersOf(NO).contains("Robert"));
        assertTrue(MeetingManager.getInstance().getMeeting().getWaitingMembers().contains("Robert"));
        // his row leaves the members' list, and no blank row takes its place
        await(() -> names().size() == 1 && !names().contains(null));
    }

    @Test
    public void renameFieldTakesANamePastedOverAFullOne() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteJoin(NO, "2002", "Bob");
        command("Bob", CommandType.RENAME);
        EditText input = shown(R.id.meet_et_rename_input).findViewById(R.id.meet_et_rename_input);
        input.setText("Robert Bobson of the Blue Valley");
        // the whole 32-letter name selected, a shorter one pasted over it
        input.getText().replace(0, input.length(), "Robert");
        assertEquals("Robert", input.getText().toString());
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        T last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) last = type.cast(f);
        return last;
    }

    @Test
    public void hostSettingsReachTheServerAndTheWaitingTabFollowsTheWaitingRoom() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RepeatCallGuard.lastCallTime = 0;
        controller.findViewById(R.id.ll_plist).performClick();
        await(() -> plist() != null);
        plist().getView().findViewById(R.id.meet_iv_participants_set).performClick();
        ShadowLooper.idleMainLooper();
        View settings = fragment(MeetPListSettingDialog.class).getView();
        settings.findViewById(R.id.meet_sw_set_mute_join).performClick();
        await(() -> MeetingManager.getInstance().getConfig().closeMicWhenJoin);
        settings.findViewById(R.id.meet_sw_set_allow_unmute).performClick();
        await(() -> !MeetingManager.getInstance().getConfig().openMicBySelf);

        // join limit: the options dialog lists everyone / invited only
        settings.findViewById(R.id.meet_join_line).performClick();
        ShadowLooper.idleMainLooper();
        pick(1);
        assertEquals(activity.getString(R.string.meet_plist_join_only_invite), ((TextView) settings.findViewById(R.id.meet_join_value)).getText().toString());
        await(() -> MeetingManager.getInstance().getConfig().allowJoinPermission == CtsiMeetingConfig.AllowJoinPermission.OnlyInvite);

        // nobody waits: the waiting room closes at once and the list loses its waiting tab
        TabLayout tabs = plist().getView().findViewById(R.id.meet_tl_participants);
        assertEquals(3, tabs.getTabCount());
        RepeatCallGuard.lastCallTime = 0;
        settings.findViewById(R.id.btn_sw_waiting_room).performClick();
        await(() -> tabs.getTabCount() == 2 && !MeetingManager.getInstance().getConfig().isWaitingRoomEnable());
        RepeatCallGuard.lastCallTime = 0;
        settings.findViewById(R.id.btn_sw_waiting_room).performClick();
        await(() -> tabs.getTabCount() == 3 && MeetingManager.getInstance().getConfig().isWaitingRoomEnable());
    }

    /** Picks row {@code position} of the open settings options dialog. */
    private void pick(int position) {
        RecyclerView options = layout(fragment(MeetPListSettingOptionsDialog.class).getView().findViewById(R.id.options_recyclerview));
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void closingTheWaitingRoomWithMembersWaitingAsksWhatBecomesOfThem() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteWait(NO, "3001", "Dave");
        RepeatCallGuard.lastCallTime = 0;
        controller.findViewById(R.id.ll_plist).performClick();
        await(() -> plist() != null);
        plist().getView().findViewById(R.id.meet_iv_participants_set).performClick();
        ShadowLooper.idleMainLooper();
        // a tap within 200 ms of the last one is dropped as a repeat
        RepeatCallGuard.lastCallTime = 0;
        fragment(MeetPListSettingDialog.class).getView().findViewById(R.id.btn_sw_waiting_room).performClick();
        ShadowLooper.idleMainLooper();
        TextView title = fragment(MeetPListSettingOptionsDialog.class).getView().findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.meet_participant_dialog_waiting), title.getText().toString());
        // remove all: the room closes and nobody who waited comes in
        pick(1);
        await(() -> !MeetingManager.getInstance().getConfig().isWaitingRoomEnable());
        assertEquals(0, MeetingManager.getInstance().getMeeting().getWaitingMemberCount());
        assertFalse(server.membersOf(NO).contains("Dave"));
    }
}
