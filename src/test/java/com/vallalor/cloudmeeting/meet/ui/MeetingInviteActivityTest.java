package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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

/** The invite screen: its Dagger component hands it a presenter; with no members the empty label shows. */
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
}
