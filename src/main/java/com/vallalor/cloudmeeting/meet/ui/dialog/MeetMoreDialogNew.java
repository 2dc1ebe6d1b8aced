/*
 * Builds a three-column grid popup of extra in-meeting controls, choosing its entries from meeting
 * state, configuration flags and the local user's role. The constructor fills mControlList and
 * binds it to a MoreControlAdapter that holds the same list. It then registers for bus events, and
 * document, host, share and annotation events rebuild or adjust the list and refresh the adapter
 * until onBeforeDismiss unregisters. A tap dismisses the popup and sends the chosen control to a
 * router page, a follow-up dialog or a MeetingManager or CtsiMeeting call.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.meet.adapter.MoreControlAdapter;
import app.meeting.session.MeetingManager;
import app.core.util.ToastUtils2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.base.api.document.DocQueryList;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.StringUtil;
import com.vallalor.cloudmeeting.meet.event.AnnotationEnableChangeEvent;
import com.vallalor.cloudmeeting.meet.event.CloseShareEvent;
import com.vallalor.cloudmeeting.meet.event.DocListEvent;
import com.vallalor.cloudmeeting.meet.event.DurationRangeEvent;
import com.vallalor.cloudmeeting.meet.event.MediaStateEvent;
import com.vallalor.cloudmeeting.meet.event.MessageEvent;
import com.vallalor.cloudmeeting.meet.event.NameEvent;
import com.vallalor.cloudmeeting.meet.event.RecordStatusEvent;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.mobile_meeting.ui.dialog.MeetExtendTimeDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetMoreDialogNew extends BasePopupWindow {
    private static final String TAG = "MeetMoreDialogNew";

    /**
     * Shared with the adapter by reference, so a change here shows in the grid only after a
     * notify. Each ControlType appears at most once, because every add is preceded by a clear or a
     * remove.
     */
    private final List<MeetMoreControlInfo.ControlType> mControlList = new ArrayList<>();
    private MoreControlAdapter mMeetMoreAdapter;

    public MeetMoreDialogNew(Context context) {
        super(context);
        View contentView = createPopupById(R.layout.meet_more_dialog_new);
        setContentView(contentView);
        // The list is filled before initView so the adapter starts over a populated list.
        // setAnnotationAndCloseShareVisible runs inside this call while mMeetMoreAdapter is still
        // null, so its sort and notify are skipped and initControlList does its own sort.
        initControlList();
        initView(contentView);
        // Registration comes after the adapter exists, because the sticky MediaStateEvent
        // subscription can be delivered at once and refreshes the adapter.
        EventBusManager.getInstance().register(this);
    }


    /**
     * A sharing user id of 0 means nobody shares. One CloseShareEvent is posted on the "meet" tag
     * when either a screen share or a whiteboard share is active; with neither active, only the
     * no-share toast appears.
     */
    private void handleCloseShare() {
        if (MeetingManager.getInstance().getMeetingAttribute().getSharingUserId() != 0L) {
            EventBusManager.getInstance().post(new CloseShareEvent(), "meet");
        } else if (MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId() != 0L) {
            EventBusManager.getInstance().post(new CloseShareEvent(), "meet");
        } else {
            ToastUtils2.show(getContext().getResources().getString(R.string.text_no_share));
        }

    }

    /**
     * RECORD_OPEN asks for start confirmation through the status dialog, while RECORD_RUNNING and
     * RECORD_PAUSE open the action dialog with that current state. Any other type does nothing.
     */
    private void handleRecord(MeetMoreControlInfo.ControlType type) {
        switch (type) {
            case RECORD_OPEN:
                this.openRecordStatusDialog(MeetRecordStatusDialog.RecordStatus.OPEN);
                break;
            case RECORD_RUNNING:
                this.openRecordActionDialog(MeetMoreControlInfo.ControlType.RECORD_RUNNING);
                break;
            case RECORD_PAUSE:
                this.openRecordActionDialog(MeetMoreControlInfo.ControlType.RECORD_PAUSE);
                break;
        }
    }

    /**
     * A local user who already holds the speaker slot only gets a toast. Otherwise hands-up is
     * toggled from its current value: a lowered hand leads to setHandsUp(true), a raised one to
     * setHandsUp(false). The type only decides whether the waiting-for-host toast is shown.
     */
    private void handleSpeak(MeetMoreControlInfo.ControlType type) {
        if (MeetingManager.getInstance().getMeetingAttribute().getSpeakerUserId() == MeetingManager.getInstance().getUserId()) {
            ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_speaking));
            return;
        }

        if (type == MeetMoreControlInfo.ControlType.APPLY_SPEAK) {
            ToastUtils2.show(getContext().getResources().getString(R.string.meet_already_hands_up_waiting_host));
        }
        boolean handsUp = !MeetingManager.getInstance().isHandsUp(MeetingManager.getInstance().getUserId());
        CtsiMeeting.getInstance().setHandsUp(handsUp);
    }

    /**
     * Runs after every add, so in an anonymous meeting VOTE, SETTING and FEED_BACK are removed
     * even when their config flags added them.
     */
    private void initAnonymousControlList() {
        if (MeetingManager.getInstance().isAnonymousMeeting()) {
            mControlList.remove(MeetMoreControlInfo.ControlType.VOTE);
            mControlList.remove(MeetMoreControlInfo.ControlType.SETTING);
            mControlList.remove(MeetMoreControlInfo.ControlType.FEED_BACK);
        }
    }

    // 初始化 显示控制列表清单
    private void initControlList() {
        // The list is rebuilt from scratch on every call, so each branch below must add its entry
        // again while it still applies.
        mControlList.clear();
        // 聊天，一直有
        Objects.requireNonNull(MeetMoreControlInfo.resourcesMap.get(MeetMoreControlInfo.ControlType.CHAT)).redNumber = MeetingManager.getInstance().getChatUnreadCount();
        mControlList.add(MeetMoreControlInfo.ControlType.CHAT);
        // 文档分享

        if (AppConfig.enableDocument) {
            List<DocQueryList.DocDto> list = MeetingManager.getInstance().getDocList();
            // A null or empty list shows the none text; otherwise the count is formatted in, so 3
            // documents gives meet_documents formatted with 3.
            Objects.requireNonNull(MeetMoreControlInfo.resourcesMap.get(MeetMoreControlInfo.ControlType.DOCUMENT)).textString = (list == null||list.isEmpty()) ?
                    ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.meet_documents_none)
                    : String.format(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.meet_documents), list.size());
            mControlList.add(MeetMoreControlInfo.ControlType.DOCUMENT);
        }


        if (AppConfig.enableVote) {
            // 投票配置 & 会议是否开启投票
            final MeetMoreControlInfo info = Objects.requireNonNull(MeetMoreControlInfo.resourcesMap.get(MeetMoreControlInfo.ControlType.VOTE));
            if (null != MeetingManager.getInstance().getMeetingSession()) {
                // With no meeting session the vote badge keeps its earlier value; the amount is
                // narrowed to int.
                info.redNumber = (int) MeetingManager.getInstance().getMeetingSession().getVoteAmount();
            }
            mControlList.add(MeetMoreControlInfo.ControlType.VOTE);
        }

        // 录制状态
        // isMySelfHostEnableRecord  表示主持人是否可以使用本地录制, true 可以主持人录制， false 不可以主持人录制
        final boolean isMySelfHostEnableRecord = isHost() && isMySelfEnterpriseUser(); //是否为主持人且为企业用户
        // Local recording entries need both the host role and enterprise membership. Stop maps to
        // RECORD_OPEN, Recording to RECORD_RUNNING and Pause to RECORD_PAUSE; any other status
        // adds no record entry.
        if (isMySelfHostEnableRecord) {
            CtsiConstants.RecordStatusType recordStatus = MeetingManager.getInstance().getRecordStatus();
            if (recordStatus == CtsiConstants.RecordStatusType.Stop) {
                mControlList.add(MeetMoreControlInfo.ControlType.RECORD_OPEN);
            } else if (recordStatus == CtsiConstants.RecordStatusType.Recording) {
                mControlList.add(MeetMoreControlInfo.ControlType.RECORD_RUNNING);
            } else if (recordStatus == CtsiConstants.RecordStatusType.Pause) {
                mControlList.add(MeetMoreControlInfo.ControlType.RECORD_PAUSE);
            }
        }


        // 举手功能，只有非主持人才能使用
        if (!isHost()) {
            // Exactly one of CANCEL_SPEAK or APPLY_SPEAK is present for a non-host, following
            // whether the user's hand is raised.
            if (MeetingManager.getInstance().isHandsUp(MeetingManager.getInstance().getUserId())) {
                mControlList.add(MeetMoreControlInfo.ControlType.CANCEL_SPEAK);
            } else {
                mControlList.add(MeetMoreControlInfo.ControlType.APPLY_SPEAK);
            }
        }


        // Kept in its own method so share and annotation events can recompute just these two
        // entries without a full rebuild.
        setAnnotationAndCloseShareVisible();

        // Extend time: for the host, when the meeting can be extended
        if (isHost() && MeetingManager.getInstance().isExtendTimeEnabled()) {
            mControlList.add(MeetMoreControlInfo.ControlType.EXTEND_TIME);
        }

        // 反馈
        if (AppConfig.enableFeedback) {
            mControlList.add(MeetMoreControlInfo.ControlType.FEED_BACK);
        }

        // 设置
        if (AppConfig.enableSetting) {
            mControlList.add(MeetMoreControlInfo.ControlType.SETTING);
        }


        initAnonymousControlList();
        // 以对象的枚举顺序来排序
        Collections.sort(mControlList, (o1, o2) -> o1.ordinal() - o2.ordinal());
    }

    private  void initView(View contentView){
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        // Three cells per row; the decoration below gives each cell half of 20dp on every side,
        // leaving 20dp between neighbours.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ArmsUtils.dip2px(getContext(), 20)));
        mMeetMoreAdapter = new MoreControlAdapter(mControlList);
        recyclerView.setAdapter(mMeetMoreAdapter);
        // Every tap first dismisses this popup, which also unregisters it from the bus, and then
        // dispatches on the control type.
        mMeetMoreAdapter.setClickListener(type -> {
            dismiss();
            AppLogger.info(TAG, "onClick " + type);

            Postcard postcard;
            switch (type) {
                case RECORD_OPEN:
                case RECORD_RUNNING:
                case RECORD_PAUSE:
                    handleRecord(type);
                    break;
                case CHAT:
                    showChatDialog(getContext());
                    break;
                case VOTE:
                    openVoteRouter();
                    break;
                case DOCUMENT: {
                    // The user id is passed under the key "mid".
                    long uid = MeetingManager.getInstance().getUserId();
                    // The meeting session is dereferenced directly, so one must exist when
                    // DOCUMENT is tapped.
                    String cid = MeetingManager.getInstance().getMeetingSession().getMeetingNumber();
                    boolean isMeetingCreator = MeetingManager.getInstance().isMeetingCreator();
                    // Stays "" when there is no document list, so the document page receives an
                    // empty string instead of JSON; an empty list is still serialized.
                    String docData = "";
                    List<DocQueryList.DocDto> list = MeetingManager.getInstance().getDocList();
                    if (list != null) {
                        docData = GsonUtils.toJsonList(list);
                    }

                    postcard = ARouter.getInstance().build("/document/MeetingDocumentActivity")
                            .withBoolean("isOutSideMeeting", false)
                            .withString("cid", cid)
                            .withLong("mid", uid)
                            .withBoolean("isMeetingCreator", isMeetingCreator)
                            .withString("documentData", docData);

                    postcard.navigation();
                    break;
                }
                case APPLY_SPEAK:
                    handleSpeak(MeetMoreControlInfo.ControlType.APPLY_SPEAK);
                    break;
                case CANCEL_SPEAK:
                    handleSpeak(MeetMoreControlInfo.ControlType.CANCEL_SPEAK);
                    ToastUtils2.show(getContext().getResources().getString(R.string.meet_already_hands_down));
                    break;
                case SHARE_ANNOTATION:
                    // Annotation is started on the meeting session directly, with no follow-up
                    // dialog.
                    MeetingManager.getInstance().getMeetingSession().startShareAnnotation();
                    break;
                case CLOSE_SHARE:
                    handleCloseShare();
                    break;
                case EXTEND_TIME:
                    showExtendMeetTimeDialog();
                    break;
                case FEED_BACK:
                    postcard = ARouter.getInstance().build("/feedback/MineFeedbackActivity");
                    postcard.navigation();
                    break;
                case SETTING:
                    postcard = ARouter.getInstance().build("/main/SettingActivity")
                            .withBoolean("isInMeeting", true);
                    postcard.navigation();
                    break;
            }
        });
    }

    // 是否为主持人
    private boolean isHost() {
        // Reads the role from the current meeting session, which must be non-null for every
        // caller.
        return MeetingManager.getInstance().getMeetingSession().isMyselfHost();
    }

    private boolean isMySelfEnterpriseUser() {
        long uid = MeetingManager.getInstance().getUserId();
        CtsiMember member = MeetingManager.getInstance().getMeetingSession().getMember(uid);
        // A local user not yet in the session's member list counts as not an enterprise user.
        return member != null && member.isEnterpriseUser();
    }

    // 判断是否为创建会议的企业创建者
    private boolean isMySelfHostEnableRecord() {
        // Returns false only for a host whose member oid differs from the creator's oid; for
        // example, member oid 7 and creator oid 9 give false. A non-host, missing creator info or
        // a missing member record all return true.
        if (isHost()) {
            long uid = MeetingManager.getInstance().getUserId();
            CtsiMember member = MeetingManager.getInstance().getMeetingSession().getMember(uid);
            CtsiMeetingConfig.CreatorInfo creatorInfo = MeetingManager.getInstance().getCreatorInfo();
            if (creatorInfo != null) {
                if (member != null) {
                    return creatorInfo.oid == member.oid; // false:非本会议创建的组织;  true:是本会议创建的组织
                }
            }
        }
        return true; //true:所有都适用
    }

    /**
     * The type tells the action dialog the current recording state; its pause, resume and stop
     * choices come back through mMeetRecordActionDialogCallback.
     */
    private void openRecordActionDialog(MeetMoreControlInfo.ControlType type) {
        MeetRecordActionDialog recordDialog = new MeetRecordActionDialog(getContext());
        recordDialog.setRecordControlType(type);
        recordDialog.setClickCallBack(mMeetRecordActionDialogCallback);
        recordDialog.setCancelable(true);
        recordDialog.setCanceledOnTouchOutside(true);
        recordDialog.show();
    }

    private void openVoteRouter() {
        // Long.parseLong throws NumberFormatException unless the session's vote meeting id is a
        // decimal number string.
        Postcard postcard = ARouter.getInstance().build("/vote/VoteMainListActivity")
                .withLong("conferenceId", Long.parseLong(MeetingManager.getInstance().getMeetingSession().getVoteMeetingId()))
                .withBoolean("isOwner", MeetingManager.getInstance().isOwner())
                .withBoolean("isOutMeeting", false)
                .withInt("meetingStatus", 1);

        postcard.navigation();
    }

    /**
     * 是否显示关闭共享和批注功能按钮
     * <br/> 1、如果自己是主持人，且有人共享或共享电子白板，显示关闭共享按钮
     * <br/> 2、如果正在共享电子白板且允许批注，显示批注按钮
     */
    private void setAnnotationAndCloseShareVisible() {
        // Without meeting info the list is not touched, so entries from an earlier call stay as
        // they were.
        if(MeetingManager.getInstance().getMeetingInfo() == null) {
            return;
        }

        // Removing first keeps each entry at most once across repeated share and annotation
        // events.
        mControlList.remove(MeetMoreControlInfo.ControlType.CLOSE_SHARE);
        mControlList.remove(MeetMoreControlInfo.ControlType.SHARE_ANNOTATION);

        // Only the host gets CLOSE_SHARE, for either a screen share or a whiteboard share.
        if (isHost()) {
            if (0L != MeetingManager.getInstance().getMeetingAttribute().getSharingUserId()
                    || 0L != MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId()) {
                mControlList.add(MeetMoreControlInfo.ControlType.CLOSE_SHARE);
            }
        }

        //添加
        if (0L != MeetingManager.getInstance().getMeetingAttribute().getSharingWhiteboardUserId()) {
            if (MeetingManager.getInstance().getMeetingAttribute().isAllowAnnotation()) {
                mControlList.add(MeetMoreControlInfo.ControlType.SHARE_ANNOTATION);
            }
        }

        // Sorts and refreshes only once the adapter exists.
        sortAndNotifyDataChanged();
    }


    private void showExtendMeetTimeDialog() {
        dismiss();
        // Confirming asks the server for the longest extension it allows; its answer comes back
        // as MeetingTimeExtendEvent, which moves the end time.
        MeetExtendTimeDialog extendTimeDialog = new MeetExtendTimeDialog(getContext(), () -> {
            CtsiMeeting meeting = MeetingManager.getInstance().getMeeting();
            // No extension is requested when MeetingManager has no CtsiMeeting.
            if (meeting != null) {
                meeting.extendMeetingTime(meeting.getMaxExtendSecond());
            }
        });
        // Shown centered through showGuide.
        extendTimeDialog.setPopupGravity(Gravity.CENTER);
        extendTimeDialog.showGuide();
    }




    /**
     * Pause and resume go straight to MeetingManager, while stop needs a second confirmation
     * through the status dialog with STOP.
     */
    private MeetRecordActionDialog.ClickCallBack mMeetRecordActionDialogCallback = new MeetRecordActionDialog.ClickCallBack() {
        @Override
        public void onRecordPauseClick() {
            MeetingManager.getInstance().pauseRecording();

        }

        @Override
        public void onRecordResumeClick() {
            MeetingManager.getInstance().resumeRecording();
        }

        @Override
        public void onRecordStopClick() {
            openRecordStatusDialog(MeetRecordStatusDialog.RecordStatus.STOP);
        }
    };

    /**
     * Tells the host that recording is not enabled and names the creator's organization. Both
     * button callbacks are empty, and the dialog is queued with DialogQueueManager instead of
     * being shown directly.
     */
    private void showHostDisEnableRecordDialog() {
        MeetCommonDialog hostDisEnableRecordDialog = new MeetCommonDialog(getContext(), new MeetCommonDialog.ClickCallBack() {
            @Override
            public void leftBtnClick() {

            }

            @Override
            public void rightBtnClick() {

            }
        });
        {
            String organizationName = "";
            CtsiMeetingConfig.CreatorInfo creatorInfo = MeetingManager.getInstance().getCreatorInfo();
            if (creatorInfo != null) {
                organizationName = creatorInfo.oName;
            }
            // The name is empty when there is no creator info. It is cut to
            // StringUtil.LENGTH_LARGE bytes before being formatted into the tip.
            organizationName = StringUtil.truncateToBytes(organizationName, StringUtil.LENGTH_LARGE);
            String recordTips = ArmsUtils.getString(getContext(), R.string.meet_record_host_no_enable_tips);
            hostDisEnableRecordDialog.setTitleVisibility(View.GONE)
                    .showOnlyConfirm()
                    .setContentText(String.format(recordTips, organizationName))
                    .setContentTextGravity(Gravity.CENTER)
                    .setContentTextSize(14)
                    .setRightText(ArmsUtils.getString(getContext(), R.string.meet_i_know))
                    .setPopupGravity(Gravity.CENTER);
        }


        DialogQueueManager.getInstance().addGuideView(hostDisEnableRecordDialog);

    }


    /**
     * 按列表控制按钮的显示顺序来排序，并刷新
     */
    private void sortAndNotifyDataChanged() {
        // Does nothing before initView sets the adapter; initControlList sorts on its own for that
        // case.
        if (mMeetMoreAdapter != null) {
            Collections.sort(mControlList, (o1, o2) -> o1.ordinal() - o2.ordinal());
            mMeetMoreAdapter.notifyDataSetChanged();
        }
    }

    // 更新控制列表
    private void updateContentList() {
        // Rebuilds the entire list from current meeting state, then refreshes the grid once.
        initControlList();
        sortAndNotifyDataChanged();
    }


    // 新增文档事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void documentAddEvent(NameEvent event) {
        // Any non-null event triggers a full rebuild, which also refreshes the document count
        // label.
        if (event != null) {
            updateContentList();
        }
    }

    // 文档列表变更事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void documentListChangeEvent(DocListEvent event) {
        // A full rebuild re-reads the document list, so the label and count follow the new list.
        if (event != null) {
            updateContentList();
        }
    }

    // 删除文档事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void documentRemoveEvent(MessageEvent event) {
        // Rebuilding after a removal lets the label drop to the none text once the list is empty.
        if (event != null) {
            updateContentList();
        }
    }

    // 主持人变更
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hostHostChangeEvent(DurationRangeEvent event) {
        // The list is rebuilt only when the local user gains or loses host.
        if (event != null && (event.newHostId == MeetingManager.getInstance().getUserId() || event.oldHostId == MeetingManager.getInstance().getUserId())) {
            // A change of host changes which record, hands-up, close-share and extend-time entries
            // apply.
            updateContentList();
        }
    }


    /**
     * 共享事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void userShareEvent(MediaStateEvent event) {
        // Sticky, so the latest MediaStateEvent posted before registration is delivered on
        // register. Only the share-related entries are recomputed.
        if (event != null) {
            setAnnotationAndCloseShareVisible();
        }

    }

    /**
     * 允许批注变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enableAnnotationChange(AnnotationEnableChangeEvent event) {
        // Only the annotation and close-share entries depend on the allow flag, so the rest of the
        // list is left alone.
        if (event != null) {
            setAnnotationAndCloseShareVisible();
        }
    }


    @Override
    public boolean onBeforeDismiss() {
        // Unregistering here stops event-driven refreshes of a dismissed popup; super's result
        // decides whether dismissal goes on.
        EventBusManager.getInstance().unregister(this);
        return super.onBeforeDismiss();
    }

    public void openRecordStatusDialog(MeetRecordStatusDialog.RecordStatus status) {
        MeetRecordStatusDialog meetRecordStatusDialog = new MeetRecordStatusDialog(getContext(), status);
        meetRecordStatusDialog.setPopupGravity(Gravity.CENTER);
        meetRecordStatusDialog.showPopupWindow();
        // The callback is attached after showPopupWindow, which works because clicks can only
        // arrive later.
        meetRecordStatusDialog.setClickCallBack(new MeetRecordStatusDialog.ClickCallBack() {
            @Override
            public void onRecordOpenClick() {

                // Before recording starts, a RecordStatusEvent carrying the local user id and flag
                // true is posted on the "meet" tag.
                RecordStatusEvent recordStatusEvent = new RecordStatusEvent(null, false, 0L, MeetingManager.getInstance().getUserId(), "");
                recordStatusEvent.setFlag(true);
                EventBusManager
                        .getInstance()
                        .post(recordStatusEvent, "meet");
                MeetingManager.getInstance().startRecord();
            }

            @Override
            public void onRecordPauseClick() {


            }

            @Override
            public void onRecordStopClick() {

                MeetingManager.getInstance().stopRecord();
            }
        });
    }

    /**
     * The context must be an AppCompatActivity, because the chat dialog is shown through its
     * support fragment manager; any other context throws ClassCastException.
     */
    public void showChatDialog(Context context) {
        MeetChatDialog meetChatDialog = new MeetChatDialog(null);
        meetChatDialog.setCancelable(true);

        meetChatDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "MeetChatDialog");
    }




    /**
     * Every cell gets half the space on each side, so a space of 20px leaves 10px around the
     * grid's edge and 20px between neighbouring cells.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        /**
         * @param space 单位为像素
         */
        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space / 2;
            outRect.right = space / 2;
            outRect.top = space / 2;
            outRect.bottom = space / 2;
        }
    }
}
