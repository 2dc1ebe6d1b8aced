/*
 * Shows the meeting's participants in a panel with up to three tabs (everyone, raised hands and
 * the waiting room), plus search, host-only bulk actions and a control dialog per row.
 * memberInfosCache holds the ordered member list built from the meeting SDK. EventBus handlers,
 * run on the main thread, patch the cache and the adapter one member at a time, or rebuild the
 * cache on a whole-list event. updateDisplayList works out what the adapter shows from the cache,
 * the selected tab and the two search id arrays, and updateBottomButton then picks the buttons for
 * that same state. Tabs, counts and host actions depend on isHost(), which is asked again each
 * time, so a host change takes effect on the next refresh.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.meet.adapter.ParticipantsListAdapter;
import app.meeting.session.MeetingManager;

import butterknife.BindView;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.base.utils.DebouncedClickListener2;
import com.vallalor.cloudmeeting.base.utils.DoubleClickItemListener;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.meet.event.DurationRangeEvent;
import com.vallalor.cloudmeeting.meet.event.LongFlagEvent;
import com.vallalor.cloudmeeting.meet.event.MemberChangeEvent;
import com.vallalor.cloudmeeting.meet.event.MemberFlagsEvent;
import com.vallalor.cloudmeeting.meet.event.MemberIdListEvent;
import com.vallalor.cloudmeeting.meet.event.MemberIdsWithSessionEvent;
import com.vallalor.cloudmeeting.meet.event.MemberListEvent;
import com.vallalor.cloudmeeting.meet.event.MemberMediaStateEvent;
import com.vallalor.cloudmeeting.meet.event.NamePairEvent;
import com.vallalor.cloudmeeting.meet.event.StringPairEvent;
import com.vallalor.cloudmeeting.meet.event.TopicEvent;
import com.vallalor.cloudmeeting.meet.event.UserIdsEvent;
import com.vallalor.cloudmeeting.meet.event.UserInfoChangeEvent;
import com.vallalor.cloudmeeting.meet.event.UserStatusEvent;
import com.vallalor.cloudmeeting.meet.event.WaitingMemberChangeEvent;
import com.vallalor.cloudmeeting.meet.manager.ParticipantsMemberManager;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.WaitingRoomMember;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import app.core.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.ydl.android.util.input.EmojiExcludeFilter;

/**
 * The parent class declares the hooks overridden below (setLayoutId, initView, initData,
 * getRootView and getTitleView), and this class fills them in for the participant list.
 */
public class MeetPListDialog extends MeetConfigChangeDialogFragment {
    /**
     * The three ids equal the TabLayout positions that onTabSelected maps them from, and
     * mSelectTabId always holds one of them.
     */
    public static final int TAB_ID_MEMBER = 0;
    public static final int TAB_ID_HANDSUP = 1;
    public static final int TAB_ID_WAITING = 2;
    private final String TAG = "MeetPListDialog";
    @BindView(3387)
    ConstraintLayout root;
    @BindView(R2.id.cl_sub_title)
    ConstraintLayout title;
    @BindView(R2.id.bt_close)
    ImageView closeButton;
    @BindView(R2.id.tv_button_cancel_search)
    TextView cancelSearchButton;
    @BindView(R2.id.rv_member_list)
    RecyclerView memberRecyclerView;
    @BindView(R2.id.et_search)
    EditText textSearch;
    @BindView(R2.id.bt_search_clean)
    ImageView searchCleanButton;
    @BindView(R2.id.button_mute_all_member)
    Button buttonMuteAll;
    @BindView(R2.id.button_unmute_all_member)
    Button buttonUnMuteAll;
    @BindView(R2.id.button_handsup_refuse_all)
    Button buttonRefuseAll;
    @BindView(R2.id.button_remove_all_waiting)
    TextView buttonRemoveAllWaiting;
    @BindView(R2.id.button_agree_all_waiting)
    TextView buttonAgreeAllWaiting;
    @BindView(R2.id.button_invite_contact)
    Button buttonInvite;
    @BindView(R2.id.button_invite_member)
    Button buttonInviteMember;
    @BindView(R2.id.bt_option)
    ImageView optionButton;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.text_title)
    TextView textTitle;
    @BindView(R2.id.tv_speak_users)
    TextView textSpeakUsers;
    @BindView(R2.id.cl_bottom)
    ConstraintLayout clBottom;
    private ParticipantsListAdapter memberAdapter;
    /**
     * The adapter is created with a copy of the cache; after that, the rows change only through
     * memberAdapter calls such as setList, insertMember and removeByUserId.
     */
    private List<ParticipantsMemberInfo> memberInfos = new ArrayList<>();
    /**
     * Ordered member list. initMemberInfosFromSignal builds it as the online host (when that is
     * someone else), then yourself, then the others placed by status, with online members ahead of
     * offline ones and not-joined members at the end.
     */
    private List<ParticipantsMemberInfo> memberInfosCache = new ArrayList<>();
    /**
     * Ids from the member search: null means there is no answer or filter yet, so everything
     * shows. An empty array means nothing matched.
     */
    private long[] searchResult;
    /**
     * Same meaning as searchResult, but for the waiting-room search, and read only by the waiting
     * tab.
     */
    private long[] searchWaitingResult;
    /**
     * Set true by the first typed character and set false only by the cancel button. Clearing the
     * text leaves it true, which keeps the bottom bar hidden.
     */
    private boolean isSearch = false;
    private int mSelectTabId = 0;
    /**
     * The last control dialog opened from a row double click, kept so dismissControlDialog can
     * close it.
     */
    private MeetPListControlDialog controlDialog;
    /**
     * speakerId and focusId remember who held the role last, so that row can be redrawn when the
     * role moves to another member.
     */
    private long speakerId = 0L;
    private long focusId = 0;
    private long hostId = 0L;
    /**
     * The member whose name textSpeakUsers shows; 0 means nobody.
     */
    private long activeId = 0L;

    /**
     * A known id is handed to updateMemberCache, which updates or moves it. A new member is placed
     * by status. Example with the cache [host, self, A online, B offline, C not joined]: a new
     * online D goes before the first offline entry (index 3), a new offline E goes before the
     * first not-joined entry (index 4), and a new not-joined F is appended.
     */
    private void addMemberCache(ParticipantsMemberInfo member) {
        if (updateMemberCache(member)) {
            return;
        }
        int index;
        if (member.getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE) {
            index = getMemberCacheOfflineIndex();
        } else {
            if (member.getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                index = -1;
            } else {
                index = getMemberCacheOnlineIndex();
            }
        }
        if (index == -1) {
            memberInfosCache.add(member);
        } else {
            memberInfosCache.add(index, member);
        }
    }

    /**
     * Same as addMemberCache for known ids, but a new member always goes to the end, whatever its
     * status.
     */
    private void appendMemberCache(ParticipantsMemberInfo member) {
        if (updateMemberCache(member)) {
            return;
        }
        memberInfosCache.add(member);
    }

    /**
     * On the hands-up tab only members with a raised hand are inserted, and the waiting tab takes
     * no meeting members. Any other update removes that user's row, which is how lowering a hand
     * drops the member from the hands-up tab and how an admitted member leaves the waiting tab.
     */
    private void addMemberToAdapter(ParticipantsMemberInfo member) {
        // During a search, members outside searchResult are neither inserted nor removed, so live
        // updates don't bring hidden rows into a filtered list.
        if (!needAddToAdapter(member)) {
            return;
        }
        if (mSelectTabId == TAB_ID_MEMBER || (mSelectTabId == TAB_ID_HANDSUP && member.isHandsup())) {
            memberAdapter.insertMember(member);
        } else {
            memberAdapter.removeByUserId(member.getUserId());
        }
    }

    private void cleanSearchResult() {
        // Both arrays go back to null, which the search filters read as "no filter", so the
        // current tab shows its full list again.
        searchResult = null;
        searchWaitingResult = null;
        updateDisplayList();
    }

    private void dismissControlDialog() {
        // The field is cleared only when the dialog was still showing; a dialog already closed
        // stays referenced.
        if (controlDialog != null && controlDialog.isShowing()) {
            controlDialog.dismiss();
            controlDialog = null;
        }
    }

    /**
     * Filters the cache and keeps its order, so hands-up rows appear in the same sequence as on
     * the member tab.
     */
    private List<ParticipantsMemberInfo> getHandsUpList() {
        List<ParticipantsMemberInfo> handsUpList = new ArrayList<>();
        for (ParticipantsMemberInfo memberInfo : memberInfosCache) {
            if (memberInfo.isHandsup()) {
                handsUpList.add(memberInfo);
            }
        }
        return handsUpList;
    }

    /**
     * Insertion point for a member going offline: the first not-joined entry, which keeps offline
     * members ahead of not-joined ones. Returns -1 when there is no such entry.
     */
    private int getMemberCacheOfflineIndex() {
        List<ParticipantsMemberInfo> members = memberInfosCache;
        for (int i = 0; i < members.size(); ++i) {
            if (members.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Insertion point for an online member: the first offline entry, which keeps online members
     * ahead of offline ones. Returns -1 when there is none, and callers then append.
     */
    private int getMemberCacheOnlineIndex() {
        List<ParticipantsMemberInfo> members = memberInfosCache;
        for (int i = 0; i < members.size(); ++i) {
            if (members.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The result order follows the search ids, not the cache. Example: keys [7, 3] over members
     * [3, 5, 7] give [7, 3]. A repeated key adds the member twice, and a key that matches no
     * member adds nothing.
     */
    private List<ParticipantsMemberInfo> getSearchList(List<ParticipantsMemberInfo> members) {
        List<ParticipantsMemberInfo> searchList = new ArrayList<>();
        long[] keys = searchResult;
        // Null means no search answer yet, so every member is copied into a new list.
        if (keys == null) {
            searchList.addAll(members);
            return searchList;
        }

        // An empty answer means no match, and the list stays empty.
        if (keys.length == 0) {
            return searchList;
        }

        for (long key : keys) {
            for (ParticipantsMemberInfo member : members) {
                if (member.getUserId() == key) {
                    searchList.add(member);
                }
            }
        }
        return searchList;
    }

    /**
     * Reads the waiting room from the meeting as JSON on every call, so the waiting tab keeps no
     * cache of its own and always shows the current state.
     */
    private List<ParticipantsMemberInfo> getWaitingList() {
        //获取等待中的成员列表
        List<ParticipantsMemberInfo> waitingList = new ArrayList<>();
        String jsonStr = MeetingManager.getInstance().getMeeting().getWaitingMembers();
        List<WaitingRoomMember> list = GsonUtils.jsonToList(jsonStr, WaitingRoomMember.class);
        // A null or empty parse result gives an empty list.
        if (list != null && list.size() > 0) {
            for (WaitingRoomMember member : list) {
                // Waiting entries carry their own id and name fields. Copying them into userId and
                // userName lets getWaitingSearchList match them by getUserId, and gives each one
                // an icon text from its name.
                member.setUserId(member.getParseId());
                member.setUserName(member.getName());
                member.setIconText(ParticipantsMemberManager.getInstance().getIconText(member.getName()));
                waitingList.add(member);
            }
        }
        return waitingList;
    }

    /**
     * Same rules as getSearchList (null shows all, empty shows none, order follows the keys),
     * driven by searchWaitingResult.
     */
    private List<ParticipantsMemberInfo> getWaitingSearchList(List<ParticipantsMemberInfo> members) {
        List<ParticipantsMemberInfo> searchList = new ArrayList<>();
        long[] keys = searchWaitingResult;
        if (keys == null) {
            searchList.addAll(members);
            return searchList;
        }

        if (keys.length == 0) {
            return searchList;
        }


        for (long key : keys) {
            for (ParticipantsMemberInfo member : members) {
                if (member.getUserId() == key) {
                    searchList.add(member);
                }
            }
        }
        return searchList;
    }

    /**
     * Reads the active speaker once when the view is built. Later changes come through
     * userChangeEvent and memberMediaChangeEvent.
     */
    private void initActiveSpeaker() {
        activeId = MeetingManager.getInstance().getSpeakerInfo().getActiveId();

        updateActiveSpeaker();
    }

    /**
     * Rebuilds memberInfosCache from the meeting's full member list. With no meeting, or with an
     * empty list, it returns early and the cache keeps what it had.
     */
    private void initMemberInfosFromSignal() {
        if (MeetingManager.getInstance().getMeeting() == null) {
            return;
        }
        List<CtsiMember> cTSIMembers = MeetingManager.getInstance().getMeeting().getAllMembers();
        LogUtils.debugInfo(TAG, "initMemberInfos len: " + cTSIMembers.size());
        if (cTSIMembers.size() == 0) {
            return;
        }

        // The cache is cleared only after the member list is known to be non-empty.
        memberInfosCache.clear();

        long meetingMyselfUserId = MeetingManager.getInstance().getMeeting().getMyUserId();
        ParticipantsMemberInfo self = new ParticipantsMemberInfo();
        ParticipantsMemberInfo host = null;
        for (CtsiMember member : cTSIMembers) {
            ParticipantsMemberInfo info = ParticipantsMemberManager.getInstance().createParticipantInfo(member);
            // An online host other than yourself is held back and pinned to index 0 later. An
            // offline host falls through to addMemberCache and lands in the offline group.
            if (info.isHost() && info.getStatus() != ParticipantsMemberInfo.MemberStatus.OFFLINE && meetingMyselfUserId != member.userId) {
                host = info;
                continue;
            }
            // Your own entry is held back too. It ends up right after the host, or first when no
            // online host was found.
            if (meetingMyselfUserId == member.userId) {
                self = info;
                continue;
            }
            // Everyone else is placed by status. addMemberCache also turns a repeated id into an
            // update instead of a second row.
            addMemberCache(info);
        }
        // The inserts run in reverse, self at 0 first and then host at 0, which gives [host, self,
        // ...].
        memberInfosCache.add(0, self);
        if (host != null) {
            memberInfosCache.add(0, host);
        }

        // The role ids are refreshed together with the cache, so speakerChangeEvent and
        // focusChangeEvent know which earlier row to redraw.
        speakerId = MeetingManager.getInstance().getMeeting().getSpeakerId();
        focusId = MeetingManager.getInstance().getMeeting().getFocusId();
        hostId = MeetingManager.getInstance().getMeeting().getMeetingHostUserId();
    }

    private void initRecyclerView() {
        // The cache must be filled before the adapter is built from it.
        initMemberInfosFromSignal();

        long selfUserId = MeetingManager.getInstance().getMeeting().getMyUserId();
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        memberInfos = new ArrayList<>(memberInfosCache);
        memberAdapter = new ParticipantsListAdapter(memberInfos, selfUserId);
        memberRecyclerView.setAdapter(memberAdapter);

        memberRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows open the control dialog from onDoubleItemClick, not from a single tap.
        memberAdapter.setOnItemClickListener(new DoubleClickItemListener() {

            @Override
            public void onDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ParticipantsMemberInfo member = (ParticipantsMemberInfo) adapter.getItem(position);
                LogUtils.debugInfo(TAG, "onItemClick:" + position + "," + member.getUserName() + "," + member.getUserId());
                // The guards run in this order: a non-host can never open a gateway row, and
                // nobody opens a row whose member is offline or has not joined.
                if (!isHost() && member.getPlatform() == ParticipantsMemberInfo.MemberPlatform.SIP_GATEWAY) {
                    return;
                }
                if (member.getPlatform() == ParticipantsMemberInfo.MemberPlatform.SIP_GATEWAY && member.getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE) {
                    return;
                }
                if (member.getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE || member.getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                    return;
                }
                DeviceUtils.hideSoftKeyboard(getActivity(), textSearch);
                showControlDialog(member);
            }
        });
        // These are the child buttons on waiting-room rows. Remove asks for confirmation and
        // offers a blacklist checkbox, while agree admits the member at once with no dialog.
        memberAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceUtils.hideSoftKeyboard(getActivity(), textSearch);
                ParticipantsMemberInfo info = (ParticipantsMemberInfo) adapter.getItem(position);
                LogUtils.debugInfo(TAG, "onItemChildClick:" + position + "," + info.getUserName() + "," + info.getUserId());
                if (view.getId() == R.id.meet_tv_part_item_btn_remove) {
                    // The flag the confirm dialog hands to the callback becomes 1 or 0 for
                    // removeWaitingMember, and the user id is sent as text.
                    showConfirmDialog(getString(R.string.meet_plist_control_waiting_remove),
                            String.format(getResources().getString(R.string.meet_plist_control_wait_remove_user), info.getUserName()),
                            getString(R.string.meet_plist_remove_add_blacklist),
                            false,
                            isDender -> MeetingManager.getInstance().getMeeting().removeWaitingMember(String.valueOf(info.getUserId()), isDender ? 1 : 0),
                            getString(R.string.meet_plist_control_remove),
                            ""
                    );
                } else if (view.getId() == R.id.meet_tv_part_item_btn_agree) {
                    // The waiting-room calls take the user id as a string; the second argument
                    // here is always 0.
                    MeetingManager.getInstance().getMeeting().allowWaitingMemberJoinMeeting(String.valueOf(info.getUserId()), 0);
                }

            }
        });
    }

    private void initTabLayout() {
        // The listener is registered before any tab is selected below. A host opened on another
        // tab therefore already runs it, which loads that tab's list and buttons.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.debugInfo(TAG, "onTabSelected:" + tab.getPosition());
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        mSelectTabId = TAB_ID_MEMBER;
                        updateDisplayList();
                        break;
                    case 1:
                        mSelectTabId = TAB_ID_HANDSUP;
                        updateDisplayList();
                        break;
                    case 2:
                        mSelectTabId = TAB_ID_WAITING;
                        updateDisplayList();
                        break;
                }
                // The buttons are refreshed after the list because the waiting-tab buttons read
                // the adapter's item count.
                updateBottomButton();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.debugInfo(TAG, "onTabUnselected:" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.debugInfo(TAG, "onTabReselected:" + tab.getPosition());
            }
        });

        // Writes the counted titles for hosts. For non-hosts it forces the member tab and hides
        // the tab bar.
        updateTabTitle();
        if (getArguments() != null) {
            // Only a host may open on another tab. The index comes from the "TabIndex" argument
            // and defaults to the member tab.
            if (isHost()) {
                int index = getArguments().getInt("TabIndex", 0);
                //选中Index
                TabLayout.Tab select = tabLayout.getTabAt(index);
                tabLayout.selectTab(select);
            }
        }

        //等候室功能
        boolean isWaiting = MeetingManager.getInstance().getConfig().isWaitingRoomEnable()  && AppConfig.waitingRoomSupported;
        // The third tab is present only when the meeting config enables the waiting room and
        // AppConfig supports it.
        updateTabLayout(isWaiting);
    }

    /**
     * Asks the meeting each time instead of keeping a flag, so a host change is seen by the next
     * call.
     */
    private boolean isHost() {
        return MeetingManager.getInstance().getMeeting().isMyselfHost();
    }

    /**
     * Outside a search, or before the first search answer, every member passes. During a search
     * only ids listed in searchResult do. The waiting-room result is not read here, because only
     * meeting members come through this path.
     */
    private boolean needAddToAdapter(ParticipantsMemberInfo memberInfo) {
        if (isSearch) {
            if (searchResult == null) {
                return true;
            }
            for (long searchKey : searchResult) {
                if (searchKey == memberInfo.getUserId()) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes only the first entry with the id, then stops.
     */
    private void removeMemberCache(long userId) {
        List<ParticipantsMemberInfo> members = memberInfosCache;
        for (int i = 0; i < members.size(); ++i) {
            if (members.get(i).getUserId() == userId) {
                memberInfosCache.remove(i);
                break;
            }
        }
    }

    private void removeMemberFromAdapter(long userId) {
        memberAdapter.removeByUserId(userId);
    }

    /**
     * Sends the member search for the current text. The waiting-room search is sent too, but only
     * while the waiting room is enabled and active. The visible list changes only later, when
     * updateSearchResult receives ids from memberSearchEvent or onWaitingMemberSearchEvent.
     */
    private void searchData() {
        String keyword = textSearch.getText().toString();
        MeetingManager.getInstance().getMeeting().searchMember(keyword);
        //等候室搜索
        if (MeetingManager.getInstance().getConfig().isWaitingRoomEnable() && MeetingManager.getInstance().isWaitingRoomActive()) {
            MeetingManager.getInstance().getMeeting().searchWaitingRoomMember(keyword);
        }
    }

    /**
     * This also switches search mode on or off: isSearch is set here, and the bottom buttons are
     * redone to match.
     */
    private void showCancelSearchButton(boolean visible) {
        isSearch = visible;
        cancelSearchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateBottomButton();
    }

    private void showCleanSearchTextButton(boolean visible) {
        searchCleanButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The full form takes a message and button labels. The four-argument form below passes an
     * empty message and leaves the labels to ParticipantsMemberManager.
     */
    private void showConfirmDialog(String title, String msg, String checkBoxText, boolean checked, MeetPListConfirmDialog.MeetPListConfirmEvent event, String okStr, String cancelStr) {
        ParticipantsMemberManager.getInstance().showConfirmDialog(this, title, msg, checkBoxText, checked, event, okStr,cancelStr);
    }

    private void showConfirmDialog(String title, String checkBoxText, boolean checked, MeetPListConfirmDialog.MeetPListConfirmEvent event) {
        ParticipantsMemberManager.getInstance().showConfirmDialog(this, title, "", checkBoxText, checked, event);
    }

    /**
     * Passes the current tab id, plus this dialog's dismiss as a callback, to
     * ParticipantsMemberManager, and keeps the returned dialog for dismissControlDialog.
     */
    private void showControlDialog(ParticipantsMemberInfo info) {
        controlDialog = ParticipantsMemberManager.getInstance().showControlDialog(getContext(), this, info, mSelectTabId, this::dismiss);
    }

    /**
     * Gives a new InviteDialog the meeting number, the host's user id as text and every member id
     * as text, and shows it in this fragment's child fragment manager.
     */
    private void showInviteDialog() {
        CtsiMeeting meeting = MeetingManager.getInstance().getMeeting();
        String meetingNum = meeting.getMeetingNumber();
        String hostKey = String.valueOf(meeting.getMeetingHostUserId());

        List<CtsiMember> memberList = meeting.getAllMembers();
        ArrayList<String> members = new ArrayList<>();
        for (CtsiMember member : memberList) {
            members.add(String.valueOf(member.userId));
        }
        new InviteDialog(meetingNum, hostKey, members).show(getChildFragmentManager(), "invite");
    }

    /**
     * Uses the activity's fragment manager, so getContext() must be an AppCompatActivity or the
     * cast throws.
     */
    private void showPListSettingDialog() {
        MeetPListSettingDialog pListSettingDialog = new MeetPListSettingDialog(true, true);
        pListSettingDialog.setCancelable(true);
        pListSettingDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "MeetPListSettingDialog");
    }

    /**
     * Shows the active speaker's name only while that member's microphone is open. An active id of
     * 0, an unknown member or a closed microphone all show the no-speaker text, and a null name
     * shows as empty.
     */
    private void updateActiveSpeaker() {
        if (activeId == 0L) {
            setSpeakUsersText(getResources().getString(R.string.meet_plist_no_speaker));
            return;
        }
        CtsiMember member = MeetingManager.getInstance().getMeeting().getMember(activeId);
        String userName = "";
        if (member != null && member.microphone == CtsiMember.MediaStatus.Open) {
            userName = (member.name == null) ? "" : member.name;
        } else {
            userName = getResources().getString(R.string.meet_plist_no_speaker);
        }
        setSpeakUsersText(userName);
    }

    /**
     * Handles whole-list changes: it rebuilds the cache first, then redraws the current tab from
     * it.
     */
    private void updateAllMember() {
        LogUtils.debugInfo(TAG, "updateAllMember");
        initMemberInfosFromSignal();
        updateDisplayList();
    }

    /**
     * There are three layouts. While searching, the action buttons are hidden. Non-hosts lose
     * every host action and keep only the invite button that updateInviteButton picks. Hosts get
     * the set for the selected tab, plus the invite and option buttons.
     */
    private void updateBottomButton() {
        if (isSearch) {
            buttonMuteAll.setVisibility(View.GONE);
            buttonUnMuteAll.setVisibility(View.GONE);
            buttonRefuseAll.setVisibility(View.GONE);
            buttonInvite.setVisibility(View.GONE);
            buttonInviteMember.setVisibility(View.GONE);
            optionButton.setVisibility(View.GONE);
        } else if (!isHost()) {
            buttonMuteAll.setVisibility(View.GONE);
            buttonUnMuteAll.setVisibility(View.GONE);
            buttonRefuseAll.setVisibility(View.GONE);
            optionButton.setVisibility(View.GONE);
            buttonRemoveAllWaiting.setVisibility(View.GONE);
            buttonAgreeAllWaiting.setVisibility(View.GONE);
            MeetingManager.getInstance().getMeeting().getMeetingConfig();
            updateInviteButton();
        } else {
            switch (mSelectTabId) {
                case TAB_ID_MEMBER:
                    buttonMuteAll.setVisibility(View.VISIBLE);
                    buttonUnMuteAll.setVisibility(View.VISIBLE);
                    buttonRefuseAll.setVisibility(View.GONE);
                    buttonRemoveAllWaiting.setVisibility(View.GONE);
                    buttonAgreeAllWaiting.setVisibility(View.GONE);
                    break;
                case TAB_ID_HANDSUP:
                    buttonMuteAll.setVisibility(View.GONE);
                    buttonUnMuteAll.setVisibility(View.GONE);
                    buttonRefuseAll.setVisibility(View.VISIBLE);
                    buttonRemoveAllWaiting.setVisibility(View.GONE);
                    buttonAgreeAllWaiting.setVisibility(View.GONE);
                    break;
                case TAB_ID_WAITING:
                    buttonMuteAll.setVisibility(View.GONE);
                    buttonUnMuteAll.setVisibility(View.GONE);
                    buttonRefuseAll.setVisibility(View.GONE);
                    buttonRemoveAllWaiting.setVisibility(View.VISIBLE);
                    buttonAgreeAllWaiting.setVisibility(View.VISIBLE);
                    // The waiting-tab buttons are enabled and styled only when the adapter has
                    // rows, so this must run after updateDisplayList has filled the adapter.
                    if (memberAdapter.getItemCount() != 0) {
                        buttonRemoveAllWaiting.setEnabled(true);
                        buttonAgreeAllWaiting.setEnabled(true);
                        buttonAgreeAllWaiting.setBackgroundResource(R.drawable.meet_shape_bg_rectangle_agree_border);
                        buttonRemoveAllWaiting.setBackgroundResource(R.drawable.meet_shape_bg_rectangle_black);
                        buttonAgreeAllWaiting.setTextColor(getResources().getColor(R.color.colorAccent));
                        buttonRemoveAllWaiting.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        buttonAgreeAllWaiting.setEnabled(false);
                        buttonRemoveAllWaiting.setEnabled(false);
                        buttonAgreeAllWaiting.setBackgroundResource(R.drawable.meet_shape_bg_rectangle_unenable);
                        buttonRemoveAllWaiting.setBackgroundResource(R.drawable.meet_shape_bg_rectangle_unenable);
                        buttonAgreeAllWaiting.setTextColor(getResources().getColor(R.color.color_4D000000));
                        buttonRemoveAllWaiting.setTextColor(getResources().getColor(R.color.color_4D000000));
                    }
                    break;
            }
            updateInviteButton();
            optionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the source list from the tab and search state and hands it to the adapter. In search
     * mode the bottom bar is hidden, and an empty result array shows the empty-search view, while
     * a null array still shows the whole tab.
     */
    private void updateDisplayList() {
        List<ParticipantsMemberInfo> cacheInfoList;
        if (isSearch) {
            clBottom.setVisibility(View.GONE);
            switch (mSelectTabId) {
                case TAB_ID_MEMBER:
                    // The member and hands-up tabs share searchResult; only the waiting tab uses
                    // searchWaitingResult.
                    if (searchResult != null && searchResult.length == 0) {
                        memberAdapter.setList(null);
                        memberAdapter.setEmptyView(R.layout.meet_plist_empty_search_list);
                        return;
                    }
                    memberAdapter.setList(null);
                    cacheInfoList = getSearchList(memberInfosCache);
                    break;
                case TAB_ID_HANDSUP:
                    if (searchResult != null && searchResult.length == 0) {
                        memberAdapter.setList(null);
                        memberAdapter.setEmptyView(R.layout.meet_plist_empty_search_list);
                        return;
                    }
                    memberAdapter.setList(null);
                    // The hands-up search is the member search result narrowed to raised hands.
                    // Example: results [4, 9] where only member 9 has a raised hand show just 9,
                    // in key order.
                    cacheInfoList = getSearchList(getHandsUpList());
                    break;
                case TAB_ID_WAITING:
                    if (searchWaitingResult != null && searchWaitingResult.length == 0) {
                        memberAdapter.setList(null);
                        memberAdapter.setEmptyView(R.layout.meet_plist_empty_search_list);
                        return;
                    }
                    memberAdapter.setList(null);
                    // The waiting list is parsed again from the meeting, then filtered by
                    // searchWaitingResult.
                    cacheInfoList = getWaitingSearchList(getWaitingList());

                    break;
                default:
                    return;
            }
        } else {
            clBottom.setVisibility(View.VISIBLE);
            // The empty-search view is dropped when search mode ends, so a normal empty tab
            // doesn't show it.
            memberAdapter.removeEmptyView();
            switch (mSelectTabId) {
                case TAB_ID_MEMBER:
                    memberAdapter.setList(null);
                    // The member tab gets memberInfosCache itself, while every other branch builds
                    // a new list.
                    cacheInfoList = memberInfosCache;
                    break;
                case TAB_ID_HANDSUP:
                    memberAdapter.setList(null);
                    cacheInfoList = getHandsUpList();
                    break;
                case TAB_ID_WAITING:
                    memberAdapter.setList(null);
                    cacheInfoList = getWaitingList();
                    break;
                default:
                    return;
            }
        }
        memberAdapter.setList(cacheInfoList);
    }

    /**
     * Enabled only when at least one hand is raised. With a count of 0 the button is disabled and
     * its text is greyed.
     */
    private void updateHostHandUpRefuseAllButton(int count) {
        buttonRefuseAll.setEnabled(count > 0);
        int colorID = count > 0 ?
                getResources().getColor(R.color.color_000000) :
                getResources().getColor(R.color.color_999999);
        buttonRefuseAll.setTextColor(colorID);
    }

    /**
     * Unless the SDK user enabled the menu invite (setMenuInviteEnable), neither invite button
     * shows. With it, hosts see buttonInvite and
     * everyone else buttonInviteMember.
     */
    private void updateInviteButton() {
        if (!AppConfig.menuInviteEnable) {
            buttonInvite.setVisibility(View.GONE);
            buttonInviteMember.setVisibility(View.GONE);
        } else if (!isHost()) {
            buttonInviteMember.setVisibility(View.VISIBLE);
            buttonInvite.setVisibility(View.GONE);
        } else {
            buttonInvite.setVisibility(View.VISIBLE);
            buttonInviteMember.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the rows for the given ids from ParticipantsMemberManager's current info. Ids with
     * no info are skipped, and the cache is not touched.
     */
    private void updateMemberAdapter(long[] userId) {
        for (long id : userId) {
            ParticipantsMemberInfo info = ParticipantsMemberManager.getInstance().getParticipantInfo(id);
            if (info != null) {
                memberAdapter.updateExistingMember(info);
            }
        }
    }

    /**
     * Returns false when the id is not in the cache, so the caller inserts it. Otherwise it
     * returns true after replacing the entry, and moves it first when its new status puts it in
     * another group (online, offline or not joined).
     */
    private boolean updateMemberCache(ParticipantsMemberInfo member) {
        List<ParticipantsMemberInfo> members = memberInfosCache;
        for (int i = 0; i < members.size(); ++i) {
            if (members.get(i).getUserId() == member.getUserId()) {
                // With the same status, the row keeps its position.
                if (members.get(i).getStatus() == member.getStatus()) {
                    memberInfosCache.set(i, member);
                    return true;
                }
                //状态变化
                int index;
                // Going offline: the entry is placed before the first offline entry, so it becomes
                // the first of that group. Without one, it goes before the first not-joined entry,
                // and otherwise to the end.
                if (member.getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE) {
                    this.memberInfosCache.remove(i);
                    index = getMemberCacheOnlineIndex();
                    if (index == -1) {
                        index = getMemberCacheOfflineIndex();
                    }
                } else if (member.getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                    this.memberInfosCache.remove(i);
                    index = -1;
                } else if (members.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE
                        || members.get(i).getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                    this.memberInfosCache.remove(i);
                    index = getMemberCacheOnlineIndex();
                } else {
                    // A change between two other statuses keeps the position.
                    this.memberInfosCache.set(i, member);
                    return true;
                }
                if (index == -1) {
                    this.memberInfosCache.add(member);
                } else {
                    this.memberInfosCache.add(index, member);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the entry with the same id in place and never reorders. Returns false when the id
     * is absent.
     */
    private boolean replaceMemberCache(ParticipantsMemberInfo member) {
        List<ParticipantsMemberInfo> members = memberInfosCache;
        for (int i = 0; i < members.size(); ++i) {
            if (members.get(i).getUserId() == member.getUserId()) {
                memberInfosCache.set(i, member);
                return true;
            }
        }

        return false;
    }

    /**
     * Any action other than "remove" re-reads the member from the meeting and handles it as an
     * add-or-update; addMemberCache turns a known id into an update.
     */
    private void updateMemberInfo(String action, long userId) {
        if (action.equals("remove")) {
            removeMemberFromAdapter(userId);
            removeMemberCache(userId);
        } else {
            if (MeetingManager.getInstance().getMeeting() == null) {
                return;
            }
            CtsiMember ctsiMember = MeetingManager.getInstance().getMeeting().getMember(userId);
            ParticipantsMemberInfo member = ParticipantsMemberManager.getInstance().createParticipantInfo(ctsiMember);

            addMemberToAdapter(member);
            addMemberCache(member);
        }
    }

    /**
     * An answer that arrives after search mode has ended clears both result arrays instead of
     * applying, so it can't filter the normal list.
     */
    private void updateSearchResult(long[] keys, boolean isWaiting) {
        if (!isSearch) {
            searchResult = null;
            searchWaitingResult = null;
            return;
        }
        if (isWaiting) {
            searchWaitingResult = keys;
        } else {
            searchResult = keys;
        }
        updateDisplayList();
    }

    /**
     * Tab 2 is the waiting tab. It is appended when missing and removed by position when present.
     * A newly added tab has no text until updateTabTitle writes it, and the waiting-room open
     * handler calls that right after.
     */
    private void updateTabLayout(boolean isWaiting) {
        int tabCount = tabLayout.getTabCount();
        if (isWaiting &&  AppConfig.waitingRoomSupported) {
            if (tabCount <= 2) {
                TabLayout.Tab tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
        } else {
            if (tabCount > 2) {
                tabLayout.removeTabAt(2);
            }
        }
    }

    /**
     * The counts come from the meeting, not the cache: online members from getOnlineMemberCount,
     * raised hands counted over all members, and waiting members from getWaitingMemberCount.
     * Example: 12 online and 2 raised hands give titles ending in (12) and (2), and the refuse-all
     * button is enabled.
     */
    private void updateTabTitle() {
        List<CtsiMember> ctsiMemberList = MeetingManager.getInstance().getMeeting().getAllMembers();
        long memberCount = MeetingManager.getInstance().getMeeting().getOnlineMemberCount();
        int handsUpCount = 0;
        for (CtsiMember info : ctsiMemberList) {
            if (info.handsUp) {
                handsUpCount++;
            }
        }
        // The long count is cast to int for the title; without a meeting it is 0.
        int waitingCount = MeetingManager.getInstance().getMeeting() != null ? (int) MeetingManager.getInstance().getMeeting().getWaitingMemberCount() : 0;
        updateTabTitle(memberCount, handsUpCount, waitingCount);
        updateHostHandUpRefuseAllButton(handsUpCount);
    }

    /**
     * Hosts see the counted titles. The waiting tab's title is written only while that tab exists.
     */
    private void updateTabTitle(long memberCount, int handsUpCount, int waitingCount) {
        if (isHost()) {
            tabLayout.setVisibility(View.VISIBLE);
            String title0 = getString(R.string.meet_plist_tab_member) + "(" + memberCount + ")";
            TabLayout.Tab tab0 = tabLayout.getTabAt(0);
            if (tab0 != null) {
                tab0.setText(title0);
            }
            String title1 = getString(R.string.meet_plist_tab_apply) + "(" + handsUpCount + ")";
            TabLayout.Tab tab1 = tabLayout.getTabAt(1);
            if (tab1 != null) {
                tab1.setText(title1);
            }

            if (tabLayout.getTabCount() > 2) {
                String title2 = getString(R.string.meet_plist_tab_waiting) + "(" + waitingCount + ")";
                TabLayout.Tab tab2 = tabLayout.getTabAt(2);
                if (tab2 != null) {
                    tab2.setText(title2);
                }
            }
        } else {
            // Non-hosts are forced back to the member tab. Selecting tab 0 fires onTabSelected
            // when another tab was showing, which reloads the list before the bar is hidden.
            mSelectTabId = TAB_ID_MEMBER;
            TabLayout.Tab tab0 = tabLayout.getTabAt(TAB_ID_MEMBER);
            tabLayout.selectTab(tab0);
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void updateTitle() {
        if (!isHost()) {
            textTitle.setText(getString(R.string.meet_participant_list_title));
        } else {
            textTitle.setText(getString(R.string.meet_participant_list_host_title));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.meet_participants_list;
    }

    @Override
    public int[] setAnimationsStyle() {
        return new int[]{R.style.RightAnimation, R.style.BottomAnimation};
    }

    /**
     * Wires every control, the tab bar and the speaker text here. The list itself is built in
     * initData.
     */
    @Override
    protected void initView() {
        super.initView();
        LogUtils.debugInfo(TAG, "initView:");
        closeButton.setOnClickListener(v ->
                MeetPListDialog.this.dismiss()
        );
        // Starts outside search mode, which also sets the first bottom-button layout.
        showCancelSearchButton(false);
        initTabLayout();
        initActiveSpeaker();

        // Emoji are filtered out of the search text, so they never reach searchMember.
        textSearch.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        textSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit that leaves text sends a new search. Clearing the text drops the
                // results but stays in search mode, so the whole tab shows with the bottom bar
                // hidden until cancel is tapped.
                if (s.length() > 0) {
                    showCancelSearchButton(true);
                    showCleanSearchTextButton(true);
                    searchData();
                } else {
                    showCleanSearchTextButton(false);
                    cleanSearchResult();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key repeats the search for the current text. Returning false leaves
                // the IME's own handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData();
                    if (DeviceUtils.isLandscape(getActivity())) {
                        //搜索后横屏隐藏软键盘
                        DeviceUtils.hideSoftKeyboard(getActivity(), textSearch);
                    }
                }
                return false;
            }
        });
        cancelSearchButton.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick cancelSearchButton");
            // Setting empty text also runs onTextChanged, which clears the results while search
            // mode is still on. The calls after it then leave search mode and redraw the full list
            // with its bottom bar.
            textSearch.setText("");
            textSearch.clearFocus();
            showCancelSearchButton(false);
            updateDisplayList();
        });
        searchCleanButton.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick searchCleanButton");
            // Unlike cancel, this only empties the text and the results, and stays in search mode.
            textSearch.setText("");
            textSearch.clearFocus();
            cleanSearchResult();
        });
        buttonMuteAll.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick buttonMuteAll");
            // The config read here seeds the checkbox and is compared in the callback, so
            // setOpenMicBySelf is sent only when the checkbox ends in another state; muteAllUser
            // is always sent.
            CtsiMeetingConfig config = MeetingManager.getInstance().getMeeting().getMeetingConfig();

            showConfirmDialog(getString(R.string.meet_plist_muteall_confirm),
                    getString(R.string.meet_plist_confirm_allow_open_mic),
                    config.openMicBySelf, (isDender) -> {
                        MeetingManager.getInstance().getMeeting().muteAllUser();
                        if (isDender != config.openMicBySelf) {
                            MeetingManager.getInstance().getMeeting().setOpenMicBySelf(isDender);
                        }
                    });
        });
        // Unmute-all needs no confirmation: it sends the request and shows a tip at once.
        buttonUnMuteAll.setOnClickListener(new DebouncedClickListener2() {
            @Override
            public void onSingleClick(View v) {
                AppLogger.info(TAG, "onClick buttonUnMuteAll");
                MeetingManager.getInstance().getMeeting().unmuteAllUser();
                ToastUtils2.show(ArmsUtils.getString(getContext(),R.string.meet_plist_unmuteall_tips));

            }
        });

        buttonRefuseAll.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick buttonRefuseAll");
            // Clears every raised hand, without confirmation.
            MeetingManager.getInstance().getMeeting().cleanAllHandsUp();
        });
        optionButton.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick optionButton");
            showPListSettingDialog();
        });

        // Non-hosts never see the option button; the title follows the role, as in updateTitle.
        if (!isHost()) {
            optionButton.setVisibility(View.GONE);
            textTitle.setText(getString(R.string.meet_participant_list_title));
        } else {
            textTitle.setText(getString(R.string.meet_participant_list_host_title));
        }
        updateInviteButton();
        buttonInvite.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick buttonInvite");
            // With the menu invite enabled, the click goes to IMeetingService.onMenuClick(0),
            // looked up by its route, and nothing happens if that service is null. Otherwise the
            // built-in invite dialog opens.
            if (AppConfig.menuInviteEnable) {
                IMeetingService meetingService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
                if (meetingService != null) {
                    meetingService.onMenuClick(0);
                }
            } else {
                showInviteDialog();
            }
        });
        buttonInviteMember.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick buttonInviteMember");
            // A non-host may invite only when the meeting's invite permission is All; otherwise a
            // toast is shown and nothing is sent.
            if (MeetingManager.getInstance().getMeeting().getMeetingConfig().invitePermission == CtsiMeetingConfig.OperatePermission.All) {
                if (AppConfig.menuInviteEnable) {
                    IMeetingService meetingService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
                    if (meetingService != null) {
                        meetingService.onMenuClick(0);
                    }
                } else {
                    showInviteDialog();
                }
            } else {
                ToastUtils2.show(ArmsUtils.getString(getContext(),R.string.meet_invite_only_host_tips));
            }
        });

        // Remove-all passes 0 as the first argument and the checkbox flag as 1 or 0. Agree-all
        // below passes 1 and 0, and has no checkbox text.
        buttonRemoveAllWaiting.setOnClickListener(v -> showConfirmDialog(getString(R.string.meet_plist_tip_waiting_remove_all),
                getString(R.string.meet_plist_ask_waiting_remove_all),
                getString(R.string.meet_plist_check_waiting_remove_all),
                false,
                isDender -> MeetingManager.getInstance().getMeeting().cleanWaitingRoom(0, isDender ? 1 : 0),
                getString(R.string.meet_participant_list_remove_all),
                ""));
        buttonAgreeAllWaiting.setOnClickListener(v -> showConfirmDialog(getString(R.string.meet_plist_tip_agree_remove_all),
                getString(R.string.meet_plist_ask_agree_remove_all),
                "",
                false,
                isDender -> MeetingManager.getInstance().getMeeting().cleanWaitingRoom(1, 0),
                getString(R.string.meet_participant_list_agree_all),
                ""));
    }

    @Override
    protected void initData() {
        LogUtils.debugInfo(TAG, "initData:");
        initRecyclerView();
        if (!EventBusManager.getInstance().isRegister(this)) {
            EventBusManager.getInstance().register(this);
        }


    }

    /**
     * Redraws the new focus row and the previous one. When focus stays on the same member, 0 takes
     * the second slot instead of the same id again. focusId is updated after the redraw, because
     * until then it still names the previous row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void focusChangeEvent(MemberFlagsEvent event) {
        LogUtils.debugInfo(TAG, "focusChangeEvent:");
        if (event != null) {
            long[] userId = new long[2];
            userId[0] = event.memberId;
            userId[1] = (focusId == event.memberId) ? 0 : focusId;

            updateMemberAdapter(userId);
            if (event.enabled) {
                focusId = event.memberId;
            } else {
                focusId = 0L;
            }
        }
    }

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public View getTitleView() {
        return title;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hostChangeEvent(DurationRangeEvent event) {
        if (event != null) {
            AppLogger.info(TAG, "hostChangeEvent:new " + event.newHostId + ",old host " + event.oldHostId + ", cache host " + hostId);
            // Both rows are refreshed so their host marks change. Tabs, bottom buttons and title
            // follow because they all depend on isHost().
            long[] members = new long[2];
            members[0] = event.newHostId;
            members[1] = event.oldHostId;
            updateMemberAdapter(members);

            // hostId is only stored and logged; the role checks in this class call isHost()
            // instead.
            hostId = event.newHostId;
            //修改tab
            updateTabTitle();
            updateBottomButton();
            updateTitle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus so events stop reaching a destroyed dialog.
        EventBusManager.getInstance().unregister(this);
        LogUtils.debugInfo(TAG, "onDestroy");
    }

    /**
     * Adds, updates or removes one member, then refreshes the tab counts for hosts, the only role
     * that sees the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberChangeEvent(MemberChangeEvent event) {
        if (event != null) {
            String action = event.action;
            LogUtils.debugInfo(TAG, "MeetingMemberChangeEvent:" + event.extra);
            updateMemberInfo(action, event.memberId);
            if (isHost()) {
                updateTabTitle();
            }
        }
    }

    /**
     * A raised or lowered hand is handled as an update, so addMemberToAdapter adds or removes the
     * row on the hands-up tab, and the apply count is recounted for hosts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberHandUpChangeEvent(LongFlagEvent event) {
        if (event != null) {
            LogUtils.debugInfo(TAG, "memberHandUpChangeEvent:" + event.value + "," + event.enabled);
            updateMemberInfo("update", event.value);
            if (isHost()) {
                updateTabTitle();
            }
        }
    }

    /**
     * A whole-list change rebuilds the cache instead of patching single members.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberListChangeEvent(MemberListEvent event) {
        if (event != null) {
            LogUtils.debugInfo(TAG, "MeetMemberListChangeEvent:");
            updateAllMember();
        }
    }

    /**
     * A media change updates the member's row. The speaker text is redrawn only when this member
     * is the active speaker, because that text depends on their microphone state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberMediaChangeEvent(MemberMediaStateEvent value) {
        if (value != null) {
            LogUtils.debugInfo(TAG, "memberMediaChangeEvent:" + value.deviceType + "," + value.state);
            updateMemberInfo("update", value.userId);
            if (activeId != 0L && value.userId == activeId) {
                updateActiveSpeaker();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberNameChangeEvent(UserInfoChangeEvent value) {
        // A name change re-reads the member from the meeting, so the cache and row get the new
        // name.
        if (value != null) {
            LogUtils.debugInfo(TAG, "memberNameChangeEvent:" + value.userId + "," + value.name);
            updateMemberInfo("update", value.userId);
        }
    }

    /**
     * Member search answers fill searchResult; waiting-room answers arrive through
     * onWaitingMemberSearchEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberSearchEvent(UserIdsEvent event) {
        LogUtils.debugInfo(TAG, "memberSearchEvent:");
        if (event != null) {
            updateSearchResult(event.userIds, false);
        }
    }

    /**
     * Ignored unless the waiting room is active. Titles, list and buttons are refreshed in that
     * order, because the buttons read the list's row count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitingMemberChanged(WaitingMemberChangeEvent event) {
        if (MeetingManager.getInstance().isWaitingRoomActive()) {
            updateTabTitle();
            updateDisplayList();
            updateBottomButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitingMemberSearchEvent(MemberIdListEvent event) {
        LogUtils.debugInfo(TAG, "memberSearchEvent:");
        if (event != null) {
            updateSearchResult(event.memberIds, true);
        }
    }

    /**
     * A cleared waiting room gets the same refresh as a single waiting-member change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitingRoomClean(StringPairEvent event) {
        if (event == null) {
            return;
        }
        if (MeetingManager.getInstance().isWaitingRoomActive()) {
            updateTabTitle();
            updateDisplayList();
            updateBottomButton();
        }
    }

    /**
     * Removes the waiting tab, then rewrites the titles of the tabs that are left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitingRoomClose(NamePairEvent event) {
        if (event == null) {
            return;
        }
        updateTabLayout(false);
        updateTabTitle();
    }

    /**
     * Adds the waiting tab when it is missing, then gives it a title with the current count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitingRoomOpen(TopicEvent event) {
        if (event == null) {
            return;
        }
        updateTabLayout(true);
        updateTabTitle();
    }

    public void setSpeakUsersText(String text) {
        textSpeakUsers.setText(text);

    }

    /**
     * Needs getContext() to be an AppCompatActivity, because the cast to it is unchecked.
     */
    public void showDialog() {
        show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "MeetPListDialog");
    }

    /**
     * Follows the same pattern as focusChangeEvent, for the speaker role. The new and previous
     * speaker rows are redrawn, then speakerId becomes the event's user when online is true, or 0
     * otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakerChangeEvent(UserStatusEvent event) {
        LogUtils.debugInfo(TAG, "speakerChangeEvent:");
        if (event != null) {
            long[] userId = new long[2];
            userId[0] = event.userId;
            userId[1] = (speakerId == event.userId) ? 0 : speakerId;

            updateMemberAdapter(userId);
            if (event.online) {
                speakerId = event.userId;
            } else {
                speakerId = 0L;
            }
        }
    }

    /**
     * Shows the first listed id that the meeting knows as a member. activeId is set before each
     * lookup, so it ends as that id, or as the last id when none is known, and the text is then
     * empty. An empty id array just clears the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userChangeEvent(MemberIdsWithSessionEvent value) {
        if (value != null) {

            StringBuilder userNames = new StringBuilder();
            for (int i = 0; i < value.memberIds.length; ++i) {
                activeId = value.memberIds[i];
                // Without a meeting the handler stops, and the text stays as it was.
                if(MeetingManager.getInstance().getMeeting() == null){
                    return;
                }
                CtsiMember member = MeetingManager.getInstance().getMeeting().getMember(activeId);
                if (null != member) {
                    userNames.append(member.name);
                    break;
                }
            }
            setSpeakUsersText(userNames.toString());
        }
    }
}
