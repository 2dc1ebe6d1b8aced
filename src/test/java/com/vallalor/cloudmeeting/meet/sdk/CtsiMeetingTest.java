package com.vallalor.cloudmeeting.meet.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import go.meeting.SignalServer;
import video.pano.engine.PanoEngine;
import video.pano.meet.api.Constants;

/** The meeting client as MeetingManager drives it: CtsiMeeting over the RTC engine and signalling stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CtsiMeetingTest {
    private static final String NO = "8800123";
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private CtsiMeeting meeting;
    private SignalServer server;

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            StringBuilder sb = new StringBuilder(m.getName());
            if (args != null) for (Object a : args) sb.append(' ').append(a);
            events.add(sb.toString());
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            return r == long.class ? (Object) 0L : null;
        });
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private boolean seen(String prefix) {
        synchronized (events) {
            for (String e : events) if (e.startsWith(prefix)) return true;
        }
        return false;
    }

    /** What the SDK passes to joinMeeting for userId on the signal stand-in at port. */
    public static Map<String, String> joinParams(String userId, int port) {
        Map<String, String> p = new HashMap<>();
        p.put("token", "app-token");
        p.put("userId", userId);
        p.put("wsurl", "ws://127.0.0.1:" + port + "/signal");
        p.put("wstoken", "ws-token");
        p.put("mic", "open");
        p.put("camera", "close");
        p.put("platform", "android");
        return p;
    }

    /** An engine another test class left behind belongs to its Application: start from none. */
    public static void forgetEngine() throws Exception {
        Field engine = CtsiMeeting.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(null, null);
    }

    /** The engine settings the SDK gives CtsiMeeting.create for the stand-in server. */
    public static Map<String, String> engineConfig() {
        Map<String, String> config = new HashMap<>();
        config.put("appId", "app-id");
        config.put("server", "127.0.0.1");
        config.put("videoHwAccelerationType", "0");
        config.put("maxSimulcastLayerNum", "2");
        config.put("audio3AEnable", "1");
        return config;
    }

    @Before
    public void create() throws Exception {
        forgetEngine();
        server = SignalServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        ShadowCameraManager cameras = Shadow.extract(context.getSystemService(CameraManager.class));
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowFront = Shadow.extract(front);
        shadowFront.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        cameras.addCamera("1", front);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        cameras.addCamera("0", back);

        meeting = CtsiMeeting.create(context, (ok, message) -> events.add("init " + ok), engineConfig());
        assertNotNull(meeting);
        meeting.setMeetingCallback(recorder(CtsiMeetingEventHandler.class));
        meeting.setMediaCallback(recorder(CtsiMeetingMediaEventHandler.class));
        meeting.setMessageCallback(recorder(CtsiMeetingMessageEventHandler.class));
    }

    @After
    public void destroy() throws Exception {
        meeting.destroy();
        server.stop();
    }

    private PanoEngine join() throws Exception {
        assertEquals(0, meeting.joinMeeting(NO, "Alice", true, false, joinParams("1001", server.port())));
        await(() -> seen("onMeetingJoinResult OK") && PanoEngine.latest().isJoined());
        meeting.meetingReady();
        return PanoEngine.latest();
    }

    @Test
    public void createJoinAndLeave() throws Exception {
        assertTrue(seen("init true"));
        PanoEngine engine = join();
        assertEquals(1001, meeting.getMyUserId());
        assertEquals(1, engine.userCount());
        await(() -> seen("onMeetingStateChanged Pano Open OK"));
        assertTrue(server.membersOf(NO).contains("\"Id\":\"1001\""));
        assertEquals(Long.valueOf(1001), engine.roleHolders().get("HOST"));
        meeting.leaveMeeting(false);
        await(() -> !engine.isJoined());
        assertTrue(server.membersOf(NO).contains("\"Status\":\"offline\""));
    }

    @Test
    public void joinChecks() throws Exception {
        Map<String, String> noToken = joinParams("1001", server.port());
        noToken.remove("token");
        assertEquals(-2, meeting.joinMeeting(NO, "Alice", false, false, noToken));
        assertEquals(-1, meeting.joinMeeting(NO, "Alice", false, false, null));
        // before joining there is no meeting to send audio to
        assertEquals(CtsiConstants.QResult.InvalidState, meeting.startSendAudio());
        // no signalling server at that address: the connection fails as a network error
        Map<String, String> unreachable = joinParams("1001", server.port());
        unreachable.put("wsurl", "ws://127.0.0.1:1/signal");
        assertEquals(0, meeting.joinMeeting(NO, "Alice", false, false, unreachable));
        await(() -> seen("onWSEvent ws disconnect:3000"));
        join();
        events.clear();
        meeting.joinMeeting(NO, "Alice", true, false, joinParams("1001", server.port()));
        await(() -> seen("onMeetingJoinResult InvalidState"));
    }

    @Test
    public void localMedia() throws Exception {
        PanoEngine engine = join();
        assertEquals(CtsiConstants.QResult.OK, meeting.startSendAudio());
        assertEquals(CtsiConstants.QResult.OK, meeting.muteMicrophone());
        assertTrue(engine.isAudioMuted());
        assertEquals(CtsiConstants.QResult.OK, meeting.unmuteMicrophone());
        assertFalse(engine.isAudioMuted());
        await(() -> server.membersOf(NO).contains("\"Microphone\":\"open\""));
        // the speaker is the default route; the earpiece replaces it
        assertTrue(meeting.isLoudspeakerOn());
        assertEquals(CtsiConstants.QResult.OK, meeting.openLoudspeaker(false));
        assertFalse(meeting.isLoudspeakerOn());

        RtcViewRenderer renderer = meeting.createRtcViewRenderer(RuntimeEnvironment.getApplication(),
                MediaType.ScalingType.SCALE_ASPECT_FIT, null);
        assertEquals(CtsiConstants.QResult.OK, meeting.startSendVideo(renderer, "1", CtsiConstants.VideoProfileType.Standard, true));
        assertEquals("1", engine.sendingStreams().values().iterator().next());
        assertEquals(CtsiConstants.QResult.OK, meeting.switchCamera());
        assertEquals("0", engine.sendingStreams().values().iterator().next());
        assertEquals(CtsiConstants.QResult.OK, meeting.stopSendVideo());
        assertTrue(engine.sendingStreams().isEmpty());
    }

    @Test
    public void remoteUsersAndMessages() throws Exception {
        PanoEngine engine = join();
        engine.remoteUserJoin(2002, "Bob");
        server.remoteJoin(NO, "2002", "Bob");
        await(() -> seen("onMeetingUserChanged") && seen("onMemberChanged join ONLINE 2002 Bob"));
        engine.remoteVideo(2002, 0, Constants.MediaState.Start);
        assertEquals(CtsiConstants.QResult.OK, meeting.subscribeVideo(2002, 0, CtsiConstants.VideoProfileType.Standard));
        assertTrue(engine.subscribedVideo().contains("2002/0"));
        engine.activeSpeakers(2002);
        await(() -> seen("onActiveSpeakerListChanged"));

        meeting.sendPublicMessage("hello".getBytes());
        await(() -> engine.sent.contains("topic " + NO + ": hello"));
        meeting.broadcastMessage("{\"text\":\"hi all\"}");
        server.remoteBroadcast(NO, "{\"text\":\"hi from Bob\"}");
        await(() -> seen("onBroadcastMessage {\"text\":\"hi from Bob\"}"));

        // the host mutes Bob: the server tells everyone his microphone closed
        meeting.muteUser(2002);
        await(() -> server.membersOf(NO).contains("\"Id\":\"2002\",\"Name\":\"Bob\",\"Status\":\"online\",\"Microphone\":\"close\""));
    }

    @Test
    public void remoteUsersVideoStreamListCarriesItsState() throws Exception {
        PanoEngine engine = join();
        engine.remoteUserJoin(2002, "Bob");
        engine.remoteVideo(2002, 0, Constants.MediaState.Start);
        CtsiMeeting.VideoStreamInfo[] streams = meeting.getVideoStreamList(2002);
        assertEquals(1, streams.length);
        assertEquals(CtsiConstants.MediaState.Start, streams[0].state);
    }

    @Test
    public void whiteboard() throws Exception {
        join();
        CtsiWhiteboard wb = meeting.getWhiteboard();
        wb.init(RuntimeEnvironment.getApplication());
        wb.setCallback(recorder(CtsiWhiteboardEventHandler.class));
        wb.open("wb-1");
        assertEquals("wb-1", wb.getCurrentWhiteboardId());
        wb.setRoleType(WhiteboardType.WBRoleType.Admin);
        wb.setToolType(WhiteboardType.WBToolType.Path);
        wb.addPage(true);
        await(() -> seen("onPageNumberChanged 1 2"));
        assertEquals(2, wb.getTotalNumberOfPages());

        // a stroke drawn on the whiteboard view becomes one path on the page, which undo removes
        android.view.View view = ((video.pano.meet.api.PanoCoursePageView) wb.getCoursePageView()).getAttachRtcWbView();
        long t = android.os.SystemClock.uptimeMillis();
        view.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 60, 40, 0));
        java.util.List<String> page = video.pano.rtc.impl.whiteboard.WBNative.board(PanoEngine.latest().getHandle()).page();
        assertEquals(1, page.size());
        wb.undo();
        assertTrue(page.isEmpty());
        wb.redo();
        assertEquals(1, page.size());

        java.io.File shot = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "wb.png");
        wb.snapshot(shot.getPath());
        await(() -> seen("onSnapshotComplete OK " + shot.getPath()));
        assertTrue(shot.length() > 0);
        wb.close();
    }

    @Test
    public void screenShare() throws Exception {
        PanoEngine engine = join();
        meeting.startScreen();
        await(() -> seen("onContentShareStart 1001"));
        assertEquals(0, meeting.startNativeScreen(ok -> events.add("native screen " + ok)));
        byte[] frame = new byte[64 * 36 * 3 / 2];
        assertEquals(0, meeting.putNativeScreenData(frame, frame.length, 64, 36));
        assertEquals(1, engine.getCapturedFrames());
        assertEquals(0, meeting.stopNativeScreen());
        assertFalse(engine.isSharing());
        meeting.stopScreen();
        await(() -> seen("onContentShareStop"));
    }

    @Test
    public void statsAndNetworkPing() throws Exception {
        List<String> stats = Collections.synchronizedList(new ArrayList<>());
        meeting.setMeetStatsCallback(new MeetingStatsListener() {
            @Override
            public void onMeetingStats(MeetingMediaStats s) {
                stats.add("stats");
            }
        });
        PanoEngine engine = join();
        meeting.startSendAudio();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        await(() -> !stats.isEmpty());

        // a network error makes the engine ping the hosts of the setting (127.0.0.1 here)
        engine.networkDrop();
        await(() -> seen("onMeetingStateChanged Pano Reconnecting NetworkError"));
        await(() -> {
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("[ping]"))
                if (item.msg.contains("127.0.0.1")) return true;
            return false;
        });
    }
}
