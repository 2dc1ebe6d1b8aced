/*
 * Shows a fixed-width, confirm-only tip that closes itself five seconds after show is called,
 * counting the seconds down on the confirm button. show starts a CountDownTimer: its ticks rewrite
 * the button text and its finish dismisses the fragment. onDismiss cancels and clears that timer
 * before notifying the optional OnDismissCallBack, so a manual close stops the countdown. Content,
 * button text and title visibility come from the MeetCommonDialogFrag setters called in
 * onViewCreated.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.ArmsUtils;

public class MeetingKnownTipsDialog extends MeetCommonDialogFrag {

    private CountDownTimer countDownTimer;
    private OnDismissCallBack dismissCallBack;



    public MeetingKnownTipsDialog(ClickCallBack clickCallBack) {
        super(clickCallBack);
    }

    private void startCountDown() {
        // Cancels any timer left from an earlier show, so two countdowns never write to the same
        // button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1000 before integer division rounds the remaining time up; for example,
                // 4998 ms left gives 5998 / 1000 = 5.
                confirm.setText(String.format(ArmsUtils.getString(getContext(), R.string.meet_known_it),
                        (millisUntilFinished + 1000) / 1000));
            }

            @Override
            public void onFinish() {
                // onDismiss nulls the field, so a finish that arrives after the dialog has closed
                // does nothing.
                if (MeetingKnownTipsDialog.this.countDownTimer != null) {
                    // Once the host has saved its state, a normal dismiss would throw, so the
                    // state-loss variant is used.
                    if (isStateSaved()) {
                        dismissAllowingStateLoss();
                    } else {
                        dismiss();
                    }
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // The timer is cancelled before the callback and before super.onDismiss, so no tick or
        // finish runs on a closed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            AppLogger.info("ctsi", "countDownTimer cancel");
        }
        if (dismissCallBack != null) {
            dismissCallBack.onDismissEvent();
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // 280 dp converted to pixels; it is set in onResume, when the dialog window exists, and
        // the height wraps the content.
        int dialogWidth = ArmsUtils.dip2px(getContext(), 280);
        getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showOnlyConfirm();
        setContentText(ArmsUtils.getString(getContext(), R.string.meet_close))
                .setRightText(ArmsUtils.getString(getContext(), R.string.meet_i_know))
                .setContentTextSize(14)
                .setTitleVisible(View.GONE);
    }

    public void setOnDismissCallBack(OnDismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        startCountDown();
    }

    public interface OnDismissCallBack {
        void onDismissEvent();
    }
}
