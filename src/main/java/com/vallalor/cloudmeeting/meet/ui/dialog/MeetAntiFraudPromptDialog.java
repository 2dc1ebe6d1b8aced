/*
 * Shows a popup that cannot be closed by tapping outside it, with a confirm button locked for ten
 * seconds. The constructor inflates the layout, starts a countdown that relabels the button every
 * second, and wires its click. When the countdown finishes the button is enabled. A tap then
 * notifies the optional callback and dismisses. onDismiss cancels the timer so no late tick
 * touches the button after the popup closes.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.jess.arms.utils.ArmsUtils;

public class MeetAntiFraudPromptDialog extends BasePopupWindow {
    private static final String TAG = "MeetAntiFraudPromptDialog";
    /**
     * Set to null once cancelled in onDismiss.
     */
    private CountDownTimer mCountDownTimer;
    private final TextView mConfirm;

    public MeetAntiFraudPromptDialog(Context context, ClickCallBack clickCallBack) {
        super(context);

        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setContentView(R.layout.meet_dialog_anti_fraud);
        mConfirm = findViewById(R.id.tv_confirm);

        // Confirm stays disabled until the 10 second countdown has finished
        mCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1000 before dividing rounds the remaining time up, so the label never
                // shows 0s. For example, 9998 ms left gives 10998/1000 = 10, and 40 ms left gives
                // 1040/1000 = 1.
                String confirmText = ArmsUtils.getString(getContext(), R.string.meet_i_know)
                        + "(" + ((millisUntilFinished + 1000) / 1000) + "s)";
                mConfirm.setText(confirmText);
                mConfirm.setTextColor(getContext().getResources().getColor(R.color.color_660076FF));
                // Re-disabled on every tick, so the button stays locked until onFinish.
                mConfirm.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mConfirm.setText(ArmsUtils.getString(getContext(), R.string.meet_i_know));
                mConfirm.setTextColor(getContext().getResources().getColor(R.color.color_0076FF));
                mConfirm.setEnabled(true);
            }
        }.start();

        mConfirm.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick confirm");
            if (clickCallBack != null) {
                clickCallBack.confirm();
            }
            dismiss();
        });
    }

    /**
     * Returns false without calling dismiss, so the back key alone does not close this popup here.
     */
    @Override
    public boolean onBackPressed() {
        return false;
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
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check lets onDismiss run more than once without touching a cancelled timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

    }

    public interface ClickCallBack {
        void confirm();
    }
}
