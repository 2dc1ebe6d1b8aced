package com.belvalin.ybtproduct.waiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.ServicesTestBase;
import com.belvalin.ybtproduct.core.ui.view.pull2fresh.PullToRefreshListView;
import com.belvalin.ybtproduct.insurance.InsuranceBaseInfoActivity;
import com.belvalin.ybtproduct.insurance.InsuranceManagementActivity;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IntelligentWaitingActivityTest extends ServicesTestBase {
    private ActivityController<IntelligentWaitingActivity> screen;

    /** leaving the screen cancels its once-a-minute refresh timer, which would otherwise fire in a later test */
    @After
    public void leave() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private static Map<String, Object> seenNo(String hosId, String yours, String current, int waiting) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("hosId", hosId);
        q.put("hosName", "市第一人民医院");
        q.put("deptName", "内科");
        q.put("yourSeenNo", yours);
        q.put("currentSeenNo", current);
        q.put("waitCount", waiting);
        return q;
    }

    /** The default person's queue numbers; entries without an own number are left out. */
    @Test
    public void showsTheQueueNumbersOfTheDefaultPerson() throws Exception {
        person("0011", "320100", true);
        List<Map<String, Object>> queue = new ArrayList<>();
        queue.add(seenNo("H1", "A12", "A08", 4));
        queue.add(seenNo("H2", "", "B01", 0));
        server.services.queues.put("0011", queue);
        login();

        screen = Robolectric.buildActivity(IntelligentWaitingActivity.class).setup();
        IntelligentWaitingActivity activity = screen.get();
        PullToRefreshListView list = activity.findViewById(R.id.waitListView);
        ListView listView = list.getRefreshableView();
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > headerCount(listView));
        ListAdapter adapter = listView.getAdapter();
        assertEquals(1, adapter.getCount() - headerCount(listView));
        View row = adapter.getView(headerCount(listView), null, listView);
        assertEquals("A12", ((TextView) row.findViewById(R.id.textViewYourNo)).getText().toString());
        assertEquals(1, server.calls("/register/v1.0/getSeenNoByPerson/0011.do").size());
    }

    /** The title opens the account's persons to pick from; the picked one's queue is shown. */
    @Test
    public void anotherPersonPickedFromTheListGetsTheirQueue() throws Exception {
        person("0011", "320100", true);
        Map<String, Object> other = person("0012", "320100", true);
        other.put("name", "李四");
        other.put("relation", "1");
        other.put("def", false);
        login();
        screen = Robolectric.buildActivity(IntelligentWaitingActivity.class).setup();
        IntelligentWaitingActivity activity = screen.get();
        waitFor(() -> server.calls("/register/v1.0/getSeenNoByPerson/0011.do").size() == 1);
        activity.findViewById(R.id.layoutTitle).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        InsuranceManagementActivity persons = Robolectric.buildActivity(InsuranceManagementActivity.class, pick.intent).setup().get();
        ListView list = persons.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("李四", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(persons).getResultCode());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(persons).getResultIntent());
        waitFor(() -> server.calls("/register/v1.0/getSeenNoByPerson/0012.do").size() == 1);
    }

    /** An account without persons: the queue opens the add screen, whose added person comes back. */
    @Test
    public void withoutAPersonTheQueueOpensTheAddScreen() throws Exception {
        login();
        screen = Robolectric.buildActivity(IntelligentWaitingActivity.class).setup();
        ShadowActivity.IntentForResult[] add = {null};
        waitFor(() -> (add[0] = shadowOf(screen.get()).getNextStartedActivityForResult()) != null);
        assertEquals(InsuranceBaseInfoActivity.class.getName(), add[0].intent.getComponent().getClassName());
        InsuranceBaseInfoActivity form = Robolectric.buildActivity(InsuranceBaseInfoActivity.class, add[0].intent).setup().get();
        set(form, R.id.editTextName, "张三");
        set(form, R.id.editTextIdCardNo, ID_NUMBER);
        form.findViewById(R.id.buttonSave).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        PersonInfoEntity added = (PersonInfoEntity) shadowOf(form).getResultIntent().getSerializableExtra("personInfoEntity");
        assertEquals("0", added.getRelation());
        assertEquals(added.getId(), server.account.users.get(ID_NUMBER).persons.get(0).get("id"));
    }

    /** A pull on the list before any person is loaded ends the refresh. */
    @Test
    public void pullWithoutAPersonEndsTheRefresh() throws Exception {
        login();
        screen = Robolectric.buildActivity(IntelligentWaitingActivity.class).setup();
        waitFor(() -> shadowOf(screen.get()).getNextStartedActivityForResult() != null);
        PullToRefreshListView list = screen.get().findViewById(R.id.waitListView);
        list.setRefreshing();
        assertFalse(list.isRefreshing());
    }

    private static int headerCount(ListView listView) {
        return listView.getHeaderViewsCount() + listView.getFooterViewsCount();
    }
}
