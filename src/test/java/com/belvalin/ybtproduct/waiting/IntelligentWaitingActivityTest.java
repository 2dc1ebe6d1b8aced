package com.belvalin.ybtproduct.waiting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.ServicesTestBase;
import com.belvalin.ybtproduct.core.ui.view.pull2fresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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

    private static int headerCount(ListView listView) {
        return listView.getHeaderViewsCount() + listView.getFooterViewsCount();
    }
}
