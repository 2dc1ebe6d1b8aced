/*
 * Shows a popup of the commands the current user may run on one participant picked from the
 * participant list. The constructors inflate the layout, bind the header and list views, store the
 * member and tab id, and then call initData. initData builds the command list from the tab id, the
 * meeting attribute, and whether the current user is host or is the target, then fills a
 * RecyclerView adapter with it. A tap on an item goes to meetControl. That method calls the
 * MeetingManager meeting control directly, shows a toast, or opens a confirm, chat or rename
 * popup, and then usually dismisses this popup. When a Fragment was given, the follow-up popups
 * attach to it; otherwise they are built from the Context.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.meet.adapter.PlistControlAdapter;
import app.meeting.session.MeetingManager;
import app.core.util.ToastUtils2;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.StringUtil;
import com.vallalor.cloudmeeting.meet.event.MemberToggleEvent;
import com.vallalor.cloudmeeting.meet.manager.ParticipantsMemberManager;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.ParticipantsMemberInfo;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.PlistControlMemberInfo.CommandType;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup built on BasePopupWindow. All meeting state is read from the MeetingManager singleton, and
 * the command list is built only once, in the constructor.
 */
public class MeetPListControlDialog extends BasePopupWindow {
    private final String TAG = "MeetPListControlDialog";
    RecyclerView memberRecyclerView;
    TextView tvIcon;
    TextView tvName;
    ImageView ivClose;
    private PlistControlAdapter controlAdapter;
    private ParticipantsMemberInfo userInfo;
    /**
     * Chooses which list builder runs. It is compared with the MeetPListDialog tab constants, and
     * any value that matches none of them falls back to the member list.
     */
    private int mTabId = 0;
    private Context context;
    /**
     * Stays null when the Context-only constructor is used. The confirm and rename helpers branch
     * on it to decide where their popups attach.
     */
    private Fragment fragment;
    /**
     * Only called from clickEvent after a choose or unchoose video action. It stays null for the
     * Context-only constructors.
     */
    private ParticipantsMemberManager.DismissListener clickCallBack;

    /**
     * Attaches the popup to the fragment. The views are looked up before initData runs, because
     * initData writes the member's icon text and name into them.
     */
    public MeetPListControlDialog(Context context, Fragment fragment, ParticipantsMemberInfo memberInfo, int tabId, ParticipantsMemberManager.DismissListener clickCallBack) {
        super(fragment);
        this.fragment = fragment;
        this.context = context;
        this.clickCallBack = clickCallBack;
        setContentView(R.layout.meet_plist_control_dialog);
        memberRecyclerView = findViewById(R.id.meet_rv_plist_control_command);
        tvIcon = findViewById(R.id.meet_tv_plist_control_icon);
        tvName = findViewById(R.id.meet_tv_plist_control_name);
        ivClose = findViewById(R.id.meet_iv_plist_control_close);
        // Must run before initData, because getCommandList reads mTabId and userInfo.
        setUserInfo(memberInfo, tabId);
        initData();
    }

    /**
     * Leaves fragment and clickCallBack null, so follow-up dialogs take the Context branch and
     * clickEvent does nothing.
     */
    public MeetPListControlDialog(Context context, ParticipantsMemberInfo userInfo, int tabId) {
        super(context);
        this.context = context;
        setContentView(R.layout.meet_plist_control_dialog);
        memberRecyclerView = findViewById(R.id.meet_rv_plist_control_command);
        tvIcon = findViewById(R.id.meet_tv_plist_control_icon);
        tvName = findViewById(R.id.meet_tv_plist_control_name);
        ivClose = findViewById(R.id.meet_iv_plist_control_close);
        setUserInfo(userInfo, tabId);
        initData();
    }

    /**
     * true maps to tab id 0 and false to 1. getCommandList then compares the id with the
     * MeetPListDialog tab constants.
     */
    public MeetPListControlDialog(Context context, ParticipantsMemberInfo userInfo, boolean isMember) {
        this(context, userInfo, isMember ? 0 : 1);
    }

    /**
     * Returns a vertical DividerItemDecoration whose line is the drawable with the given resource
     * id, loaded through this popup's Context.
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(int divider) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(divider));
        return dividerItemDecoration;
    }

    /**
     * Tells the listener that the selected video changed. The null check covers the constructors
     * that take no callback.
     */
    private void clickEvent() {
        if (clickCallBack != null) {
            clickCallBack.onDismissEvent();
        }
    }

    /**
     * The content view scales and fades in from the centre; the dismiss animator below plays the
     * matching hide animation.
     */
    @Override
    protected Animator onCreateShowAnimator() {
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createShowAnimator();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createHideAnimator();
    }

    /**
     * Reads userInfo, so it only works after setUserInfo has run.
     */
    private long getId() {
        return userInfo.getUserId();
    }

    /**
     * Checks whether the current user is host, not whether the member shown in the popup is.
     */
    private boolean isHost() {
        return MeetingManager.getInstance().getMeetingControl().isMyselfHost();
    }

    /**
     * True when the popup was opened on the current user's own entry.
     */
    private boolean isMyself() {
        long myId = MeetingManager.getInstance().getMeetingControl().getMyUserId();
        if (userInfo.getUserId() == myId) {
            return true;
        }
        return false;
    }

    /**
     * Fills the command list, shows the member's icon text and name in the header, and makes the
     * close button dismiss the popup.
     */
    private void initData() {
        LogUtils.debugInfo(TAG, "initData");
        initRecyclerView();
        tvIcon.setText(userInfo.getIconText());
        tvName.setText(userInfo.getUserName());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetPListControlDialog.this.dismiss();
            }
        });
    }

    private void initRecyclerView() {
        List<CommandType> commandDataList = getCommandList();
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        controlAdapter = new PlistControlAdapter(commandDataList);
        // The group divider is shown only when a host opens another member, which is the case that
        // builds the longest list.
        controlAdapter.setShowGroupDivider(isHost() && !isMyself());
        memberRecyclerView.setAdapter(controlAdapter);
        memberRecyclerView.setItemAnimator(new DefaultItemAnimator());
        controlAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter was built from a List<CommandType>, so the tapped item is cast back
                // to one.
                CommandType item = (CommandType) adapter.getItem(position);
                LogUtils.debugInfo(TAG, "onItemClick:" + item.name());
                AppLogger.info(TAG, "onItemClick " + item);
                // Always acts on the member the popup was opened for, not on anything read from
                // the tapped row.
                meetControl(userInfo.getUserId(), item);
            }
        });
    }

    /**
     * The waiting tab gives three commands and the hands-up tab gives one. The member tab and any
     * unknown id share the member list through the default label.
     */
    private List<CommandType> getCommandList() {
        List<CommandType> commandTypeList;
        switch (mTabId) {
            case MeetPListDialog.TAB_ID_MEMBER:
            default:
                commandTypeList = createMemberCommandList();
                break;
            case MeetPListDialog.TAB_ID_HANDSUP:
                commandTypeList = createSpeakerCommandList();
                break;
            case MeetPListDialog.TAB_ID_WAITING:
                commandTypeList = createWaitingCommandList();
                break;
        }
        return commandTypeList;
    }

    /**
     * The list is the same whatever the viewer's role, and meetControl handles it with
     * cleanHandsUp.
     */
    private List<CommandType> createSpeakerCommandList() {
        List<CommandType> commandTypeList = new ArrayList<>();
        //主持人和参与人都可以取消发言权
        commandTypeList.add(CommandType.REFUSE_SPEAK);
        return commandTypeList;
    }

    /**
     * Order shown: agree, auto agree, remove. meetControl passes 0 for agree and 1 for auto agree.
     */
    private List<CommandType> createWaitingCommandList() {
        List<CommandType> commandTypeList = new ArrayList<>();
        commandTypeList.add(CommandType.WAITING_AGREE);
        commandTypeList.add(CommandType.WAITING_AUTO_AGREE);
        commandTypeList.add(CommandType.WAITING_REMOVE);
        return commandTypeList;
    }

    /**
     * Worked example: a host opens another online member whose mic is muted and video is on, who
     * is not speaker, focus or selected, is not anonymous, and the meeting has host transfer
     * allowed and no waiting room. The list is UNMUTE_MIC, MUTE_VIDEO, INVITE_SPEAK, SET_FOCUS,
     * CHOOSE_VIDEO, SET_HOST, CHAT, RENAME, REMOVE, which is nine rows. A non-host opening the
     * same member gets only CHOOSE_VIDEO and CHAT.
     */
    private List<CommandType> createMemberCommandList() {
        List<CommandType> commandTypeList = new ArrayList<>();
        MeetingAttribute meetingAttribute = MeetingManager.getInstance().getMeetingAttribute();
        boolean isSpeaker = false;
        boolean isSelecter = false;
        boolean isFocus = false;
        boolean isAnonymous = false;
        // Without a meeting attribute all three flags stay false, so every toggle offers its set,
        // invite or choose form.
        if (meetingAttribute != null) {
            if (getId() == meetingAttribute.getSelectUserId()) {
                isSelecter = true;
            }
            if (getId() == meetingAttribute.getFocusId()) {
                isFocus = true;
            }
            if (getId() == meetingAttribute.getSpeakerUserId()) {
                isSpeaker = true;
            }
        }

        // The anonymous flag comes from the live member record. When no record is found the member
        // counts as not anonymous.
        CtsiMember ctsiMember = MeetingManager.getInstance().getMember(getId());
        if (ctsiMember != null) {
            isAnonymous = ctsiMember.isAnonymous;
        }
        // On your own entry a host gets the focus toggle and then rename. A non-host gets only
        // rename.
        if (isMyself()) {
            if (isHost()) {
                //主持人自己可以取消主流focus
                commandTypeList.add(isFocus ? CommandType.CANCEL_FOCUS : CommandType.SET_FOCUS);
            }
            commandTypeList.add(CommandType.RENAME);
        } else {
            // A member who is offline or has not joined gets no meeting controls. The list is
            // empty, or holds only ADD_CONTACTS when the app config enables it.
            if (userInfo.getStatus() == ParticipantsMemberInfo.MemberStatus.OFFLINE || userInfo.getStatus() == ParticipantsMemberInfo.MemberStatus.NOTJOIN) {
                if (!AppConfig.addContactsEnabled) {
                    return commandTypeList;
                }
                commandTypeList.add(CommandType.ADD_CONTACTS);
                return commandTypeList;
            }
            if (isHost()) {
                // A host opening a SIP gateway member gets REMOVE alone and returns early, so none
                // of the toggles below are added.
                if (userInfo != null && userInfo.getPlatform() != null && userInfo.getPlatform() == ParticipantsMemberInfo.MemberPlatform.SIP_GATEWAY) {
                    //free sip呼入的人不显示
                    commandTypeList.add(CommandType.REMOVE);
                    return commandTypeList;
                } else {
                    // Each toggle offers the opposite of the current state. For example, a muted
                    // mic produces UNMUTE_MIC.
                    commandTypeList.add(userInfo.isMicMute() ? CommandType.UNMUTE_MIC : CommandType.MUTE_MIC);
                    commandTypeList.add(userInfo.isVideoMute() ? CommandType.UNMUTE_VIDEO : CommandType.MUTE_VIDEO);
                }
                commandTypeList.add(isSpeaker ? CommandType.CANCEL_SPEAK : CommandType.INVITE_SPEAK);
                commandTypeList.add(isFocus ? CommandType.CANCEL_FOCUS : CommandType.SET_FOCUS);
                commandTypeList.add(isSelecter ? CommandType.NOT_CHOOSE_VIDEO : CommandType.CHOOSE_VIDEO);
                //不能指定匿名用户为创建者
                if (!MeetingManager.getInstance().isSetHostDisabled() && !isAnonymous) {
                    commandTypeList.add(CommandType.SET_HOST);
                }
                commandTypeList.add(CommandType.CHAT);
                commandTypeList.add(CommandType.RENAME);
                // Added only when the meeting has a waiting room and the app flag allows
                // transfers. A member without waiting-room support gets the variant that only
                // shows a toast.
                if (MeetingManager.getInstance().getMeetingControl().getMeetingConfig().isWaitingRoomEnable() && AppConfig.waitingRoomTransferEnabled) {
                    commandTypeList.add(
                            userInfo.supportWaitingRoom() ?
                                    CommandType.WAITING_TRANSFER_TO_WAITING :
                                    CommandType.WAITING_TRANSFER_TO_WAITING_NOT_SUPPORT
                    );
                }
                // REMOVE is always the last host command for a normal member.
                commandTypeList.add(CommandType.REMOVE);
            } else {
                //与会人员点击其他人
                if (userInfo != null && userInfo.getPlatform() != null && userInfo.getPlatform() == ParticipantsMemberInfo.MemberPlatform.SIP_GATEWAY) {
                    //free sip呼入的人不显示
                    return commandTypeList;
                } else {
                    // A non-host can only select or unselect this member's video, then chat.
                    commandTypeList.add(isSelecter ? CommandType.NOT_CHOOSE_VIDEO : CommandType.CHOOSE_VIDEO);
                }
                commandTypeList.add(CommandType.CHAT);
            }
        }
        return commandTypeList;
    }
    /**
     * Returns false only when creator info exists and the member's oid differs from the creator's.
     * Without creator info it returns true.
     */
    private boolean isSameGroupWithCreator(CtsiMember member) {
        if (MeetingManager.getInstance().getCreatorInfo() != null) {
            int gid = MeetingManager.getInstance().getCreatorInfo().oid;
            if (member.oid != gid) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the tapped command on the member id. Cases that reject with a toast return early and
     * skip the final dismiss, so the popup stays open. Every case that breaks reaches the dismiss
     * at the end.
     */
    private void meetControl(long id, CommandType commandType) {
        switch (commandType) {
            case REMOVE:
                removeConfirmDialog(id);
                break;
            case MUTE_MIC:
                MeetingManager.getInstance().getMeetingControl().muteUser(id);
                break;
            case UNMUTE_MIC:
                MeetingManager.getInstance().getMeetingControl().unmuteUser(id);
                if (MeetingManager.getInstance().getMember(id) != null) {
                    // The toast is filled with the member's name and is shown only when a member
                    // record exists for the id. The unmute request itself is sent either way.
                    String opendMic = String.format(ArmsUtils.getString(getContext(), R.string.meet_host_open_audio), MeetingManager.getInstance().getMember(id).name);
                    ToastUtils2.show(opendMic);
                }
                break;
            case MUTE_VIDEO:
                MeetingManager.getInstance().getMeetingControl().muteUserVideo(id);
                break;
            case UNMUTE_VIDEO:
                MeetingManager.getInstance().getMeetingControl().unmuteUserVideo(id);
                if (MeetingManager.getInstance().getMember(id) != null) {
                    String openedVideo = String.format(ArmsUtils.getString(getContext(), R.string.meet_host_open_video), MeetingManager.getInstance().getMember(id).name);
                    ToastUtils2.show(openedVideo);
                }
                break;
            case SET_HOST:
                // Members on the web platform cannot become host. The toast leaves the popup open.
                if (userInfo != null && userInfo.getPlatform() != null && userInfo.getPlatform() == ParticipantsMemberInfo.MemberPlatform.WEB) {
                    ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_device_no_support_set_host));
                    return;
                }
                // The current speaker cannot be made host. This is checked before any confirmation
                // is shown.
                if (MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getSpeakerUserId() == id) {
                    ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_speaker_to_host));
                    return;
                }
                setHostConfirmDialog(id);
                break;
            case SET_FOCUS:
                //共享和focus不能同时设置
                if (MeetingManager.getInstance().getMeetingAttribute() != null && MeetingManager.getInstance().getMeetingAttribute().getSharingUserId() != 0) {
                    ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_during_share_focus_invalid));
                    return;
                }
                MeetingManager.getInstance().getMeetingControl().setFocusLayout(id);
                break;
            case CANCEL_FOCUS:
                MeetingManager.getInstance().getMeetingControl().cancelFocusLayout();
                break;
            case CHOOSE_VIDEO:
                // With no meeting attribute nothing is selected, and the popup just dismisses.
                if (MeetingManager.getInstance().getMeetingAttribute() == null) {
                    break;
                }
                long sharing = MeetingManager.getInstance().getMeetingAttribute().getSharingUserId();
                long focus = MeetingManager.getInstance().getMeetingAttribute().getFocusId();
                long speaker = MeetingManager.getInstance().getMeetingAttribute().getSpeakerUserId();
                // Sharing is checked first. For example, with sharing 5 and focus 7 the user sees
                // the sharing message, not the unsupported-select one.
                if (sharing != 0) {
                    ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_during_share_select_invalid));
                    return;
                }
                if (focus != 0 || speaker != 0) {
                    ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_not_support_select));
                    return;
                }
                // The selection is stored in the shared meeting attribute and broadcast as a
                // MemberToggleEvent under the "meet" tag, then the dismiss listener is told.
                MeetingManager.getInstance().getMeetingAttribute().setSelectUserId(id);
                EventBusManager.getInstance().post(new MemberToggleEvent(id, true), "meet");
                if (MeetingManager.getInstance().getMember(id) != null) {
                    String strChooseVideo = String.format(ArmsUtils.getString(getContext(), R.string.meet_select_video), MeetingManager.getInstance().getMember(id).name);
                    ToastUtils2.show(strChooseVideo);
                }
                clickEvent();
                break;
            case NOT_CHOOSE_VIDEO:
                // Resets the selected id to 0, the same empty value that the sharing, focus and
                // speaker checks test against.
                MeetingManager.getInstance().getMeetingAttribute().setSelectUserId(0L);
                EventBusManager.getInstance().post(new MemberToggleEvent(id, false), "meet");
                if (MeetingManager.getInstance().getMember(id) != null) {
                    String strNotChooseVideo = String.format(ArmsUtils.getString(getContext(), R.string.meet_un_select_video), MeetingManager.getInstance().getMember(id).name);
                    ToastUtils2.show(strNotChooseVideo);
                }
                clickEvent();
                break;
            case ALLOW_SPEAK:
                // Granting speaker is refused while anyone shares. This case passes true to
                // setSpeakerLayout, and INVITE_SPEAK passes false.
                long sharing1 = MeetingManager.getInstance().getMeetingAttribute().getSharingUserId();
                if (sharing1 != 0) {
                    MeetingManager.getInstance().getMember(sharing1);
                    ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_during_share_speaker_invalid));
                    return;
                }
                MeetingManager.getInstance().getMeetingControl().setSpeakerLayout(id, true);
                break;
            case INVITE_SPEAK:
                // A missing meeting attribute is treated as no one sharing.
                long sharing2 = MeetingManager.getInstance().getMeetingAttribute() != null ? MeetingManager.getInstance().getMeetingAttribute().getSharingUserId() : 0;
                if (sharing2 != 0) {
                    MeetingManager.getInstance().getMember(sharing2);
                    ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_during_share_speaker_invalid));
                    return;
                }
                MeetingManager.getInstance().getMeetingControl().setSpeakerLayout(id, false);
                break;
            case CANCEL_SPEAK:
                MeetingManager.getInstance().getMeetingControl().cancelSpeakerLayout();
                break;
            case REFUSE_SPEAK:
                // Clears the member's raised hand through the meeting control, with the flag set
                // to true.
                MeetingManager.getInstance().getMeetingControl().cleanHandsUp(id, true);
                break;
            case CHAT:
                showChatDialog(id);
                break;
            case RENAME:
                showRenameDialog(id);
                break;
            case ADD_CONTACTS:
                // Wraps the single id in a one-element array for the contacts call.
                long[] userIds = new long[1];
                userIds[0] = id;
                MeetingManager.getInstance().getMeetingControl().addMemberToContacts(userIds);
                break;
            case WAITING_REMOVE:
                removeWaitingConfirmDialog();
                break;
            case WAITING_AGREE:
                // The user id is sent as a string. The second argument is 0 here and 1 for auto
                // agree, which is the only difference between the two entries.
                MeetingManager.getInstance().getMeetingControl().allowWaitingMemberJoinMeeting(String.valueOf(id), 0);
                break;
            case WAITING_AUTO_AGREE:
                MeetingManager.getInstance().getMeetingControl().allowWaitingMemberJoinMeeting(String.valueOf(id), 1);
                break;
            case WAITING_TRANSFER_TO_WAITING:
                MeetingManager.getInstance().getMeetingControl().removeMeetingMemberToWaitingRoom(String.valueOf(id));
                break;
            case WAITING_TRANSFER_TO_WAITING_NOT_SUPPORT:
                ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.text_not_support_waiting_room));
                break;
        }
        // Reached by every case that does not return early, including the ones whose helpers
        // already dismissed the popup.
        dismiss();
    }

    /**
     * Dismisses first and then asks for confirmation. A checked box passes 1 to
     * removeWaitingMember and an unchecked box passes 0.
     */
    private void removeWaitingConfirmDialog() {
        dismiss();
        showConfirmDialog(context.getString(R.string.meet_plist_control_waiting_remove),
                String.format(context.getString(R.string.meet_plist_control_wait_remove_user),
                        userInfo.getUserName()),
                context.getString(R.string.meet_plist_remove_add_blacklist), false,
                (isChecked) -> MeetingManager.getInstance().getMeetingControl().removeWaitingMember(String.valueOf(userInfo.getUserId()), isChecked ? 1 : 0),
                context.getString(R.string.meet_plist_control_remove));
    }

    /**
     * Dismisses first. If no member record is found, only a warning is logged and no confirmation
     * appears. The title wraps the member's name in brackets between two strings and adds a "?".
     * The checkbox value goes straight to expelUser.
     */
    private void removeConfirmDialog(long userId) {
        dismiss();
        CtsiMember ctsiMember = MeetingManager.getInstance().getMeetingControl().getMember(userId);
        if (ctsiMember == null) {
            LogUtils.warnInfo(TAG, "removeConfirmDialog get member is null");
            return;
        }
        showConfirmDialog(context.getString(R.string.meet_plist_confirm1) + "[" + ctsiMember.name + "]"
                        + context.getString(R.string.meet_plist_remove_confirm2) + "?", "",
                context.getString(R.string.meet_plist_remove_add_blacklist), false,
                (isChecked) -> {
                    MeetingManager.getInstance().getMeetingControl().expelUser(userId, isChecked);
                }, "");
    }

    /**
     * Sends the host transfer request. It is reached only through the confirm callback below.
     */
    private void setHost(long userId) {
        MeetingManager.getInstance().getMeetingControl().setHost(userId);
    }

    /**
     * Chooses tips_1 only when the current user is an enterprise user and the target is not; every
     * other pairing uses tips_2. The name is cut to StringUtil.LENGTH_LARGE bytes. The confirm
     * callback ignores the checkbox and calls setHost.
     */
    private void setHostConfirmDialog(long userId) {
        dismiss();
        CtsiMember ctsiMember = MeetingManager.getInstance().getMeetingControl().getMember(userId);
        if (ctsiMember == null) {
            LogUtils.warnInfo(TAG, "setHostConfirmDialog get member is null");
            return;
        }
        String title = ArmsUtils.getString(context, R.string.meet_plist_control_move_host);
        String content = "";
        // Looks up the current user's own member record by MeetingManager's user id, to compare
        // enterprise status with the target.
        CtsiMember memberMe = MeetingManager.getInstance().getMember(MeetingManager.getInstance().getUserId());
        if (memberMe.isEnterpriseUser()) {
            if (ctsiMember.isEnterpriseUser()) {
                content = String.format(ArmsUtils.getString(context, R.string.meet_plist_control_move_host_content_tips_2),
                        StringUtil.truncateToBytes(ctsiMember.name, StringUtil.LENGTH_LARGE));
            } else {
                content = String.format(ArmsUtils.getString(context, R.string.meet_plist_control_move_host_content_tips_1),
                        StringUtil.truncateToBytes(ctsiMember.name, StringUtil.LENGTH_LARGE));
            }
        } else {
            content = String.format(ArmsUtils.getString(context, R.string.meet_plist_control_move_host_content_tips_2),
                    StringUtil.truncateToBytes(ctsiMember.name, StringUtil.LENGTH_LARGE));
        }
        ParticipantsMemberManager participantsMemberManager = ParticipantsMemberManager.getInstance();
        if (fragment != null) {
            participantsMemberManager.showConfirmDialog(fragment, title,
                    content, null, false, (isChecked) -> setHost(userId));
        } else {
            participantsMemberManager.showConfirmDialog(context, title,
                    content, null, false, (isChecked) -> setHost(userId));
        }
    }

    /**
     * Logs the user id, so memberInfo must not be null.
     */
    private void setUserInfo(ParticipantsMemberInfo memberInfo, int tabId) {
        LogUtils.debugInfo(TAG, "setUserInfo:" + memberInfo.getUserId());
        mTabId = tabId;
        userInfo = memberInfo;
    }

    /**
     * Looks up fresh participant info by id instead of reusing userInfo. getContext is cast to
     * AppCompatActivity, so the popup must be shown from one or the cast throws.
     */
    private void showChatDialog(long userId) {
        ParticipantsMemberManager participantsMemberManager = ParticipantsMemberManager.getInstance();
        ParticipantsMemberInfo participantsMemberInfo = participantsMemberManager.getParticipantInfo(userId);
        if (participantsMemberInfo == null) {
            LogUtils.warnInfo(TAG, "showChatDialog getMemberInfo is null.");
            return;
        }
        MeetChatDialog meetChatDialog = new MeetChatDialog(participantsMemberInfo);
        meetChatDialog.showDialog((AppCompatActivity) getContext());
    }


    /**
     * With a fragment the rename popup is shown against the fragment's view; otherwise it is built
     * from the Context. Both are centred.
     */
    private void showRenameDialog(long userId) {
        dismiss();
        if (fragment != null) {
            new MeetPListRenameDialog(fragment, userId).
                    setPopupGravity(Gravity.CENTER).showPopupWindow(fragment.getView());
        } else {
            new MeetPListRenameDialog(context, userId).setPopupGravity(Gravity.CENTER).
                    showPopupWindow();
        }
    }

    /**
     * Six-argument form that passes an empty left button text. It is used by the waiting-room and
     * remove confirmations.
     */
    private void showConfirmDialog(String title, String content, String checkContent, boolean isChecked,
                                   MeetPListConfirmDialog.MeetPListConfirmEvent confirmEvent, String rightText) {
        if (fragment != null) {
            ParticipantsMemberManager.getInstance().showConfirmDialog(fragment,
                    title, content, checkContent, isChecked, confirmEvent, rightText, "");
        } else {
            ParticipantsMemberManager.getInstance().showConfirmDialog(context,
                    title, content, checkContent, isChecked, confirmEvent, rightText, "");
        }
    }

    /**
     * Same as the six-argument form, but the caller supplies the left button text.
     */
    private void showConfirmDialog(String title, String content, String checkContent, boolean isChecked,
                                   MeetPListConfirmDialog.MeetPListConfirmEvent confirmEvent, String rightText, String leftText) {
        if (fragment != null) {
            ParticipantsMemberManager.getInstance().showConfirmDialog(fragment,
                    title, content, checkContent, isChecked, confirmEvent, rightText, leftText);
        } else {
            ParticipantsMemberManager.getInstance().showConfirmDialog(context,
                    title, content, checkContent, isChecked, confirmEvent, rightText, leftText);
        }
    }
}
