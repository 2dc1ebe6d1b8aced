/*
 * Shows a popup offering to extend the meeting, with a live countdown to the meeting end.
 * showGuide shows the window, then starts a one-second CountDownTimer sized from MeetingManager's
 * end time minus server timestamp. Each tick rewrites the message with the remaining time
 * highlighted. The popup dismisses itself once 10 seconds or less remain or the timer finishes.
 * Confirm notifies the Callback and then dismisses; onDismiss notifies the guide listener and
 * cancels the timer.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.base.utils.TimeFormatUtils;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.ui.dialog.GuideInterface;
import com.vallalor.cloudmeeting.meet.ui.dialog.GuideViewDismissListener;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.jess.arms.utils.ArmsUtils;

public class MeetExtendTimeDialog extends BasePopupWindow implements GuideInterface {
    private Context mContext;
    private TextView mContentTextView;
    private TextView mConfirmTextView;
    private CountDownTimer mContentTextTimer;
    private GuideViewDismissListener guideViewDismissListener;


    public interface Callback{
        void onExtendTimeConfirm();
    }
    public MeetExtendTimeDialog(Context context, Callback callback) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.meet_dialog_extend_time);
        mContentTextView = findViewById(R.id.content_text_view);
        mConfirmTextView = findViewById(R.id.tv_confirm);

        mConfirmTextView.setOnClickListener((v)->{
            if (callback != null){
                callback.onExtendTimeConfirm();
            }
            dismiss();
        });
        // Outside taps are ignored, so the popup closes on confirm, the countdown thresholds, or
        // an external dismiss.
        setOutSideDismiss(false);
    }

    /**
     * Nulling the field after cancelling makes repeated calls harmless and lets a later start
     * create a fresh timer.
     */
    private void cancelContentTextTimer() {
        if (mContentTextTimer != null) {
            mContentTextTimer.cancel();
            mContentTextTimer = null;
        }
    }

    private long getMeetingLeftTime() {
        MeetingAttribute attribute = MeetingManager.getInstance().getMeetingAttribute();
        // Returns the remaining milliseconds: an end of 1,000,000 and a server timestamp of
        // 940,000 give 60,000.
        return attribute.getEndTime() - attribute.getServerTimeStamp();
    }

    private void startShowCountDownContentMessage() {
        cancelContentTextTimer();
        // With 60,000 ms left, the timer runs for 61,000 ms and ticks every 1000 ms.
        long leftTime = getMeetingLeftTime() + 1000;
        mContentTextTimer = new CountDownTimer(leftTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountDownMessage(millisUntilFinished);
                // Closes the popup about ten seconds before the end. dismiss reaches onDismiss,
                // which cancels this timer so no further ticks arrive.
                if (millisUntilFinished <= 10000L){
                    dismiss();
                }
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        mContentTextTimer.start();
    }

    public void updateCountDownMessage(long millisUntilFinished) {
        // Ticks arriving while the popup is hidden are dropped.
        if (isShowing() && mContentTextView != null) {
            String leftTime = TimeFormatUtils.formatTime(millisUntilFinished);
            String content = String.format(ArmsUtils.getString(mContext, R.string.meet_extend_time_content), leftTime);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan highLightColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fe6c00));
            // Locates the formatted time inside the message so that only that span gets the
            // highlight colour.
            int leftTimeStartIndex = content.indexOf(leftTime);
            spannableStringBuilder.setSpan(highLightColorSpan, leftTimeStartIndex, leftTimeStartIndex + leftTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContentTextView.setText(spannableStringBuilder);
            mContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createShowAnimator();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createHideAnimator();
    }

    @Override
    public int getLevel() {
        return 0;
    }


    @Override
    public void onDismiss() {
        // The guide listener is notified before the timer is cancelled and before the base dismiss
        // handling runs.
        if (guideViewDismissListener != null) {
            guideViewDismissListener.guideViewDismiss();
        }
        cancelContentTextTimer();
        super.onDismiss();
    }

    @Override
    public void showGuide() {
        // The window is shown before the timer starts, because updateCountDownMessage drops
        // updates while isShowing() is false.
        showPopupWindow();
        startShowCountDownContentMessage();
    }

    @Override
    public void setOnDismissListener(GuideViewDismissListener listener) {
        this.guideViewDismissListener = listener;
    }
}
