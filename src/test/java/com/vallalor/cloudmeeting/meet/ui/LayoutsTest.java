package com.vallalor.cloudmeeting.meet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.pelronor.hybird.md.engine.context.MDApplication;
import com.vallalor.cloudmeeting.base.utils.RepeatCallGuard;
import com.vallalor.cloudmeeting.meet.bean.AdvanceCtrlDataWrap;
import com.vallalor.cloudmeeting.meet.bean.AdvanceCtrlDisplayData;
import com.vallalor.cloudmeeting.meet.bean.MeetingRoomDataWrap;
import com.vallalor.cloudmeeting.meet.bean.MeetingRoomDisplayData;
import com.vallalor.cloudmeeting.meet.event.ChildUserUpdateEvent;
import com.vallalor.cloudmeeting.meet.event.TimestampEvent;
import com.vallalor.cloudmeeting.meet.manager.AdvanceCtrlMemberRegistry;
import com.jess.arms.integration.EventBusManager;
import com.vallalor.cloudmeeting.meet.manager.AdvanceCtrlMemberManager;
import com.vallalor.cloudmeeting.meet.manager.LayoutModelEnum;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.AdvanceCtrlMemberView;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.PlistControlMemberInfo.CommandType;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListDialog;
import com.vallalor.cloudmeeting.meet.ui.view.SpeakerModeView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.MobileUniformMemberView;
import com.vallalor.cloudmeeting.mobilesdk.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import app.meet.adapter.GalleryVideoPageAdapter;
import app.meet.advancectrl.AdvanceCtrlProcessor;
import app.meet.advancectrl.MeetingRoomProcessor;
import app.meeting.layout.AdvanceControlParser;
import app.meeting.layout.MeetingRoomDataParser;
import app.meeting.session.MeetingManager;
import video.pano.engine.PanoEngine;
import video.pano.meet.api.Constants;

/**
 * The host's screen switches layout: the host's focus from the participant list, the server's speaker layout, the
 * pager swipe to the gallery. Then the tiles of the server's unified and meeting-room layouts, as their processors
 * fill them (the Rooms screen that lays those tiles out is not in the tree).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MDApplication.class, shadows = LayoutsTest.SurfaceViewWithSurface.class)
public class LayoutsTest extends InMeetingTestBase {

    /** A device's SurfaceView holder always has a Surface (Robolectric's has none), which the video views release. */
    @Implements(SurfaceView.class)
    public static class SurfaceViewWithSurface extends ShadowSurfaceView {
        private final Surface surface = new Surface(new SurfaceTexture(0));
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** The picture-in-picture page lays out its views (this member's in the big picture) 200 ms after the meeting opens. */
    @org.junit.Before
    public void pipLaidOut() throws Exception {
        await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return focusView().getUserId() == 1001;
        });
    }

    /** Member {@code id} joins on the signalling server and on the RTC engine, with the camera on. */
    private void join(long id, String name) throws Exception {
        server.remoteJoin(NO, String.valueOf(id), name);
        server.remoteMedia(NO, String.valueOf(id), "camera", "open");
        PanoEngine.latest().remoteUserJoin(id, name);
        PanoEngine.latest().remoteVideo(id, 0, Constants.MediaState.Start);
        await(() -> MeetingManager.getInstance().getMember(id) != null && MeetingManager.getInstance().getUserInfo(id) != null);
    }

    /** Member {@code id} opens the microphone and is the engine's active speaker. */
    private void speaks(long id) throws Exception {
        server.remoteMedia(NO, String.valueOf(id), "microphone", "open");
        PanoEngine.latest().remoteAudio(id, Constants.MediaState.Start);
        PanoEngine.latest().activeSpeakers(id);
    }

    private GalleryMemberView focusView() {
        return activity.findViewById(R.id.focus_member);
    }

    @Test
    public void hostFocusesAMemberFromTheParticipantList() throws Exception {
        join(2002, "Bob");
        join(2003, "Carol");
        command("Carol", CommandType.SET_FOCUS);
        await(() -> "2003".equals(server.focusOf(NO)));
        // everyone's big picture is Carol's, marked with the focus icon
        await(() -> focusView().getUserId() == 2003);
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "Carol".equals(name(focusView()));
        });
        assertEquals(View.VISIBLE, focusView().findViewById(R.id.iv_focus).getVisibility());
        // on a phone the big picture plays at the mobile profile (a Rooms device picks by its grade)
        assertEquals(CtsiConstants.VideoProfileType.HD1080P, MeetingManager.getInstance().getStreamManager().getAlreadySubscribeStreamProfileType(2003));
    }

    @Test
    public void serverSpeakerLayoutSplitsTheScreen() throws Exception {
        join(2002, "Bob");
        SpeakerModeView speaker = activity.findViewById(R.id.speakerModelView);
        assertEquals(View.GONE, speaker.getVisibility());
        // the meeting's speaker layout, set on the server, reaches this member over signalling
        server.remoteSpeakerLayout(NO, "2002");
        await(() -> speaker.getVisibility() == View.VISIBLE);
        GalleryMemberView right = speaker.findViewById(R.id.right_speaker_member);
        assertEquals(2002, right.getUserId());
        // the tile's name comes from a member lookup on another thread
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "Bob".equals(name(right));
        });
        // the host ends it from the participant list: the picture-in-picture comes back
        command("Bob", CommandType.CANCEL_SPEAK);
        await(() -> speaker.getVisibility() == View.GONE);
        assertEquals("", server.speakerOf(NO));
    }

    @Test
    public void speakerLayoutAgainFollowsTheActiveSpeaker() throws Exception {
        join(2002, "Bob");
        join(2003, "Carol");
        SpeakerModeView speaker = activity.findViewById(R.id.speakerModelView);
        GalleryMemberView left = speaker.findViewById(R.id.left_focus_member);
        server.remoteSpeakerLayout(NO, "2002");
        await(() -> speaker.getVisibility() == View.VISIBLE);
        // the host focuses Carol, ends the speaker layout, then the focus
        command("Carol", CommandType.SET_FOCUS);
        await(() -> left.getUserId() == 2003);
        command("Bob", CommandType.CANCEL_SPEAK);
        await(() -> speaker.getVisibility() == View.GONE);
        command("Carol", CommandType.CANCEL_FOCUS);
        await(() -> "".equals(server.focusOf(NO)));
        // Bob has the speaker layout again: this member is on the left until Carol speaks
        server.remoteSpeakerLayout(NO, "2002");
        await(() -> speaker.getVisibility() == View.VISIBLE && left.getUserId() == 1001);
        speaks(2003);
        await(() -> left.getUserId() == 2003);
    }

    @Test
    public void speakerLayoutOutlastsTwoMembersLeavingAtOnce() throws Exception {
        join(2004, "Dan");
        join(2002, "Bob");
        join(2003, "Carol");
        SpeakerModeView speaker = activity.findViewById(R.id.speakerModelView);
        GalleryMemberView left = speaker.findViewById(R.id.left_focus_member);
        server.remoteSpeakerLayout(NO, "2002");
        await(() -> speaker.getVisibility() == View.VISIBLE);
        // Carol speaks: she fills the left pane
        speaks(2003);
        await(() -> left.getUserId() == 2003);
        // Carol and Dan hang up together: Carol's leave arrives when Dan is gone already
        PanoEngine.latest().remoteUserLeave(2003);
        PanoEngine.latest().remoteUserLeave(2004);
        // the left pane goes back to this member, Bob still speaks on the right
        await(() -> left.getUserId() == 1001);
        assertEquals(2002, ((GalleryMemberView) speaker.findViewById(R.id.right_speaker_member)).getUserId());
    }

    @Test
    public void swipeFromPictureInPictureToTheGalleryAndBack() throws Exception {
        join(2002, "Bob");
        ViewPager2 pager = (ViewPager2) controller.mContainer.getChildAt(0);
        // with a second member the pager may be swiped
        await(pager::isUserInputEnabled);
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(LayoutModelEnum.UNIFORM_MODEL, MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum());
        assertEquals(Arrays.asList(1001L, 2002L), tiles());
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_page_index)).getText().toString());
        // a phone plays two tiles a page in 1080p, a third tile takes them down to 720p
        assertEquals(CtsiConstants.VideoProfileType.HD1080P, MeetingManager.getInstance().getStreamManager().getAlreadySubscribeStreamProfileType(2002));
        join(2003, "Carol");
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return tiles().size() == 3;
        });
        assertEquals(Arrays.asList(1001L, 2002L, 2003L), tiles());
        assertEquals(CtsiConstants.VideoProfileType.HD720P, MeetingManager.getInstance().getStreamManager().getAlreadySubscribeStreamProfileType(2002));

        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(LayoutModelEnum.PIP_MODEL, MeetingManager.getInstance().getMeetingAttribute().getCurrentLayoutModelEnum());
        assertEquals(Arrays.asList(), tiles());
        assertTrue(focusView().isShown());
    }

    @Test
    public void galleryPageCountChangesOnlyWithItsNotice() throws Exception {
        join(2002, "Bob");
        ViewPager2 pager = (ViewPager2) controller.mContainer.getChildAt(0);
        await(pager::isUserInputEnabled);
        pager.setCurrentItem(1);
        join(2003, "Carol");
        join(2004, "Dan");
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return tiles().size() == 4;
        });
        GalleryVideoPageAdapter gallery = gallery();
        assertEquals(1, gallery.getItemCount());
        // a fifth member makes a second page: the count changes on the main thread with the
        // pager's notice, not while the adapter reloads on its own thread
        PanoEngine.latest().remoteUserJoin(2005, "Eve");
        gallery.loadAndRefresh();
        for (int i = 0; i < 100 && gallery.getItemCount() == 1; i++) Thread.sleep(10);
        assertEquals(1, gallery.getItemCount());
        await(() -> gallery.getItemCount() == 2);
    }

    @Test
    public void galleryDropsThePageOfAMemberWhoLeft() throws Exception {
        GalleryVideoFragment gallery = galleryOfNine();
        gallery.viewPager.setCurrentItem(1);
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return tiles().equals(Arrays.asList(2005L, 2006L, 2007L, 2008L)) && heldPages(gallery).size() == 3;
        });
        // Ivy, alone on the last page, leaves: the gallery holds no page for her any more
        PanoEngine.latest().remoteUserLeave(2009);
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return heldPages(gallery).equals(new TreeSet<>(Arrays.asList(0, 1)));
        });
        assertEquals(2, gallery.adapter.getItemCount());
    }

    @Test
    public void galleryLastPageEmptiedGoesBackToThePageBefore() throws Exception {
        GalleryVideoFragment gallery = galleryOfNine();
        gallery.viewPager.setCurrentItem(1);
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return tiles().equals(Arrays.asList(2005L, 2006L, 2007L, 2008L));
        });
        Fragment second = page(gallery, 1);
        gallery.viewPager.setCurrentItem(2);
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return tiles().equals(Arrays.asList(2009L));
        });
        // Ivy leaves: the pager goes back to the second page, the one it had, not a new one
        PanoEngine.latest().remoteUserLeave(2009);
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return tiles().equals(Arrays.asList(2005L, 2006L, 2007L, 2008L));
        });
        assertSame(second, page(gallery, 1));
    }

    /** The gallery's fragment for page {@code position}. */
    private static Fragment page(GalleryVideoFragment gallery, int position) {
        for (Fragment f : gallery.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) return f;
        }
        return null;
    }

    /** The gallery with nine members in three pages of four: this member, Bob, then Carol to Ivy (2003 to 2009). */
    private GalleryVideoFragment galleryOfNine() throws Exception {
        join(2002, "Bob");
        ViewPager2 pager = (ViewPager2) controller.mContainer.getChildAt(0);
        await(pager::isUserInputEnabled);
        pager.setCurrentItem(1);
        String[] names = {"Carol", "Dan", "Eve", "Fay", "Gus", "Hal", "Ivy"};
        for (int i = 0; i < names.length; i++) join(2003 + i, names[i]);
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return galleryScreen() != null && galleryScreen().adapter.getItemCount() == 3;
        });
        return galleryScreen();
    }

    /** The pages that the gallery holds a page fragment for. */
    private static Set<Integer> heldPages(GalleryVideoFragment gallery) {
        Set<Integer> held = new TreeSet<>();
        for (Fragment f : gallery.getChildFragmentManager().getFragments()) held.add(f.getArguments().getInt("position"));
        return held;
    }

    private GalleryVideoFragment galleryScreen() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GalleryVideoFragment) return (GalleryVideoFragment) f;
        }
        return null;
    }

    /** The gallery page's pager adapter. */
    private GalleryVideoPageAdapter gallery() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GalleryVideoFragment) return ((GalleryVideoFragment) f).adapter;
        }
        return null;
    }

    /** A unified (advance control) layout as the server sends it: regions, their policies, a poll queue. */
    private static final String REGIONS = "[{id:1,advice_profile:'720p',layout:{left:'0',top:'0',width:'1/2',height:'1',zIndex:1}},"
            + "{id:2,advice_profile:'360p',layout:{left:'1/2',top:'0',width:'1/2',height:'1/2',zIndex:2}},"
            + "{id:3,layout:{left:'1/2',top:'1/2',width:'1/2',height:'1/2',zIndex:2}}]";
    private static final String POLICIES = "[{layoutId:1,mode:'fixed',nid:'2002'},{layoutId:2,mode:'fixed',nid:'2009'},{layoutId:3,mode:'content'}]";

    @Test
    public void advanceControlTilesShowWhatTheTemplateFixes() throws Exception {
        join(2002, "Bob");
        server.remoteJoin(NO, "2009", "Dan");
        await(() -> MeetingManager.getInstance().getMember(2009) != null);
        AdvanceCtrlDataWrap layout = AdvanceControlParser.parseTemplate("unified", REGIONS, POLICIES, "{}");
        assertTrue(AdvanceControlParser.isWithinStreamLimit(layout));
        // tiles in zIndex order; the topmost ones overlay the others
        List<AdvanceCtrlDisplayData> regions = layout.displayDataList;
        assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(regions.get(0).getId(), regions.get(1).getId(), regions.get(2).getId()));
        assertEquals(0.5f, regions.get(1).getArea().getLeft(), 0f);
        assertTrue(regions.get(2).isZOrderTopLevel() && !regions.get(0).isZOrderTopLevel());

        AdvanceCtrlProcessor processor = new AdvanceCtrlProcessor(regions);
        AdvanceCtrlMemberView[] tiles = new AdvanceCtrlMemberView[3];
        for (int i = 0; i < 3; i++) {
            tiles[i] = new AdvanceCtrlMemberView(activity);
            AdvanceCtrlMemberManager.getInstance().addMember(regions.get(i).getId(), tiles[i]);
            processor.applyDisplayData(tiles[i], regions.get(i));
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Bob is in the meeting with his camera: his tile plays his video at the region's profile
        assertEquals(2002, tiles[0].getUserId());
        assertEquals("Bob", name(tiles[0]));
        assertEquals(CtsiConstants.VideoProfileType.HD720P, tiles[0].getVideoProfileType());
        // Dan has no video in the meeting: his tile shows the offline placeholder with his name
        assertEquals(View.VISIBLE, tiles[1].findViewById(R.id.user_offline_placeholder).getVisibility());
        assertEquals("Dan", name(tiles[1]));
        // nobody shares: the content tile shows the share placeholder
        assertEquals(View.VISIBLE, tiles[2].findViewById(R.id.share_screen_placeholder).getVisibility());
        AdvanceCtrlMemberManager.getInstance().destroyAll();
    }

    @Test
    public void pollTileTakesTurnsAtTheInterval() throws Exception {
        join(2002, "Bob");
        join(2003, "Carol");
        List<AdvanceCtrlDisplayData> regions = AdvanceControlParser.parseTemplate("u", "[{id:1,layout:{zIndex:0}}]",
                "[{layoutId:1,mode:'poll'}]", "{interval:5,policy:[{layoutIds:[1],nids:['2002','2003']}]}").displayDataList;
        AdvanceCtrlMemberView tile = new AdvanceCtrlMemberView(activity);
        AdvanceCtrlMemberManager.getInstance().addMember("1", tile);
        EventBusManager.getInstance().register(roomScreen = new RoomScreen(tile));
        new AdvanceCtrlProcessor(regions).applyDisplayData(tile, regions.get(0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(2002, tile.getUserId());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await(() -> tile.getUserId() == 2003);
        // the name shows with Carol's first frame, which comes from the engine's thread
        await(() -> "Carol".equals(name(tile)));
        AdvanceCtrlMemberManager.getInstance().destroyAll();
    }

    @Test
    public void templatePollQueuesAndStreamLimit() {
        String two = "[{id:1,layout:{zIndex:0}},{id:2,layout:{zIndex:0}}]";
        String polls = "[{layoutId:1,mode:'poll'},{layoutId:2,mode:'poll'}]";
        // one queue shared by two regions: each starts on its own member
        List<AdvanceCtrlDisplayData> shared = AdvanceControlParser.parseTemplate("u", two, polls,
                "{interval:10,policy:[{layoutIds:[1,2],nids:['2002','2003']}]}").displayDataList;
        assertEquals(Arrays.asList(4, 4), Arrays.asList(shared.get(0).getMode(), shared.get(1).getMode()));
        assertEquals("2002", shared.get(0).getUserIdList().get(0));
        assertEquals("2003", shared.get(1).getUserIdList().get(0));
        // a queue of one member is shown as a fixed tile
        List<AdvanceCtrlDisplayData> single = AdvanceControlParser.parseTemplate("u", two, polls,
                "{interval:10,policy:[{layoutIds:[1],nids:['2002']},{layoutIds:[2],nids:['2002','2003']}]}").displayDataList;
        assertEquals(Arrays.asList(2, 4), Arrays.asList(single.get(0).getMode(), single.get(1).getMode()));
        // more regions than the device can play streams is refused
        StringBuilder ten = new StringBuilder("[");
        for (int i = 1; i <= 10; i++) ten.append(i > 1 ? "," : "").append("{id:").append(i).append(",layout:{zIndex:0}}");
        assertFalse(AdvanceControlParser.isWithinStreamLimit(AdvanceControlParser.parseTemplate("u", ten + "]", "[]", "{}")));
        assertFalse(MeetingRoomDataParser.isWithinStreamLimit(MeetingRoomDataParser.parseTemplate(true, "r", "c", ten + "]", "[]", "{}")));
    }

    @Test
    public void pollRegionWithoutAQueueKeepsTheTemplate() {
        List<AdvanceCtrlDisplayData> regions = AdvanceControlParser.parseTemplate("u", "[{id:1,layout:{zIndex:0}},{id:2,layout:{zIndex:0}}]",
                "[{layoutId:1,mode:'fixed',nid:'2002'},{layoutId:2,mode:'poll'}]", "{}").displayDataList;
        assertEquals(Arrays.asList(2, 4), Arrays.asList(regions.get(0).getMode(), regions.get(1).getMode()));
    }

    @Test
    public void meetingRoomTileShowsWhomTheServerDispatches() throws Exception {
        join(2002, "Bob");
        MeetingRoomDataWrap room = MeetingRoomDataParser.parseTemplate(true, "room", "custom",
                "[{id:7,advice_profile:'1080p',layout:{left:'0',top:'0',width:'1',height:'1',zIndex:0}}]", "[]", "{}");
        MeetingRoomDisplayData cell = room.displayDataList.get(0);
        // a cell without a policy is filled by the server
        assertEquals(5, cell.getMode());
        AdvanceCtrlMemberView tile = new AdvanceCtrlMemberView(activity);
        AdvanceCtrlMemberRegistry.getInstance().addMember(cell.getId(), tile);
        new MeetingRoomProcessor(room.displayDataList).applyDisplayData(tile, cell);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.no_user_placeholder).getVisibility());
        EventBusManager.getInstance().register(roomScreen = new RoomScreen(tile));
        server.remoteLayoutCell(NO, "trace-1", 3, 7, "2002");
        await(() -> tile.getUserId() == 2002);
        await(() -> "Bob".equals(name(tile)));
        assertEquals(View.GONE, tile.findViewById(R.id.no_user_placeholder).getVisibility());
        // the tile tells the server that Bob now fills cell 7
        await(() -> server.cellAcksOf(NO).contains("7:2002"));
        AdvanceCtrlMemberRegistry.getInstance().destroyAll();
    }

    private RoomScreen roomScreen;

    @org.junit.After
    public void leaveRoomScreen() {
        if (roomScreen != null) EventBusManager.getInstance().unregister(roomScreen);
    }

    /** Stands for the Rooms screen (not in the tree) that hands the server's cell changes and first frames to its tiles. */
    public static class RoomScreen {
        private final AdvanceCtrlMemberView tile;

        RoomScreen(AdvanceCtrlMemberView tile) {
            this.tile = tile;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCell(ChildUserUpdateEvent event) {
            tile.onChildUserUpdate(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFirstFrame(TimestampEvent event) {
            tile.onFirstVideoDataEvent(event);
        }
    }

    private static String name(GalleryMemberView view) {
        return ((TextView) view.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The users of the gallery tiles the screen shows. */
    private List<Long> tiles() {
        List<Long> tiles = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), tiles);
        return tiles;
    }

    private static void collect(View v, List<Long> tiles) {
        if (v instanceof MobileUniformMemberView && v.isShown()) tiles.add(((GalleryMemberView) v).getUserId());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), tiles);
    }

    /** Opens the participant list, taps {@code name}'s row and then the host command {@code command}. */
    @SuppressWarnings("unchecked")
    private void command(String name, CommandType command) throws Exception {
        RepeatCallGuard.lastCallTime = 0;
        controller.findViewById(R.id.ll_plist).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment plist = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetPListDialog && f.getView() != null) plist = (DialogFragment) f;
        }
        RecyclerView members = layout(plist.getView().findViewById(R.id.meet_rv_participants_list));
        BaseQuickAdapter<ParticipantsMemberInfo, ?> adapter = (BaseQuickAdapter<ParticipantsMemberInfo, ?>) members.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) if (name.equals(adapter.getData().get(i).getUserName())) row = i;
        members.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // the member's control dialog
        RecyclerView commands = layout(shown(R.id.meet_rv_plist_control_command).findViewById(R.id.meet_rv_plist_control_command));
        int at = ((BaseQuickAdapter<CommandType, ?>) commands.getAdapter()).getData().indexOf(command);
        assertTrue(command + " offered", at >= 0);
        commands.findViewHolderForAdapterPosition(at).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }
}
