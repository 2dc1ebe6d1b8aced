/*
 * Shows a full-screen picker of chat recipients during a meeting and reports the chosen one back
 * through ChatBackDialogListener. initData reads this user's sent private messages from
 * MeetingManager. It then builds a list for MemberListAdapter: an all-participants entry first,
 * then recent private-chat partners, then the host, then other online members. EventBus member and
 * chat-config events rebuild or close the list, and a search box filters it by name. The lifecycle
 * and rotation callbacks size and place the dialog window: centred in portrait, docked right in
 * landscape with the title's top margin removed.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meet.adapter.MemberListAdapter;
import app.meeting.session.MeetingManager;

import butterknife.BindView;

import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.meet.event.MeetChatEvent;
import com.vallalor.cloudmeeting.meet.event.MeetChatEventWrap;
import com.vallalor.cloudmeeting.meet.event.MemberChangeEvent;
import com.vallalor.cloudmeeting.meet.event.TimeRangeEvent;
import com.vallalor.cloudmeeting.meet.event.MeetingConfigEvent;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.ydl.android.util.input.EmojiExcludeFilter;

public class MeetChatObjectDialog extends BaseDialogFragment {

    /**
     * Currently selected recipient; null stands for everyone, which marks the all-participants row
     * as selected and is what clickDismiss reports when that row is picked.
     */
    private ParticipantsMemberInfo chatObject = null;
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Receives the chosen recipient when the dialog closes after a row pick or the back button;
     * the argument is null when everyone was chosen.
     */
    public interface ChatBackDialogListener {
        void onClickBack( ParticipantsMemberInfo object );
    }

    /**
     * Leaves chatObject null, so the all-participants row starts selected.
     */
    public MeetChatObjectDialog() {
    }

    public MeetChatObjectDialog(ParticipantsMemberInfo chatObject) {
        this.chatObject = chatObject;
    }

    /**
     * True when this user may not chat privately; then a host is the only member offered besides
     * the all-participants row.
     */
    private boolean isOnlyPublic = false;
    /**
     * True while the search box has text; member-change events then skip rebuilding, so the
     * filtered results stay on screen.
     */
    private boolean isEdit = false;
    @BindView(R.id.meet_cl_pl_set_title)
    ConstraintLayout title;
    @BindView(R.id.meet_iv_plist_set_back)
    ImageView buttonBack;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_search_nobody)
    TextView mTvSearchNobody;

    private ChatBackDialogListener listener;

    public void setChatBackDialogListener( ChatBackDialogListener listener )
    {
        this.listener = listener;
    }

    /**
     * Distinct users this user has privately messaged, most recent first; filled once in initData
     * before the list is first built.
     */
    private List<TimeRangeEvent> privateChatObjects = new ArrayList<>();
    // 显示用户ID的集合
    private List<ParticipantsMemberInfo> data = new ArrayList<>();
    // 全部用户和ID的列表
    private List<ParticipantsMemberInfo> allParticipants = new ArrayList<>();
    /**
     * Title's top margin saved by removeTopMargin so addTopMargin can restore it; stays 0 until a
     * non-zero margin has been removed.
     */
    private int topMargin;
    private MemberListAdapter meetingChatObjectAdapter = null;

    /**
     * Scans MeetingManager's chat list newest-first and keeps the latest message this user sent to
     * each distinct recipient. It skips messages from others and those addressed to user id 0, the
     * everyone row's id. Example: sends to 7 at 100, to 9 at 200 and to 7 at 300 give [7@300,
     * 9@200]. Ids and timestamps go through Long.parseLong, so a non-numeric value throws
     * NumberFormatException.
     */
    private List<TimeRangeEvent> getPrivateChatObjects()
    {
        List<TimeRangeEvent> ids = new ArrayList<>();
        List<MeetChatEventWrap> chatEventWraps = MeetingManager.getInstance().getChatEventWraps();
        if (chatEventWraps == null || chatEventWraps.size() == 0) return ids;
        // Sorts the list in place, descending, by comparing the timestamp strings.
        Collections.sort(chatEventWraps, new Comparator<MeetChatEventWrap>() {
            @Override
            public int compare(MeetChatEventWrap m1, MeetChatEventWrap m2) {
                return m2.getMeetChatEvent().getTimestamp().compareTo(m1.getMeetChatEvent().getTimestamp());
            }
        });

        long myUid = CtsiMeeting.getInstance().getMyUserId();
        for (MeetChatEventWrap wrap : chatEventWraps) {
            MeetChatEvent event = wrap.getMeetChatEvent();
            long receiveUid = Long.parseLong(event.getReceiveUserId());
            long sendUid = Long.parseLong(event.getSendUserId());
            if (sendUid != myUid) continue;
            if (receiveUid == 0L) continue;
            boolean find = false;
            // Looks for an entry already kept for this recipient; because the scan runs
            // newest-first, that entry already holds the latest timestamp.
            for (TimeRangeEvent id : ids) {
                if( id.userId == receiveUid ) {
                    find = true;
                    break;
                }
            }
            if( find )
            {
                continue;
            }
            ids.add(new TimeRangeEvent(receiveUid,Long.parseLong(event.getTimestamp()) ));
        }
        // Puts MeetingManager's list back in ascending timestamp order, because the first sort
        // reordered it in place.
        Collections.sort(chatEventWraps, new Comparator<MeetChatEventWrap>() {
            @Override
            public int compare(MeetChatEventWrap m1, MeetChatEventWrap m2) {
                return m1.getMeetChatEvent().getTimestamp().compareTo(m2.getMeetChatEvent().getTimestamp());
            }
        });

        return ids;
    }

    /**
     * Creates the adapter before filling the list, since initMemberInfos writes into
     * meetingChatObjectAdapter.
     */
    private void initRecyclerView() {
        long myUid = MeetingManager.getInstance().getMeetingControl().getMyUserId();
        mRv.setLayoutManager(new LinearLayoutManager(this.getContext()));
        meetingChatObjectAdapter = new MemberListAdapter(this.getContext(), myUid);
        mRv.setAdapter(meetingChatObjectAdapter);
        initMemberInfos();
    }

    /**
     * Rebuilds allParticipants from the online members and pushes it to the adapter. The resulting
     * order is the all-participants row, recent private partners (latest first), the host, then
     * the rest in online-list order. If nobody is online it returns before the all-participants
     * row is added or the adapter is updated.
     */
    private void initMemberInfos() {
        allParticipants.clear();
        ParticipantsMemberInfo currentChatObject = chatObject;
        List<CtsiMember> members = MeetingManager.getInstance().getMeetingControl().getOnlineMembers();
        if (members.size() == 0) {
            return;
        }
        long myUid = MeetingManager.getInstance().getMeetingControl().getMyUserId();

        List<ParticipantsMemberInfo> chatRelatedInfos = new ArrayList<>();
        // Removes each recent private partner from members so the loop below does not list them
        // twice; handsup marks the row that is the current selection.
        for (TimeRangeEvent range : privateChatObjects) {
            Iterator<CtsiMember> iterator = members.iterator();
            while (iterator.hasNext()) {
                CtsiMember member = iterator.next();

                if (range.userId == member.userId) {
                    ParticipantsMemberInfo info = new ParticipantsMemberInfo();
                    info.setUserName(member.name);
                    info.setUserId(member.userId);
                    info.setHost(MeetingManager.getInstance().getMeetingControl().isMeetingHost(member.userId));
                    if (currentChatObject == null || currentChatObject.getUserId() != member.userId) {
                        info.setHandsup(false);
                    } else {
                        info.setHandsup(true);
                    }
                    chatRelatedInfos.add(info);
                    iterator.remove();
                }
            }

        }
        // Reversed to oldest-first because each entry is later inserted at index 0. Example: [B,
        // A] becomes [A, B]; inserting A and then B at the front leaves B, A.
        Collections.reverse(chatRelatedInfos);

        ParticipantsMemberInfo holder = null;
        for (CtsiMember member : members) {
            ParticipantsMemberInfo participantsMemberInfo = new ParticipantsMemberInfo();
            participantsMemberInfo.setUserName(member.name);
            participantsMemberInfo.setUserId(member.userId);
            participantsMemberInfo.setHandsup(false);
            participantsMemberInfo.setHost(MeetingManager.getInstance().getMeetingControl().isMeetingHost(member.userId));
      
            if (currentChatObject != null && currentChatObject.getUserId() == member.userId) {
                participantsMemberInfo.setHandsup(true);
            }
            // Lists ordinary members other than this user unless only public chat is allowed. A
            // host other than this user is held back to go first; with several hosts, only the
            // last one seen is kept.
            if (myUid == participantsMemberInfo.getUserId() || !MeetingManager.getInstance().getMeetingControl().isMeetingHost(member.userId)) {
                if (myUid != member.userId && !isOnlyPublic) {
                    allParticipants.add(participantsMemberInfo);
                }
            } else {
                holder = participantsMemberInfo;
                continue;
            }
        }
        // The host goes in front of ordinary members, even when only public chat is allowed.
        if (holder != null) {
            allParticipants.add(0, holder);
        }
        if (chatRelatedInfos.size() != 0) {
            for (ParticipantsMemberInfo info : chatRelatedInfos) {
                if (!isOnlyPublic && myUid != info.getUserId()) {
                    allParticipants.add(0, info);
                }
                // A host who was a recent private partner was removed from members, leaving holder
                // null; this puts that host back under the public-only rules.
                if (isOnlyPublic && holder == null) {
                    if (MeetingManager.getInstance().getMeetingControl().isMeetingHost(info.getUserId())) {
                        allParticipants.add(0, info);
                    }
                }
            }
        }

        // Must run last so the all-participants row lands at index 0.
        addALLUserInfo();

        meetingChatObjectAdapter.setMembers(allParticipants);
    }

    /**
     * Runs on the main thread because it updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberChangeEvent(MemberChangeEvent memberChangeEvent) {
        if (memberChangeEvent != null && !isEdit) {
            initMemberInfos();
            if (meetingChatObjectAdapter == null) return;
            meetingChatObjectAdapter.setMembers(allParticipants);
        }
    }

    /**
     * Free and OnlyPublic keep the picker open and recompute isOnlyPublic from MeetingManager's
     * current permission rather than from the event; hosts are never restricted. PrivateToHost and
     * Forbid close the dialog without calling the listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatSetingChange(MeetingConfigEvent config) {
        if (config == null) return;
        CtsiMeetingConfig.ChatPermission permission = config.config.chatPermission;
        if (permission == CtsiMeetingConfig.ChatPermission.Free || permission == CtsiMeetingConfig.ChatPermission.OnlyPublic) {
            isOnlyPublic = isHost() ? false : MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.OnlyPublic;
            initMemberInfos();
        } else if (permission == CtsiMeetingConfig.ChatPermission.PrivateToHost || permission == CtsiMeetingConfig.ChatPermission.Forbid) {
            dismiss();
        }
    }

    /**
     * Adds the everyone row with user id 0, which the adapter listener turns back into a null
     * chatObject; the row is selected when chatObject is null. The row is also inserted at the
     * front of data.
     */
    private void addALLUserInfo() {
        ParticipantsMemberInfo participantsMemberInfo = new ParticipantsMemberInfo();
        participantsMemberInfo.setUserId(0L);
        participantsMemberInfo.setHandsup(chatObject == null);
        participantsMemberInfo.setUserName(this.getResources().getString(R.string.meet_chat_all_participants));
        allParticipants.add(0, participantsMemberInfo);
        data.add(0, participantsMemberInfo);
    }

    private boolean isHost() {
        return MeetingManager.getInstance().getMeetingControl().isMyselfHost();
    }

    /**
     * Order matters: privateChatObjects and isOnlyPublic must be set before initRecyclerView
     * builds the list, and the adapter must exist before its listener is set.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBusManager.getInstance().register(this);
        privateChatObjects = getPrivateChatObjects();
        isOnlyPublic = isHost() ? false : MeetingManager.getInstance().getChatPermission() == CtsiMeetingConfig.ChatPermission.OnlyPublic;
        initRecyclerView();

        // Picking a row sets chatObject, null for the everyone row, then closes and passes the
        // choice to the listener.
        meetingChatObjectAdapter.setListener((info) -> {
            chatObject = (info.getUserId() == 0) ? null : info;
            clickDismiss();
        });

        // The filter rejects emoji before they reach the search text.
        mEtSearch.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared search rebuilds and shows the full list and lets member-change events
                // rebuild again.
                if (TextUtils.isEmpty(s)) {
                    initMemberInfos();
                    mRv.setVisibility(View.VISIBLE);
                    mIvDelete.setVisibility(View.GONE);
                    mTvSearchNobody.setVisibility(View.GONE);
                    isEdit = false;
                    return;
                } else {
                    data.clear();
                    isEdit = true;
                }
                // Case-sensitive substring match on names, including the all-participants row's
                // label. Example: typing "a" keeps "Tea" but not "Apple".
                for (ParticipantsMemberInfo tmp : allParticipants) {
                    if (tmp.getUserName().contains(s)) {
                        data.add(tmp);
                    }
                }
                meetingChatObjectAdapter.setMembers(data);
                mIvDelete.setVisibility(View.VISIBLE);
                // No match hides the list and shows the nobody-found text instead.
                if (data.size() == 0) {
                    mRv.setVisibility(View.GONE);
                    mTvSearchNobody.setVisibility(View.VISIBLE);
                } else {
                    mRv.setVisibility(View.VISIBLE);
                    mTvSearchNobody.setVisibility(View.GONE);
                }
            }
        });

        // Clearing the text fires afterTextChanged with empty input, which restores the full list.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setText("");
            }
        });
    }

    /**
     * Dark status-bar icons, and titleBarMarginTop pushes the title below the status bar.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBarMarginTop(title)
                .init();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();

    }

    /**
     * In landscape it drops the title's top margin and docks the window on the right with a
     * rounded-left background. The width there is screen height plus navigation-bar width plus
     * status-bar height. Otherwise it restores the margin and centres the window, using screen
     * width when portrait and screen height if not.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            removeTopMargin();

            root.setBackgroundResource(R.drawable.meet_left_radius_bg);
            getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
            int widthPixels =
                    ArmsUtils.getScreenHeidth(getContext()) + ImmersionBar.getNavigationBarWidth(mActivity)+ImmersionBar.getStatusBarHeight(mActivity);

            getDialog().getWindow().setGravity(Gravity.RIGHT);
            getDialog().getWindow().setLayout(widthPixels, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            addTopMargin();
            root.setBackgroundResource(R.color.white);
            int widthPixels =
                    DeviceUtils.isPortrait(getContext()) ? ArmsUtils.getScreenWidth(getContext()) : ArmsUtils.getScreenHeidth(getContext());

            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setLayout(widthPixels, WindowManager.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
        }
    }

    /**
     * Restores the margin saved by removeTopMargin, or applies 0 if none was saved yet.
     */
    private void addTopMargin() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        title.setLayoutParams(marginLayoutParams);
    }

    private void removeTopMargin() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        // Saves only a non-zero margin, so a second removal does not overwrite the saved value
        // with 0.
        if (marginLayoutParams.topMargin != 0) topMargin = marginLayoutParams.topMargin;
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, 0, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        title.setLayoutParams(marginLayoutParams);
    }

    @Override
    protected void initView() {
        super.initView();
        buttonBack.setOnClickListener(view -> clickDismiss());
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.meet_chat_object;
    }

    /**
     * Unregisters from the EventBus registration made in initData, so events stop reaching a
     * destroyed dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Shared by a row pick and the back button: it reports chatObject, possibly null, then closes.
     */
    private void clickDismiss()
    {
        if( listener != null ) {
            listener.onClickBack(chatObject);
        }
        dismiss();
    }

    /**
     * Sizes the window on every resume, taking the width from mWidthAndHeight index 0 in portrait
     * and 1 otherwise. Landscape removes the title margin, anchors top-right and adds
     * navigation-bar width plus status-bar height. Portrait reapplies the immersion bar instead,
     * which restores the title offset.
     */
    @Override
    public void onResume() {
        super.onResume();
        WindowManager windows = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int widthPixels = DeviceUtils.isPortrait(getContext()) ? mWidthAndHeight[0] : mWidthAndHeight[1];
        int gravity =Gravity.CENTER;
        if(DeviceUtils.isLandscape(getContext()))
        {
            removeTopMargin();
            gravity = Gravity.TOP | Gravity.RIGHT;
            widthPixels +=
                    ImmersionBar.getNavigationBarWidth(mActivity)+ImmersionBar.getStatusBarHeight(mActivity);

        }
        else {
            initImmersionBar();
        }
        getDialog().getWindow().setGravity(gravity);
        getDialog().getWindow().setLayout(widthPixels, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Rounded-left background only in landscape; the slide animation is set in both orientations.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(DeviceUtils.isLandscape(getContext())) {
            root.setBackgroundResource(R.drawable.meet_left_radius_bg);
        }
        getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
    }

    /**
     * Releases ImmersionBar state tied to this activity and dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ImmersionBar.destroy(getActivity(),getDialog());
    }
}
