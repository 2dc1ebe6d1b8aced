package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.integration.EventBusManager;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.meet.event.MeetChatEventWrap;
import com.vallalor.cloudmeeting.meet.event.MeetingTimeExtendEvent;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo.ControlType;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.meeting.session.MeetingManager;

/** The first member to join is host: the more menu, extending the meeting, chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class)
public class HostInMeetingTest extends InMeetingTestBase {

    @Override
    protected String firstMember() {
        // the meeting may be extended by its host
        try {
            server.remoteConfig(NO, "ExtendedFinish", 1);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    public static class ExtendEvents {
        final List<MeetingTimeExtendEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(MeetingTimeExtendEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void moreMenuListsWhatTheHostMayDo() {
        List<ControlType> entries = entries(openMoreMenu());
        assertTrue(entries.contains(ControlType.CHAT));
        assertTrue(entries.contains(ControlType.EXTEND_TIME));
        // hands up is for attendees only
        assertFalse(entries.contains(ControlType.APPLY_SPEAK));
    }

    @Test
    public void extendTimeAsksTheServerAndTheNewEndTimeComesBack() throws Exception {
        long now = System.currentTimeMillis();
        MeetingManager.getInstance().getMeetingAttribute().setServerTimeStamp(now);
        MeetingManager.getInstance().getMeetingAttribute().setEndTime(now + 4 * 60_000L);
        ExtendEvents events = new ExtendEvents();
        EventBusManager.getInstance().register(events);
        try {
            tap(openMoreMenu(), ControlType.EXTEND_TIME);
            // the prompt counts down the time left; confirming asks for the longest extension
            android.app.Dialog extend = null;
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.content_text_view) != null) extend = d;
            }
            String prompt = ((TextView) extend.findViewById(R.id.content_text_view)).getText().toString();
            assertTrue(prompt, prompt.startsWith("The meeting ends in 0"));
            extend.findViewById(R.id.tv_confirm).performClick();
            await(() -> !events.seen.isEmpty());
            // the server granted the extension asked for: its maximum, an hour
            assertEquals(3600L, events.seen.get(0).extendSeconds);
            // the meeting now ends where the server put its end
            await(() -> MeetingManager.getInstance().getMeetingAttribute().getEndTime() == events.seen.get(0).endTime * 1000L);
            assertTrue(MeetingManager.getInstance().getMeetingAttribute().getEndTime() > now + 4 * 60_000L);
        } finally {
            EventBusManager.getInstance().unregister(events);
        }
    }

    @Test
    public void chatRefusesAnEmptyMessageAndSendsText() throws Exception {
        DialogFragment chat = openChat();
        EditText input = chat.getView().findViewById(R.id.et_chat_input);
        input.setText("   ");
        chat.getView().findViewById(R.id.iv_send).performClick();
        assertEquals(activity.getString(R.string.meet_msg_empty_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(0, MeetingManager.getInstance().getChatMessages().size());

        input.setText("hello all");
        chat.getView().findViewById(R.id.iv_send).performClick();
        assertEquals(1, MeetingManager.getInstance().getChatMessages().size());
        RecyclerView list = chat.getView().findViewById(R.id.rv);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aSentChatMessageTravelsThroughABundle() throws Exception {
        DialogFragment chat = openChat();
        ((EditText) chat.getView().findViewById(R.id.et_chat_input)).setText("hello all");
        chat.getView().findViewById(R.id.iv_send).performClick();

        Bundle out = new Bundle();
        out.putSerializable("chat", MeetingManager.getInstance().getChatMessages().get(0));
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle in = parcel.readBundle(getClass().getClassLoader());
        String message = ((MeetChatEventWrap) in.getSerializable("chat")).getMeetChatEvent().getMessage();
        assertTrue(message, message.contains("hello all"));
    }

    /** Opens the chat from the more menu and answers its dialog. */
    private DialogFragment openChat() {
        tap(openMoreMenu(), ControlType.CHAT);
        DialogFragment chat = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) chat = (DialogFragment) f;
        }
        return chat;
    }
}
