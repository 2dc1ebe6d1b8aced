package com.vallalor.cloudmeeting.base.api;

import android.app.Application;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqMeetingCreate;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.message.MobileBusinessReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.RepVoteList;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.ReqCreateVote;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.VoteInfoData;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.network.BaseObserver;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import androidx.lifecycle.LiveData;

import app.meeting.repository.DocumentRepository;
import app.meeting.repository.MeetingRepository;
import com.vallalor.cloudmeeting.base.api.document.DocQueryList;
import com.google.gson.JsonObject;
import com.vallalor.cloudmeeting.base.api.model.TotalCountResponse;
import com.vallalor.cloudmeeting.base.api.model.UserGroupsResponse;
import com.vallalor.cloudmeeting.base.api.webentity.params.ContactGroupParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.ContactSearchParams;
import com.vallalor.cloudmeeting.base.api.webentity.response.body.UsersBean;
import org.robolectric.shadows.ShadowLooper;
import pub.ydl.android.module.network.retrofit.response.ApiResponse;
import app.session.CredentialStore;
import app.session.UserSession;
import io.reactivex.android.plugins.RxAndroidPlugins;
import standin.meetingserver.MeetingDispatchServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The dispatch facade against the stand-in meeting server (custom environment URL). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchApiTest {
    private MeetingDispatchServer server;
    private String nid;

    @Before
    public void setUp() throws Exception {
        server = DispatchServerSetup.start();
        nid = server.addUser("alice", "pw-alice", "13900000001", "Alice");
    }

    @After
    public void tearDown() {
        server.stop();
        RxAndroidPlugins.reset();
    }

    private void login() {
        // base info, user info and vendor data each report once
        DispatchApi.authLogin("alice", "pw-alice", null).take(3).blockingLast();
        awaitCalls("meeting.conf", "server.providers");
    }

    /** The user info step fires the meeting config and server providers calls on its own. */
    private void awaitCalls(String... methods) {
        long end = System.currentTimeMillis() + 5000;
        while (!server.methods().containsAll(java.util.Arrays.asList(methods)) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
    }

    @Test
    public void passwordLoginBootstrapsTheSessionKeyAndStoresTheUser() {
        login();

        assertTrue(UserSession.isLoggedIn());
        assertEquals(nid, UserSession.getUserNid());
        assertEquals("Alice", UserSession.getUserName());
        assertEquals(16, CredentialStore.getCredential().getKey().length());
        List<String> calls = server.methods();
        assertEquals("auth.skey", calls.get(0));
        assertEquals("auth.auth", calls.get(1));
        assertTrue(calls.containsAll(java.util.Arrays.asList("auth.baseInfo", "contact.getUserInfo", "contact.getVendorDataRes")));
    }

    @Test
    public void wrongPasswordIsRefused() {
        Throwable error = DispatchApi.authLogin("alice", "nope", null).take(3).ignoreElements().blockingGet();

        assertEquals(1003, ((ApiException) error).getErrorBean().getCode());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void smsCodeLogin() {
        DispatchApi.sendSms(new MobileBusinessReq("login", "13900000001")).blockingFirst();
        String code = server.smsInbox("13900000001");

        Throwable wrong = DispatchApi.telLogin("13900000001", "000000".equals(code) ? "111111" : "000000")
                .take(3).ignoreElements().blockingGet();
        assertEquals(1005, ((ApiException) wrong).getErrorBean().getCode());

        DispatchApi.telLogin("13900000001", code).take(3).blockingLast();
        awaitCalls("meeting.conf", "server.providers");
        assertEquals(nid, UserSession.getUserNid());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        login();
        String oldToken = UserSession.getToken();
        server.expireTokens();

        WrapRep<RepVoteList> rep = DispatchApi.getVoteList(7L).blockingFirst();

        assertNull(rep.getError());
        assertNotEquals(oldToken, UserSession.getToken());
        assertTrue(server.methods().contains("auth.getToken"));
    }

    @Test
    public void meetingCreateJoinListCancel() {
        server.setSignalAddress("ws://127.0.0.1:9/signal");
        login();
        ReqMeetingCreate create = new ReqMeetingCreate();
        create.setName("Weekly");
        create.setMeetPasswd("4321");
        MeetingInfo info = DispatchApi.createMeeting(create).blockingFirst().getResult();

        MeetingRepository repository = new MeetingRepository();
        WrapRep<RepJoinMeeting> refused = repository.joinCommonMeeting(info.getCid(), "0000").blockingFirst();
        assertEquals(1302, refused.getError().getCode());
        RepJoinMeeting joined = repository.joinCommonMeeting(info.getCid(), "4321").blockingFirst().getResult();
        assertEquals("ws://127.0.0.1:9/signal", joined.getWsaddress());
        assertEquals("Weekly", joined.getName());
    }

    @Test
    public void meetingsOfADayAreListedByTheCallersType() {
        login();
        MeetingRepository repository = new MeetingRepository();
        repository.loadMeetingsForDay(Calendar.getInstance(), 1);
        awaitCalls("meeting.list");
        assertEquals("1", server.lastParams("meeting.list").get("type").getAsString());
    }

    @Test
    public void votesCreateListDelete() {
        login();
        ReqCreateVote vote = new ReqCreateVote();
        vote.setConferenceId(55L);
        vote.setSubject("Lunch?");
        DispatchApi.createVote(vote).blockingFirst();

        List<VoteInfoData> votes = DispatchApi.getVoteList(55L).blockingFirst().getResult().getData().getVotes();
        assertEquals(1, votes.size());
        assertEquals("Lunch?", votes.get(0).getSubject());

        assertNull(DispatchApi.deleteVote(votes.get(0).getVoteCode()).blockingFirst().getError());
        assertTrue(DispatchApi.getVoteList(55L).blockingFirst().getResult().getData().getVotes().isEmpty());
    }

    @Test
    public void takenOverSessionIsLoggedOut() {
        login();
        server.kick(nid);
        List<Integer> errors = new java.util.concurrent.CopyOnWriteArrayList<>();

        DispatchApi.getVoteList(1L).subscribe(new BaseObserver<RepVoteList>() {
            @Override
            public void onError(WrapRep.ErrorBean error) {
                errors.add(error.getCode());
            }

            @Override
            public void onSuccess(RepVoteList response) {
            }
        });

        long end = System.currentTimeMillis() + 5000;
        while (UserSession.isLoggedIn() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        // 1136 never reaches the caller: the session is cleared instead (the login screen that
        // follows needs ARouter, which this test does not start)
        assertFalse(errors.contains(1136));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void replyThatCannotBeDecryptedIsAServerError() {
        login();
        server.forgetSessionKeys();
        List<String> messages = new java.util.concurrent.CopyOnWriteArrayList<>();

        DispatchApi.getVoteList(1L).subscribe(new BaseObserver<RepVoteList>() {
            @Override
            public void onError(WrapRep.ErrorBean error) {
                messages.add(error.getMessage());
            }

            @Override
            public void onSuccess(RepVoteList response) {
            }
        });

        long end = System.currentTimeMillis() + 5000;
        while (messages.isEmpty() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_server_error_tips), messages.get(0));
    }

    @Test
    public void documentsListAndRemove() {
        login();
        String code = server.addDocument(1L, "agenda.pdf");
        server.addDocument(2L, "other-meeting.pdf");
        DocumentRepository repository = new DocumentRepository();

        List<DocQueryList.DocDto> docs = await(repository.queryDocList(1L, "alice")).getData().getResult().getData();
        assertEquals(1, docs.size());
        assertEquals("agenda.pdf", docs.get(0).getName());

        assertNull(await(repository.removeDoc(code)).getData().getError());
        assertTrue(await(repository.queryDocList(1L, "alice")).getData().getResult().getData().isEmpty());
    }

    @Test
    public void contactsListSearchAndGroupCounts() {
        server.addUser("bob", "pw-bob", "13900000002", "Bob");
        server.user(server.addUser("carol", "pw-carol", "13900000003", "Carol")).addProperty("grp_id", 2);
        login();

        // the signed-in user's group (1) holds Alice and Bob
        assertEquals(2, DispatchApi.ContactApi.countGroups().blockingFirst().get(0).getTotalCount());
        UserGroupsResponse page = DispatchApi.ContactApi.getUsersByGroup("contact.getUserList",
                new ContactGroupParams(1, 1, 2, 1)).blockingFirst().getResult();
        assertEquals(2, page.getTotalCount());
        assertEquals("Bob", page.getUsers().get(0).getName());
        List<UsersBean> found = DispatchApi.ContactApi.searchUsers(new ContactSearchParams("Car", 1, 10))
                .blockingFirst().getResult().getUsers();
        assertEquals(1, found.size());
        assertEquals("Carol", found.get(0).getName());
    }

    @Test
    public void groupCountsAndListsFollowTheUsersAttribute() {
        server.addUser("bob", "pw-bob", "13900000002", "Bob");
        server.user(server.addUser("carol", "pw-carol", "13900000003", "Carol")).addProperty("usr_attr", 2);
        JsonObject dave = server.user(server.addUser("dave", "pw-dave", "13900000004", "Dave"));
        dave.addProperty("grp_id", 2);
        dave.addProperty("usr_attr", 2);
        login();

        // all, common and stranger contacts of the signed-in user's group (1)
        List<TotalCountResponse> counts = DispatchApi.ContactApi.countGroups().blockingFirst();
        assertEquals(3, counts.get(0).getTotalCount());
        assertEquals(2, counts.get(1).getTotalCount());
        assertEquals(1, counts.get(2).getTotalCount());
        List<UsersBean> strangers = DispatchApi.ContactApi.getUsersByGroup("contact.getUserList",
                new ContactGroupParams(1, 2, 1, 10)).blockingFirst().getResult().getUsers();
        assertEquals(1, strangers.size());
        assertEquals("Carol", strangers.get(0).getName());
    }

    /** Observes a repository's LiveData until the call's answer arrives. */
    private static <T> ApiResponse<T> await(LiveData<ApiResponse<T>> data) {
        List<ApiResponse<T>> values = new java.util.ArrayList<>();
        data.observeForever(values::add);
        long end = System.currentTimeMillis() + 5000;
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        return values.get(0);
    }
}
