/*
 * Shows a bottom-sheet menu of in-meeting actions: chat, raising or lowering a hand, voting,
 * annotation, closing a share, settings, feedback and accessibility audio. On construction it
 * registers itself on the event bus, inflates its layout, and sets badges and button visibility
 * from the MeetingManager singleton's current state. It unregisters when it is detached from the
 * window. The annotation and close-share buttons are rechecked on the main thread whenever an
 * AnnotationChangeEvent or MediaStateEvent arrives. Every tap dismisses the sheet first and then
 * runs the chosen action, by ARouter path, by an activity intent, or by a bus event.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.meeting.session.MeetingManager;
import app.core.util.ToastUtils2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.meet.event.AnnotationChangeEvent;
import com.vallalor.cloudmeeting.meet.event.CloseShareEvent;
import com.vallalor.cloudmeeting.meet.event.MediaStateEvent;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.ui.MeetAudioDisabilitiesActivity;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetMoreDialog extends BottomSheetDialog implements View.OnClickListener {
    private TextView voteNumBtn;
    private TextView closeShare;
    private TextView btn_annotation;
    private View lineCloseShare;
    private View btn_annotation_line;
    private TextView applySpeak;

    private Context mContext;

    public MeetMoreDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
        this.mContext = context;
        View rootView = View.inflate(getContext(), R.layout.meet_more_dialog, null);
        // Paired with the unregister in onDetachedFromWindow. The subscriber methods below refresh
        // views that initView looks up.
        EventBusManager.getInstance().register(this);
        setContentView(rootView);
        initView(rootView);
    }

    /**
     * Anonymous users lose the vote entry, settings and feedback rows, along with their divider
     * lines. It runs last in initView, after voteRoot has been assigned, because it reads that
     * field.
     */
    private void handleAnonymous() {
        if (MeetingManager.getInstance().isAnonymous()) {
            voteRoot.setVisibility(View.GONE);
            findViewById(R.id.vote_line).setVisibility(View.GONE);
            findViewById(R.id.btn_set).setVisibility(View.GONE);
            findViewById(R.id.setLine).setVisibility(View.GONE);
            findViewById(R.id.btn_problem_feedback).setVisibility(View.GONE);
            findViewById(R.id.feedbackLine).setVisibility(View.GONE);
        }
    }

    /**
     * Badge rule: zero or a negative count hides the badge, 1 to 99 shows the number, and anything
     * above 99 shows 99+. For example, 150 gives "99+" and 7 gives "7".
     */
    private void handleVoteNum() {
        long voteNum = MeetingManager.getInstance().getMeetingSession().getVoteAmount();
        if (voteNum > 0) {
            voteNumBtn.setVisibility(View.VISIBLE);
            if (voteNum > 99) {
                voteNumBtn.setText("99+");
            } else {
                voteNumBtn.setText(String.valueOf(voteNum));
            }
        } else {
            voteNumBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Container of the vote row, assigned in initView and hidden by handleAnonymous for anonymous
     * users.
     */
    private View voteRoot;

    private void initView(View rootView) {
        TextView chatNumView = rootView.findViewById(R.id.tv_meet_chat_num);
        voteNumBtn = rootView.findViewById(R.id.vote_num);
        voteRoot = rootView.findViewById(R.id.re_vote);
        // Uses the same badge rule as handleVoteNum, applied to unread chat: 0 hides the badge, 42
        // shows "42" and 120 shows "99+".
        int msgNum = MeetingManager.getInstance().getUnreadChatCount();
        if (msgNum > 0) {
            chatNumView.setVisibility(View.VISIBLE);
            if (msgNum > 99) {
                chatNumView.setText("99+");
            } else {
                chatNumView.setText(String.valueOf(msgNum));
            }
        } else {
            chatNumView.setVisibility(View.GONE);
        }

        //Vote Info
        handleVoteNum();

        closeShare = rootView.findViewById(R.id.btn_close_share);
        lineCloseShare = rootView.findViewById(R.id.line_close_share);
        btn_annotation = rootView.findViewById(R.id.btn_annotation);
        btn_annotation_line = rootView.findViewById(R.id.btn_annotation_line);

        // Must come after the four lookups above, because it changes closeShare, lineCloseShare
        // and both annotation views.
        setAnnotationVisible();

        closeShare.setOnClickListener(this);

        applySpeak = rootView.findViewById(R.id.btn_apply_speak);
        View applySpeakLine = rootView.findViewById(R.id.apply_speak_line);
        applySpeak.setOnClickListener(this);
        rootView.findViewById(R.id.btn_chat).setOnClickListener(this);
        rootView.findViewById(R.id.btn_problem_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.btn_set).setOnClickListener(this);
        rootView.findViewById(R.id.re_vote).setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_audio_disabilities).setOnClickListener(this);
        btn_annotation.setOnClickListener(this);
        // The label follows the current user's hand state: a raised hand shows the cancel text,
        // and otherwise the apply text shows.
        if (MeetingManager.getInstance().isHandsUp(MeetingManager.getInstance().getUserId())) {
            applySpeak.setText(mContext.getString(R.string.meet_cancel_speak));
        } else {
            applySpeak.setText(mContext.getString(R.string.meet_apply_speak));
        }
        // Hosts never see the apply-speak row or its line. They see the close-share row only when
        // a share state exists with a non-zero sharing user id, the same test setAnnotationVisible
        // uses.
        if (MeetingManager.getInstance().getMeetingSession().isMyselfHost()) {
            applySpeak.setVisibility(View.GONE);
            if (MeetingManager.getInstance().getShareState() != null && 0 != MeetingManager.getInstance().getShareState().getSharingUserId()) {
                closeShare.setVisibility(View.VISIBLE);
                lineCloseShare.setVisibility(View.VISIBLE);
            }
            applySpeakLine.setVisibility(View.GONE);
        }
        handleAnonymous();
    }

    /**
     * Leaves every view as it is when there is no share state. A sharing user id of 0 counts as no
     * active share: the annotation rows hide, a host's close-share rows hide too, and the method
     * returns. Otherwise a host gets close-share shown, and for everyone the annotation rows
     * follow isAllowAnnotation.
     */
    private void setAnnotationVisible() {
        if (MeetingManager.getInstance().getShareState() == null)
            return;

        if (0 == MeetingManager.getInstance().getShareState().getSharingUserId()) {
            btn_annotation.setVisibility(View.GONE);
            btn_annotation_line.setVisibility(View.GONE);
            if (MeetingManager.getInstance().getMeetingSession().isMyselfHost()) {
                closeShare.setVisibility(View.GONE);
                lineCloseShare.setVisibility(View.GONE);
                return;
            } else {
                return;
            }
        } else {
            if (MeetingManager.getInstance().getMeetingSession().isMyselfHost()) {
                closeShare.setVisibility(View.VISIBLE);
                lineCloseShare.setVisibility(View.VISIBLE);
            }
        }
        boolean enableAnnotation = MeetingManager.getInstance().getShareState().isAllowAnnotation();
        if (enableAnnotation) {
            btn_annotation.setVisibility(View.VISIBLE);
            btn_annotation_line.setVisibility(View.VISIBLE);
        } else {
            btn_annotation.setVisibility(View.GONE);
            btn_annotation_line.setVisibility(View.GONE);
        }

    }

    /**
     * Any non-null annotation change reruns the whole visibility check; the event's fields are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enableAnnotationChange(AnnotationChangeEvent event) {
        if (event != null) {
            setAnnotationVisible();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-centres the window gravity each time the sheet is attached.
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissal comes before the branch, so even btn_cancel, which only returns, closes the
        // sheet.
        dismiss();
        if (id == R.id.btn_apply_speak) {
            // If the current user is already the speaker, only a toast shows and the hand state
            // stays as it is.
            if (MeetingManager.getInstance().getShareState() != null && MeetingManager.getInstance().getShareState().getSpeakerUserId() == MeetingManager.getInstance().getUserId()) {
                ToastUtils2.show(ArmsUtils.getString(getContext(), R.string.meet_speaking));
            } else {
                // status is the new hand state, the opposite of the current one. Raising the hand
                // switches the label to the cancel text and lowering it switches back to apply,
                // and then CtsiMeeting receives the new state.
                boolean status = !MeetingManager.getInstance().isHandsUp(MeetingManager.getInstance().getUserId());
                applySpeak.setText(mContext.getString(status ? R.string.meet_cancel_speak : R.string.meet_apply_speak));
                CtsiMeeting.getInstance().setHandsUp(status);
            }
        } else if (id == R.id.btn_chat) {
            showChatDialog(mContext);
        } else if (id == R.id.btn_annotation) {
            MeetingManager.getInstance().getMeetingSession().startShareAnnotation();
        } else if (id == R.id.btn_problem_feedback) {
            ARouter.getInstance().build("/feedback/MineFeedbackActivity").navigation();
        } else if (id == R.id.btn_set) {
            ARouter.getInstance().build("/main/SettingActivity").navigation();
        } else if (id == R.id.btn_audio_disabilities) {
            Intent intent = new Intent(mContext, MeetAudioDisabilitiesActivity.class);
            mContext.startActivity(intent);
        } else if (id == R.id.btn_close_share) {
            // The close request is posted under the "meet" tag if either a screen share or a
            // whiteboard share is active. Without a share state the no-share toast shows.
            if (MeetingManager.getInstance().getShareState() != null && 0 != MeetingManager.getInstance().getShareState().getSharingUserId()) {
                EventBusManager.getInstance().post(new CloseShareEvent(), "meet");
            } else if (MeetingManager.getInstance().getShareState() != null && 0 != MeetingManager.getInstance().getShareState().getSharingWhiteboardUserId()) {
                EventBusManager.getInstance().post(new CloseShareEvent(), "meet");
            } else {
                ToastUtils2.show(getContext().getResources().getString(R.string.text_no_share));
            }
        } else if (id == R.id.btn_cancel) {
            return;
        } else if (id == R.id.re_vote) {
            // Long.parseLong throws NumberFormatException if the vote meeting id is not a decimal
            // number. The vote list receives isOutMeeting false and meetingStatus 1, plus the
            // owner flag.
            ARouter.getInstance().build("/vote/VoteMainListActivity")
                    .withLong("conferenceId", Long.parseLong(MeetingManager.getInstance().getMeetingSession().getVoteMeetingId()))
                    .withBoolean("isOwner", MeetingManager.getInstance().isOwner())
                    .withBoolean("isOutMeeting", false)
                    .withInt("meetingStatus", 1)
                    .navigation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In portrait the window width comes from getScreenWidth, and in landscape from
        // getScreenHeidth. The height always matches the parent.
        int screenWidth = 0;
        if (DeviceUtils.isPortrait(getContext())) {
            screenWidth = ArmsUtils.getScreenWidth(getContext());
        } else {
            screenWidth = ArmsUtils.getScreenHeidth(getContext());
        }
        getWindow().setLayout(screenWidth, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters before calling super, so bus events stop reaching this sheet's views once it
        // is detached.
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // Skipping the collapsed state and forcing the expanded one opens the sheet fully on every
        // start, with no half-open step.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void showChatDialog(Context context) {
        // The context must be an AppCompatActivity, or the cast throws ClassCastException. The
        // chat dialog is added to that activity's fragment manager under the tag MeetChatDialog.
        MeetChatDialog meetChatDialog = new MeetChatDialog(null);
        meetChatDialog.setCancelable(true);
        meetChatDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "MeetChatDialog");
    }

    /**
     * 监听分享事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void userShareEvent(MediaStateEvent meetEvent) {
        // Any non-null media state change reruns setAnnotationVisible. The handler is marked
        // sticky, so an earlier posted MediaStateEvent can also arrive when the dialog registers.
        if (meetEvent != null) {
            setAnnotationVisible();
        }
    }
}
