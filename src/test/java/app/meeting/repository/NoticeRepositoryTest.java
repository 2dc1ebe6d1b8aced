package app.meeting.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.vallalor.cloudmeeting.base.api.DispatchApi;
import com.vallalor.cloudmeeting.base.api.DispatchServerSetup;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqMeetingCreate;
import com.vallalor.cloudmeeting.base.api.notice.NoticeListRep;
import com.vallalor.cloudmeeting.base.api.notice.NoticePageRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import pub.ydl.android.module.network.retrofit.response.ApiResponse;
import standin.meetingserver.MeetingDispatchServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre's notices (NoticeRepository) against the stand-in meeting server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeRepositoryTest {
    private MeetingDispatchServer server;
    private String nid;

    @Before
    public void setUp() throws Exception {
        server = DispatchServerSetup.start();
        nid = server.addUser("alice", "pw-alice", "13900000001", "Alice");
        DispatchApi.authLogin("alice", "pw-alice", null).take(3).blockingLast();
    }

    @After
    public void tearDown() {
        server.stop();
        RxAndroidPlugins.reset();
    }

    @Test
    public void unreadCountsPagesReadStateAndTheMeetingBehindANotice() {
        ReqMeetingCreate create = new ReqMeetingCreate();
        create.setName("Weekly");
        MeetingInfo meeting = DispatchApi.createMeeting(create).blockingFirst().getResult();
        server.addNotice(nid, "meeting", "Invitation", "Bob invites you", meeting.getCid());
        server.addNotice(nid, "meeting", "Reminder", "Weekly starts soon", meeting.getCid());
        server.addNotice(nid, "system", "Upgrade", "A new version", null);
        NoticeRepository repository = new NoticeRepository();

        List<NoticeListRep.Notice> unread = await(repository.getNoticeCountList(nid, "", 0)).getData().getResult().getNotices();
        assertEquals(2, unread.size());
        assertEquals(2, unread.get(0).getCount());
        assertEquals("Reminder", unread.get(0).getTitle());

        List<NoticePageRep.NoticeMessage> page = await(repository.getNoticeList(nid, "meeting", 1, 1)).getData().getResult().getNotices();
        assertEquals(1, page.size());
        assertEquals("Reminder", page.get(0).getTitle());
        assertEquals(meeting.getCid(), page.get(0).getRelationObj().getCid());

        // the repository's first argument goes out as the notice type: mark all meeting notices read
        assertEquals(512, await(repository.setNoticeState("meeting", 1)).getData().getResult().getCode());
        unread = await(repository.getNoticeCountList(nid, "", 0)).getData().getResult().getNotices();
        assertEquals(1, unread.size());
        assertEquals("system", unread.get(0).getMsgType());

        WrapRep<com.vallalor.cloudmeeting.base.api.notice.RelationRep> detail =
                await(repository.getNoticeDetail(String.valueOf(page.get(0).getId()), "meeting", page.get(0).getRelationId())).getData();
        assertEquals("Weekly", detail.getResult().getRelation().getName());
        assertTrue(await(repository.getNoticeDetail("0", "meeting", 1L)).getData().getError().getCode() == 1301);
    }

    private static <T> ApiResponse<T> await(LiveData<ApiResponse<T>> data) {
        List<ApiResponse<T>> values = new ArrayList<>();
        data.observeForever(values::add);
        long end = System.currentTimeMillis() + 5000;
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        return values.get(0);
    }
}
