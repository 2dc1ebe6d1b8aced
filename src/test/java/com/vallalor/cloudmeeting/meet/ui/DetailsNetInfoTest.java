package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.module.mdTYYMeeting;
import com.vallalor.cloudmeeting.base.utils.MeetingNumberUtil;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;
import com.vallalor.cloudmeeting.meet.message.MessageAdapter;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.message.MessageInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo.ControlType;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetDetailsDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.setting.SdkSettingActivity;
import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TestName;

import pub.ydl.android.util.SPUtil;
import pub.ydl.android.util.TestSigning;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.meeting.session.MeetingManager;

/** The meeting's details (re_meet_number) with its network page, the SDK's invite hook and the SDK settings from the more menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class DetailsNetInfoTest extends InMeetingTestBase {
    private final String appName = AppConfig.APP_NAME;
    @Rule
    public final TestName test = new TestName();

    @Override
    protected String firstMember() {
        server.remoteBooking(NO, "Weekly", "4321");
        // the attendee's test joins a meeting whose host is already in
        return test.getMethodName().startsWith("attendee") ? "Hank" : null;
    }

    @After
    public void restore() {
        AppConfig.APP_NAME = appName;
        AppConfig.menuInviteEnable = false;
    }

    private void click(View v) {
        RepeatCallGuard.lastCallTime = 0;
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the meeting number on the toolbar once the server has sent the meeting's details. */
    private View details() throws Exception {
        // signalling events wait until the screen is ready, half a second after joining
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return MeetingManager.getInstance().getMeetingInfo() != null;
        });
        click(controller.findViewById(R.id.re_meet_number));
        View found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetDetailsDialog && f.getView() != null && ((DialogFragment) f).getDialog().isShowing()) found = f.getView();
        }
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheMeetingAndCopyTheInvitation() throws Exception {
        AppConfig.APP_NAME = "Ybt";
        View d = details();
        assertEquals("Weekly", text(d, R.id.tv_title));
        assertEquals(activity.getString(R.string.meet_share_meeting_num, MeetingNumberUtil.formatMeetingNum(NO)), text(d, R.id.tv_meeting_id));
        assertEquals(activity.getString(R.string.meet_share_meeting_pwd, "4321"), text(d, R.id.tv_meeting_pwd));
        // with a product name the share row gives way to one copy button
        assertEquals(View.GONE, d.findViewById(R.id.ll).getVisibility());
        click(d.findViewById(R.id.btn_center_copy));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // the server's share text, first paragraph only
        assertEquals("Meeting: Weekly\nNumber: " + NO + "\nPassword: 4321", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.meet_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hostDeletesASelectedPartOfTheNewTitle() throws Exception {
        click(details().findViewById(R.id.iv_edit));
        View edit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_meeting_title).getRootView();
        EditText title = edit.findViewById(R.id.tv_meeting_title);
        title.setText("Weekly plan");
        // "Weekly " selected and deleted
        title.getText().delete(0, 7);
        assertEquals("plan", title.getText().toString());
        assertEquals("4/80", text(edit, R.id.tv_meeting_title_count));
    }

    @Test
    public void withoutClipboardPermissionCopyExplainsAndCopiesNothing() throws Exception {
        SPUtil.saveBoolean("isClipBoardAllow", false);
        AppConfig.APP_NAME = "Ybt";
        View d = details();
        click(d.findViewById(R.id.btn_center_copy));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(d.isAttachedToWindow());
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(cm.hasPrimaryClip());
    }

    @Test
    public void theShareRowSendsToWeChatAndBySms() throws Exception {
        AppConfig.APP_NAME = "";
        // WeChat is installed: its share screen takes plain text
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(weChat, send);

        click(details().findViewById(R.id.bt_wechat));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent toWeChat = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(weChat, toWeChat.getComponent());
        assertEquals("http://127.0.0.1:" + server.port() + "/join/" + NO, toWeChat.getStringExtra(Intent.EXTRA_TEXT));

        click(details().findViewById(R.id.bt_sms));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("Password: 4321"));
    }

    @Test
    public void networkPageShowsTheEnginesStatsAndTheToolbarItsQuality() throws Exception {
        View d = details();
        click(d.findViewById(R.id.btn_netinfo));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_netinfo).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rl_meeting_details).getVisibility());
        click(d.findViewById(R.id.tv_audio));
        // the engine reports every two seconds (the meeting passes on at most one report a second)
        List<RecyclerView> audio = new ArrayList<>();
        await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            for (RecyclerView r : recyclers(d)) if (r.getId() == R.id.net_info_recyclerView && r.getAdapter().getItemCount() > 0) audio.add(r);
            return !audio.isEmpty();
        });
        layout(audio.get(0));
        TextView name = audio.get(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_header_name);
        assertEquals(activity.getString(R.string.meet_netinfo_local_send), name.getText().toString());
        // the engine rates this member's network; a good one hides the toolbar's indicator
        await(() -> controller.findViewById(R.id.iv_signal_level).getVisibility() == View.GONE);
    }

    private static List<RecyclerView> recyclers(View v) {
        List<RecyclerView> all = new ArrayList<>();
        if (v instanceof RecyclerView) all.add((RecyclerView) v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) all.addAll(recyclers(g.getChildAt(i)));
        }
        return all;
    }

    @Test
    public void inviteFromTheParticipantListReachesThePagesCallback() throws Exception {
        List<CallbackInfo> page = new ArrayList<>();
        mdTYYMeeting module = new mdTYYMeeting(activity.getApplication(), null) {
            @Override
            public void excuteCallback(CallbackInfo info) {
                page.add(info);
            }
        };
        module.setMenuInvite("{\"isMenuInvite\":true}", "cb-menu");
        module.setMenuInviteCallback("{}", "cb-invite");
        click(controller.findViewById(R.id.ll_plist));
        View plist = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetPListDialog && f.getView() != null) plist = f.getView();
        }
        View invite = plist.findViewById(R.id.meet_bt_participants_invite);
        assertEquals(View.VISIBLE, invite.getVisibility());
        click(invite);
        CallbackInfo last = page.get(page.size() - 1);
        assertEquals("cb-invite", last.callbackId);
        assertEquals("{\"code\":1}", last.data);
    }

    @Test
    public void attendeeMayNotInviteWhenOnlyTheHostMay() throws Exception {
        AppConfig.menuInviteEnable = true;
        server.remoteConfig(NO, "InvitePermission", "hostonly");
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            CtsiMeetingConfig config = MeetingManager.getInstance().getConfig();
            return config != null && config.invitePermission != CtsiMeetingConfig.OperatePermission.All;
        });
        click(controller.findViewById(R.id.ll_plist));
        View plist = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetPListDialog && f.getView() != null) plist = f.getView();
        }
        assertEquals(View.GONE, plist.findViewById(R.id.meet_bt_participants_invite).getVisibility());
        click(plist.findViewById(R.id.meet_bt_participants_invite_member));
        assertEquals(activity.getString(R.string.meet_invite_only_host_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsFromTheMoreMenuTurnOnJoinNotices() throws Exception {
        tap(openMoreMenu(), ControlType.SETTING);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(SdkSettingActivity.class.getName(), intent.getComponent().getClassName());
        TestSigning.sign(activity.getApplication());
        ActivityController<SdkSettingActivity> settings = Robolectric.buildActivity(SdkSettingActivity.class, intent).setup();
        ((SwitchCompat) settings.get().findViewById(R.id.sw_text_tip)).setChecked(true);
        settings.get().findViewById(R.id.iv_back).performClick();
        settings.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(MeetingManager.getInstance().getMeetingAttribute().isOpenTextTip());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        server.remoteJoin(NO, "2002", "Bob");
        // the screen's one-second timer shows the queued notices in its message overlay
        List<RecyclerView> notices = new ArrayList<>();
        await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (RecyclerView r : recyclers(activity.getWindow().getDecorView())) {
                if (r.getAdapter() instanceof MessageAdapter && r.getAdapter().getItemCount() > 0) notices.add(r);
            }
            return !notices.isEmpty();
        });
        @SuppressWarnings("unchecked")
        MessageInfo joined = ((BaseQuickAdapter<MessageInfo, ?>) notices.get(0).getAdapter()).getData().get(0);
        assertEquals("Bob", joined.userName);
    }
}
