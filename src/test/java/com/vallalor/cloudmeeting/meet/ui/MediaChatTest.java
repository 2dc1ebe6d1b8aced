package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.base.ui.dialog.FunctionPermissionDialog;
import com.vallalor.cloudmeeting.base.ui.dialog.FunctionType;
import com.vallalor.cloudmeeting.base.ui.dialog.ToSystemSettingDialog;
import com.vallalor.cloudmeeting.meet.message.MessageAdapter;
import com.vallalor.cloudmeeting.meet.message.MessageEnum;
import com.vallalor.cloudmeeting.meet.message.MessageInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo.ControlType;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.PlistControlMemberInfo.CommandType;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetChatDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetChatObjectDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetChatSettingDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import app.meet.adapter.PlistControlAdapter;
import app.meeting.permission.FunctionPermissionStore;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.meeting.session.MeetingManager;
import video.pano.engine.PanoEngine;

/**
 * Speaker, camera switch, mic permission and hands up; chat to one member, chat permission and the message overlay.
 * Tests named attendee* join after Bob, the host; the others join first and are host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class MediaChatTest extends InMeetingTestBase {
    @Rule
    public TestName test = new TestName();

    @Override
    protected String firstMember() {
        return test.getMethodName().startsWith("attendee") ? "Bob" : null;
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        T last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) last = type.cast(f);
        }
        return last;
    }

    @Test
    public void speakerButtonSwitchesBetweenSpeakerAndEarpiece() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        click(R.id.iv_speaker_status);
        await(() -> activity.getString(R.string.meet_select_earpiece).equals(ShadowToast.getTextOfLatestToast()));
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertFalse(audio.isSpeakerphoneOn());
        click(R.id.iv_speaker_status);
        await(() -> activity.getString(R.string.meet_select_speakerphone).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(audio.isSpeakerphoneOn());
    }

    /** A device's SurfaceView holder always has a Surface (Robolectric's has none), which the video views release. */
    @Implements(SurfaceView.class)
    public static class SurfaceViewWithSurface extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            final Surface surface = new Surface(new SurfaceTexture(false));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    @Test
    @Config(shadows = SurfaceViewWithSurface.class)
    public void cameraSwitchTurnsToTheOtherCamera() throws Exception {
        CameraManager cameras = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        for (int facing = 0; facing < 2; facing++) {
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(c).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(cameras).addCamera(String.valueOf(facing), c);
        }
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FunctionPermissionStore.setFunctionPermissionAllow(FunctionType.CAMERA_ON_MEETING.type, true);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        click(R.id.ll_camera);
        await(() -> controller.findViewById(R.id.iv_camera_switch).getVisibility() == View.VISIBLE);
        boolean front = MeetingManager.getInstance().getMeetingAttribute().isFrontCamara();
        String before = PanoEngine.latest().sendingStreams().toString();
        click(R.id.iv_camera_switch);
        assertEquals(!front, MeetingManager.getInstance().getMeetingAttribute().isFrontCamara());
        assertFalse(before, before.equals(PanoEngine.latest().sendingStreams().toString()));
    }

    @Test
    public void attendeeMayNotReopenTheSpeakerTheHostClosed() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteCommand(NO, "2002", "closeSpeaker", "1001");
        await(() -> controller.findViewById(R.id.iv_speaker_close).getVisibility() == View.VISIBLE);
        click(R.id.iv_speaker_close);
        assertEquals(activity.getString(R.string.meet_cannot_open_speaker), ShadowToast.getTextOfLatestToast());
    }

    /** Answers the system's permission prompt for {@code permission} as the user does; the platform hands the answer back. */
    private void answerSystem(String permission, boolean grant) {
        ShadowActivity.IntentForResult prompt;
        do {
            prompt = shadowOf(activity).getNextStartedActivityForResult();
        } while (!permission.equals(prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]));
        if (grant) shadowOf(activity.getApplication()).grantPermissions(permission);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void micAsksTheSystemForItsPermissionWhenItIsMissing() throws Exception {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // on opening the screen asks the system for the mic; refused for good, the user is offered the system settings
        answerSystem(Manifest.permission.RECORD_AUDIO, false);
        View settings = fragment(ToSystemSettingDialog.class).getView();
        assertEquals(activity.getString(R.string.base_text_audio_permission_to_setting_title),
                ((TextView) settings.findViewById(R.id.tv_title)).getText().toString());
        settings.findViewById(R.id.tv_cancel).performClick();
        assertTrue(MeetingManager.getInstance().isMyAudioMuted());
        answerSystem(Manifest.permission.READ_PHONE_STATE, false);
        // the mic button asks again, explaining why over the screen meanwhile
        click(R.id.ll_audio);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View why = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(activity.getString(R.string.base_text_audio_permission_title),
                ((TextView) why.findViewById(R.id.tv_title)).getText().toString());
        // granted: the explanation goes and the mic opens
        answerSystem(Manifest.permission.RECORD_AUDIO, true);
        await(() -> !MeetingManager.getInstance().isMyAudioMuted());
        assertEquals(null, why.getParent());
        assertEquals(activity.getString(R.string.meet_mic_open), ShadowToast.getTextOfLatestToast());
    }

    /** The shown dialog whose content reads {@code text}. */
    private static Dialog saying(String text) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.isShowing() ? d.findViewById(R.id.tv_content) : null;
            if (content != null && text.contentEquals(content.getText())) found = d;
        }
        return found;
    }

    @Test
    public void attendeeWhoMayNotUnmuteRaisesAHandAndHearsTheHostsAnswer() throws Exception {
        // Bob, the host, turns self-unmute off
        server.remoteConfig(NO, "OpenMicBySelf", false);
        await(() -> !MeetingManager.getInstance().getCtsiMeeting().getMeetingConfig().openMicBySelf);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(MeetingManager.getInstance().isMyAudioMuted()); // the mic is off
        click(R.id.ll_audio);
        saying(activity.getString(R.string.meet_allow_unmute_tips)).findViewById(R.id.tv_confirm).performClick();
        await(() -> memberJson("1001").contains("\"HandsUp\":true"));
        // tapped again, the mic offers to lower the hand; lowered, it is raised once more
        click(R.id.ll_audio);
        saying(activity.getString(R.string.meet_apply_already_tips_content)).findViewById(R.id.tv_confirm).performClick();
        await(() -> memberJson("1001").contains("\"HandsUp\":false"));
        click(R.id.ll_audio);
        saying(activity.getString(R.string.meet_allow_unmute_tips)).findViewById(R.id.tv_confirm).performClick();
        await(() -> memberJson("1001").contains("\"HandsUp\":true"));
        // the host refuses: the hand goes down and the attendee is told
        server.remoteCleanHandsUp(NO, "1001");
        await(() -> activity.getString(R.string.meet_already_host_hands_down).equals(ShadowToast.getTextOfLatestToast()));
        // raised again, the host allows: asked to open the mic, the attendee agrees
        click(R.id.ll_audio);
        saying(activity.getString(R.string.meet_allow_unmute_tips)).findViewById(R.id.tv_confirm).performClick();
        server.remoteCommand(NO, "2002", "requestOpenMicrophone", "1001");
        await(() -> saying(activity.getString(R.string.meet_host_request_audio)) != null);
        // (the mic's function permission was agreed to before)
        FunctionPermissionStore.setFunctionPermissionAllow(FunctionType.AUDIO.type, true);
        saying(activity.getString(R.string.meet_host_request_audio)).findViewById(R.id.tv_confirm).performClick();
        await(() -> !MeetingManager.getInstance().isMyAudioMuted());
    }

    private String memberJson(String id) {
        String all = server.membersOf(NO);
        int at = all.indexOf("\"Id\":\"" + id + "\"");
        return all.substring(all.lastIndexOf('{', at), all.indexOf('}', at) + 1);
    }

    /** Taps the confirm button of the function-permission prompt, if it is asked. */
    private void agree() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunctionPermissionDialog && f.getView() != null) f.getView().findViewById(R.id.tv_confirm).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of {@code list} whose view {@code textId} reads {@code text}. */
    private static void tapRow(RecyclerView list, int textId, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(textId);
            if (label != null && text.contentEquals(label.getText())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    private MeetChatDialog openChat() {
        tap(openMoreMenu(), ControlType.CHAT);
        return fragment(MeetChatDialog.class);
    }

    @Test
    public void chatToOneMemberIsAddressedToThatMemberOnly() throws Exception {
        // the screen handles signalling events once the meeting has opened
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteJoin(NO, "2002", "Bob");
        server.remoteJoin(NO, "2003", "Carol");
        await(() -> MeetingManager.getInstance().getMember(2003) != null);
        View chat = openChat().getView();
        chat.findViewById(R.id.tv_chat_object).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView members = fragment(MeetChatObjectDialog.class).getView().findViewById(R.id.rv);
        // the picker lists everyone, then the others
        assertEquals(3, members.getAdapter().getItemCount());
        tapRow(members, R.id.meet_tv_part_item_name, "Bob");
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.tv_chat_object)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_chat_object_private).getVisibility());
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("hi Bob");
        chat.findViewById(R.id.iv_send).performClick();
        PanoEngine engine = PanoEngine.latest();
        await(() -> engine.sent.toString().contains("hi Bob"));
        String sent = engine.sent.get(engine.sent.size() - 1);
        assertTrue(sent, sent.startsWith("topic " + NO) && sent.contains("\"receiveUserId\":\"2002\""));
        // a message the server's word check refuses is not sent
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("forbidden words");
        chat.findViewById(R.id.iv_send).performClick();
        await(() -> activity.getString(R.string.meet_chat_send_error_has_forbidden_words).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(engine.sent.toString().contains("forbidden words"));
    }

    @Test
    public void hostForbidsChatForAttendees() throws Exception {
        // the screen handles signalling events once the meeting has opened
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View chat = openChat().getView();
        chat.findViewById(R.id.meet_iv_set).performClick();
        ShadowLooper.idleMainLooper();
        fragment(MeetChatSettingDialog.class).getView().findViewById(R.id.ll_disallow_participants).performClick();
        await(() -> MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.Forbid);
        // the host may still write
        assertTrue(chat.findViewById(R.id.et_chat_input).isEnabled());
    }

    @Test
    public void openingTheChatLeavesTheClipboardAlone() throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "https://example.org/invite"));
        assertEquals(View.VISIBLE, openChat().getView().findViewById(R.id.et_chat_input).getVisibility());
        assertEquals("https://example.org/invite", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void attendeeWithoutChatPermissionIsRefused() throws Exception {
        // the screen handles signalling events once the meeting has opened
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteConfig(NO, "ChatPermission", "forbid");
        await(() -> MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.Forbid);
        View chat = openChat().getView();
        assertFalse(chat.findViewById(R.id.et_chat_input).isEnabled());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_disallow_participants).getVisibility());
        // allowed to write to the host only: the target is the host and cannot be changed
        server.remoteConfig(NO, "ChatPermission", "onlytohost");
        await(() -> chat.findViewById(R.id.et_chat_input).isEnabled());
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.tv_chat_object)).getText().toString());
        assertFalse(chat.findViewById(R.id.ll_chat_object).isEnabled());
    }

    @Test
    public void overlayShowsARaisedHandTheHostRefusesAndANewMessage() throws Exception {
        // the screen handles signalling events once the meeting has opened
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        server.remoteJoin(NO, "2002", "Bob");
        await(() -> MeetingManager.getInstance().getMember(2002) != null);
        server.remoteHandsUp(NO, "2002", true);
        // the overlay on the screen that shows it (the control bar and the video pane hold one each)
        RecyclerView[] items = new RecyclerView[1];
        await(() -> (items[0] = shownOverlay()) != null);
        View overlay = (View) items[0].getParent();
        View tip = overlay.findViewById(R.id.footView);
        List<MessageInfo> shown = ((MessageAdapter) items[0].getAdapter()).getData();
        assertEquals(MessageEnum.REQUEST_SPEAK, shown.get(shown.size() - 1).messageEnum);
        layout(items[0]);
        View request = items[0].getChildAt(items[0].getChildCount() - 1);
        assertEquals("Bob", ((TextView) request.findViewById(R.id.tv_name)).getText().toString());
        // tapped, it opens the list of raised hands; the host refuses Bob's
        request.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView hands = fragment(MeetPListDialog.class).getView().findViewById(R.id.meet_rv_participants_list);
        tapRow(hands, R.id.meet_tv_part_item_name, "Bob");
        RecyclerView commands = shown(R.id.meet_rv_plist_control_command).findViewById(R.id.meet_rv_plist_control_command);
        assertEquals(CommandType.REFUSE_SPEAK, ((PlistControlAdapter) commands.getAdapter()).getData().get(0));
        layout(commands);
        commands.getChildAt(0).performClick();
        await(() -> memberJson("2002").contains("\"HandsUp\":false"));
        // a chat message from Bob shows the new-message tip
        String json = "{\"message\":\"hello\",\"timestamp\":\"" + System.currentTimeMillis()
                + "\",\"sendUserId\":\"2002\",\"receiveUserId\":\"0\"}";
        PanoEngine.latest().remoteMessage(2002, NO, json.getBytes());
        await(() -> tip.getVisibility() == View.VISIBLE);
    }

    /** The list of the message overlay (MessageListView) that holds messages, if any. */
    private RecyclerView shownOverlay() {
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(activity.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof com.vallalor.cloudmeeting.meet.message.MessageListView) {
                RecyclerView list = v.findViewById(R.id.recyclerView);
                if (list.getAdapter().getItemCount() > 0) return list;
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }
}
