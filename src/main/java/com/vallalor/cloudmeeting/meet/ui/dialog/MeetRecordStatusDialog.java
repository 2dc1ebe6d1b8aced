/*
 * A centred popup that asks to start or stop a recording, tells who owns a running recording, or
 * reports a recording failure. The RecordStatus given to the constructor is fixed for the popup's
 * life. initView reads it to pick which views show and what text they carry, and the confirm
 * button reads it again to choose the callback. For stop and running, the text names the owner of
 * the recording file, found through MeetingManager, unless that owner is the current user. A
 * failed popup gets its title and text afterwards from setErrorCode.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.tracking.BuriedPointTracker;
import app.meeting.session.MeetingManager;
import app.core.util.ToastUtils2;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.base.utils.StringUtil;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMeetingConfig;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;

public class MeetRecordStatusDialog extends BasePopupWindow {

    private RecordStatus recordStatus;
    private ClickCallBack clickCallBack;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConform;
    private TextView tvKnow;
    private Group groupLayout;

    public MeetRecordStatusDialog(Context context, RecordStatus recordStatus){
        super(context);
        // Must be set before initView runs, because initView switches on it.
        this.recordStatus = recordStatus;
        initView();
    }


    /**
     * 按录制错误码显示对应的标题和内容，其它错误码不处理
     */
    public void setErrorCode(long errorCode) {
        // Works only after construction, since the text views are found in initView. Codes other
        // than these three leave the title and content unchanged.
        if (errorCode == 5100L) {
            tvTitle.setText(getContext().getResources().getString(R.string.meet_record_error_title_5100));
            tvContent.setText(getContext().getResources().getString(R.string.meet_record_error_content_5100));
        } else if (errorCode == 5101L) {
            tvTitle.setText(getContext().getResources().getString(R.string.meet_record_error_title_5101));
            tvContent.setText(getContext().getResources().getString(R.string.meet_record_error_content_5101));
        } else if (errorCode == 5102L) {
            tvTitle.setText(getContext().getResources().getString(R.string.meet_record_error_title_5102));
            tvContent.setText(getContext().getResources().getString(R.string.meet_record_error_content_5102));
        }
    }


    /**
     * Open and pause yield an empty string. Stop and running look up the owner member; if there is
     * none, the user sees a toast, an event is logged, the popup is dismissed and the empty string
     * is returned.
     */
    private String getContentTextByStatus(RecordStatus recordStatus) {
        String content = "";
        switch (recordStatus) {
            case OPEN:
                break;
            case PAUSE:
                break;
            case STOP: {
                CtsiMember recordFileHolderUserMember = MeetingManager.getInstance().getRecordFileOwnerUserMember();
                if (recordFileHolderUserMember == null) {
                    ToastUtils2.show(getContext().getResources().getString(R.string.text_server_error_tips));
                    BuriedPointTracker.getInstance().logAndTrackEvent("cloud_record", "MeetRecordStatusDialog getContentTextByStatus null == recordFileHolderUserMember return");
                    dismiss();
                } else {
                    String ownerUserName = MeetingManager.getInstance().getRecordFileOwnerUserName();
                    // Falls back to the member's name when the owner's name is empty. The value is
                    // passed through truncateToBytes with a limit of 10 before formatting.
                    if (TextUtils.isEmpty(ownerUserName)) {
                        ownerUserName = recordFileHolderUserMember.name;
                    }
                    // The id comparison picks the wording: the same id uses
                    // meet_record_stop_content_1 with no name, and any other id puts the owner's
                    // name into meet_record_stop_content_2.
                    if (recordFileHolderUserMember.userId == MeetingManager.getInstance().getUserId()) {
                        content = getContext().getResources().getString(R.string.meet_record_stop_content_1);
                    } else {
                        content = String.format(getContext().getResources().getString(R.string.meet_record_stop_content_2), StringUtil.truncateToBytes(ownerUserName, StringUtil.LENGTH_SMALL));
                    }

                }
            }
            break;
            case RUNNING: {
                CtsiMember recordFileHolderUserMember = MeetingManager.getInstance().getRecordFileOwnerUserMember();
                if (recordFileHolderUserMember == null) {
                    ToastUtils2.show(getContext().getResources().getString(R.string.text_server_error_tips));
                    BuriedPointTracker.getInstance().logAndTrackEvent("cloud_record", "MeetRecordStatusDialog getContentTextByStatus null == recordFileHolderUserMember return");
                    dismiss();
                } else {
                    String ownerUserName = MeetingManager.getInstance().getRecordFileOwnerUserName();
                    // Same name fallback as the stop branch: an empty owner name is replaced by
                    // the member's name.
                    if (TextUtils.isEmpty(ownerUserName)) {
                        ownerUserName = recordFileHolderUserMember.name;
                    }
                    if (recordFileHolderUserMember.userId == MeetingManager.getInstance().getUserId()) {
                        content = getContext().getResources().getString(R.string.meet_record_stop_content_1);
                    } else {
                        content = String.format(getContext().getResources().getString(R.string.meet_record_stop_content_2), StringUtil.truncateToBytes(ownerUserName, StringUtil.LENGTH_SMALL));
                    }

                }
            }
            break;
        }

        return content;
    }

    /**
     * Returns false when the creator info is null, its id is empty, the id does not parse as a
     * long, or the ids differ. For example, creatorId "1024" with userId 1024 gives true, while
     * "abc" throws inside the try and gives false.
     */
    private boolean isMyselfCreator() {
        boolean isCreator = false;
        try {
            long userId = MeetingManager.getInstance().getUserId();
            CtsiMeetingConfig.CreatorInfo creatorInfo = MeetingManager.getInstance().getCreatorInfo();

            if (creatorInfo != null && StringUtil.isNotEmpty(creatorInfo.creatorId)) {
                if (userId == Long.parseLong(creatorInfo.creatorId)) {
                    isCreator = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isCreator;
    }

    /**
     * Never returns null: missing creator info or a null name gives an empty string.
     */
    private String getCreatorName() {
        String creatorName = "";
        CtsiMeetingConfig.CreatorInfo creatorInfo = MeetingManager.getInstance().getCreatorInfo();
        if (creatorInfo != null && creatorInfo.creatorName != null) {
            creatorName = creatorInfo.creatorName;
        }

        return creatorName;
    }

    private void initView() {
        // The layout is inflated and its views are found before setContentView and before the
        // status switch, which relies on them.
        View view = createPopupById(R.layout.meet_record_status_dialog);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConform = view.findViewById(R.id.tv_confirm);
        tvKnow = view.findViewById(R.id.tv_know);
        groupLayout = view.findViewById(R.id.group_layout);

        setContentView(view);

        switch (recordStatus) {
            case OPEN: {
                // Open shows the button group and the title, hides the acknowledge button, and
                // uses the fixed start texts.
                groupLayout.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvKnow.setVisibility(View.GONE);
                tvTitle.setText(getContext().getResources().getString(R.string.meet_record_start_title));
                tvContent.setText(getContext().getResources().getString(R.string.meet_record_start_content));
                tvConform.setText(getContext().getResources().getString(R.string.meet_record_start_action));
            }
            break;
            case STOP: {
                groupLayout.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvKnow.setVisibility(View.GONE);
                tvTitle.setText(getContext().getResources().getString(R.string.meet_record_stop_title));
                // The stop text depends on who owns the recording file; getContentTextByStatus may
                // also dismiss the popup when no owner is found.
                tvContent.setText(getContentTextByStatus(recordStatus));
                tvConform.setText(getContext().getResources().getString(R.string.meet_record_stop_action));
            }
            break;
            case RUNNING: {
                // Running hides the button group and the title, leaving only the content and the
                // acknowledge button.
                groupLayout.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                tvKnow.setVisibility(View.VISIBLE);
                String content = getContentTextByStatus(recordStatus);
                tvContent.setText(content);
                tvKnow.setText(getContext().getResources().getString(R.string.meet_i_know));
            }
            break;
            case FAILED:
                // Failed shows the title and the acknowledge button with centred content; their
                // texts are not set here but by setErrorCode.
                groupLayout.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvKnow.setVisibility(View.VISIBLE);
                tvContent.setGravity(Gravity.CENTER);
                break;
        }

        // Cancel and acknowledge only close the popup and call nothing back.
        tvCancel.setOnClickListener(view1 -> {
            this.dismiss();
        });

        tvKnow.setOnClickListener(view1 -> {
            dismiss();
        });

        // Dismisses first, then calls the callback that matches the status; running and failed
        // have no callback here, and with no callback set the popup just closes.
        tvConform.setOnClickListener(view1 -> {
            dismiss();
            if (this.recordStatus == RecordStatus.OPEN) {
                if (clickCallBack != null) clickCallBack.onRecordOpenClick();
            } else if (this.recordStatus == RecordStatus.PAUSE) {
                if (clickCallBack != null) clickCallBack.onRecordPauseClick();
            } else if (this.recordStatus == RecordStatus.STOP) {
                if (clickCallBack != null) clickCallBack.onRecordStopClick();
            }
        });
    }

    @Override
    protected Animator onCreateShowAnimator() {
        // Show and dismiss use the same ScaleAlphaFromCenter effect on the content view, one built
        // as a show animator and one as a hide animator.
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).
                createShowAnimator();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter)
                .createHideAnimator();
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }


    /**
     * Decides the popup's layout and which callback the confirm button calls.
     */
    public enum RecordStatus {
        /**
         * 录制开启
         */
        OPEN,
        /**
         * 录制暂停
         */
        PAUSE,
        /**
         * 录制关闭
         */
        STOP,
        /**
         * 录制中
         */
        RUNNING,
        /**
         * 录制失败
         */
        FAILED

    }

    /**
     * Called from the confirm button after dismiss: open for OPEN, pause for PAUSE, stop for STOP.
     */
    public interface ClickCallBack {
        /**
         * 开启录制
         */
        void onRecordOpenClick();

        /**
         * 暂停录制
         */
        void onRecordPauseClick();

        /**
         * 停止录制
         */
        void onRecordStopClick();

    }

}
