package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.base.ui.dialog.FunctionPermissionDialog;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;

import java.util.concurrent.TimeUnit;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.PlistControlMemberInfo.CommandType;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListDialog;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo.ControlType;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.meeting.session.MeetingManager;

/** The host's own controls on the meeting screen: mic, camera, speaker; participants; recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class HostControlsTest extends InMeetingTestBase {

    @Override
    protected String firstMember() {
        // the host is an enterprise user (organisation 7): recording is offered to such a host
        server.remoteOrg(NO, "1001", 7);
        return null;
    }

    /** Taps the confirm button of the function-permission prompt, once per function. */
    private void agree() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunctionPermissionDialog) f.getView().findViewById(R.id.tv_confirm).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void micAndCameraButtonsSwitchOwnMedia() throws Exception {
        // once the meeting opens, the screen asks for the mic (joined with muteMic false)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        agree();
        await(() -> !MeetingManager.getInstance().isMyAudioMuted());
        click(R.id.ll_audio);
        await(() -> MeetingManager.getInstance().isMyAudioMuted());
        assertEquals(activity.getString(R.string.meet_mic_close), ShadowToast.getTextOfLatestToast());
        click(R.id.ll_audio);
        await(() -> !MeetingManager.getInstance().isMyAudioMuted());
        assertEquals(activity.getString(R.string.meet_mic_open), ShadowToast.getTextOfLatestToast());

        // the camera button goes through its permission prompt to the engine, which finds no camera here
        // (a camera would open, but Robolectric's SurfaceView then has no Surface for the view to release)
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.ll_camera);
        agree();
        await(() -> activity.getString(R.string.meet_camera_invaid).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MeetingManager.getInstance().isMyVideoMuted());
    }

    @SuppressWarnings("unchecked")
    /** Opens the participant list, taps {@code name}'s row and then the host command {@code command}. */
    private void command(String name, CommandType command) throws Exception {
        click(R.id.ll_plist);
        await(() -> plist() != null);
        RecyclerView members = plist().getView().findViewById(R.id.meet_rv_participants_list);
        layout(members);
        BaseQuickAdapter<ParticipantsMemberInfo, ?> adapter = (BaseQuickAdapter<ParticipantsMemberInfo, ?>) members.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) if (name.equals(adapter.getData().get(i).getUserName())) row = i;
        members.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView commands = shown(R.id.meet_rv_plist_control_command).findViewById(R.id.meet_rv_plist_control_command);
        layout(commands);
        int at = ((BaseQuickAdapter<CommandType, ?>) commands.getAdapter()).getData().indexOf(command);
        commands.findViewHolderForAdapterPosition(at).itemView.performClick();
        ShadowLooper.idleMainLooper();
        shown(R.id.meet_bt_confirm_ok).findViewById(R.id.meet_bt_confirm_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    private DialogFragment plist() {
        DialogFragment last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetPListDialog && f.getView() != null) last = (DialogFragment) f;
        }
        return last;
    }

    @Test
    public void hostExpelsOneMemberAndHandsTheHostToAnother() throws Exception {
        server.remoteJoin(NO, "2002", "Bob");
        server.remoteJoin(NO, "2003", "Carol");
        await(() -> MeetingManager.getInstance().getMember(2003) != null);
        command("Carol", CommandType.REMOVE);
        await(() -> !server.membersOf(NO).contains("Carol"));
        // her row goes from the host's list, and no blank row takes its place
        BaseQuickAdapter<ParticipantsMemberInfo, ?> rows = (BaseQuickAdapter<ParticipantsMemberInfo, ?>)
                ((RecyclerView) plist().getView().findViewById(R.id.meet_rv_participants_list)).getAdapter();
        await(() -> rows.getData().size() == 2);
        for (ParticipantsMemberInfo row : rows.getData()) assertTrue(row.getUserId() == 1001 || row.getUserId() == 2002);
        command("Bob", CommandType.SET_HOST);
        await(() -> MeetingManager.getInstance().getHostId() == 2002);
        assertFalse(MeetingManager.getInstance().isHost());
    }

    @Test
    public void hostStartsRecordingFromTheMoreMenu() throws Exception {
        RepeatCallGuard.lastCallTime = 0;
        tap(openMoreMenu(), ControlType.RECORD_OPEN);
        shown(R.id.tv_know).findViewById(R.id.tv_confirm).performClick();
        await(() -> MeetingManager.getInstance().getRecordStatus() == CtsiConstants.RecordStatusType.Recording);
    }
}
