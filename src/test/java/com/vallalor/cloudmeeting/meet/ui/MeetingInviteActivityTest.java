package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.jess.arms.base.BaseActivity;
import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingInvitePresenter;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.sdk.MeetingSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The invite screen: its Dagger component hands it a presenter; with no members the empty label shows; title, list and OK laid out top to bottom. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingInviteActivityTest {

    @Test
    public void opensWithItsPresenterShowsTheEmptyListAndOkCloses() throws Exception {
        MeetingSdk.init(RuntimeEnvironment.getApplication(), "app-id", "app-secret", true);
        ActivityController<MeetingInviteActivity> controller = Robolectric.buildActivity(MeetingInviteActivity.class).setup();
        MeetingInviteActivity activity = controller.get();

        Field presenter = BaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        assertTrue(presenter.get(activity) instanceof MeetingInvitePresenter);
        ListView members = activity.findViewById(R.id.lv_menbers);
        assertEquals(activity.findViewById(R.id.tv_empty), members.getEmptyView());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(activity.getString(R.string.meet_invite_empty), ((TextView) activity.findViewById(R.id.tv_empty)).getText().toString());
        assertEquals(activity.getString(R.string.meet_invite_title),
                ((TextView) ((ViewGroup) activity.findViewById(R.id.title)).getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.meet_invite_ok), ((TextView) activity.findViewById(R.id.btn_ok)).getText().toString());

        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void titleOnTopMembersInTheMiddleAndOkAtTheBottomUnderNoActionBar() {
        MeetingSdk.init(RuntimeEnvironment.getApplication(), "app-id", "app-secret", true);
        MeetingInviteActivity activity = Robolectric.buildActivity(MeetingInviteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportActionBar());
        View content = activity.findViewById(android.R.id.content);
        View title = activity.findViewById(R.id.title);
        View empty = activity.findViewById(R.id.tv_empty);
        View ok = activity.findViewById(R.id.btn_ok);
        assertEquals(((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin, top(title) - top(content));
        assertTrue(top(empty) >= top(title) + title.getHeight());
        assertTrue(empty.getHeight() > content.getHeight() / 2);
        assertTrue(top(ok) >= top(empty) + empty.getHeight());
        assertTrue(ok.getHeight() > 0 && top(ok) + ok.getHeight() <= top(content) + content.getHeight());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
