/*
 * Shows a dispatched-meeting message whose confirm text counts down and which dismisses itself at
 * zero. The constructor stores the text and the length in seconds. initView starts the timer, and
 * onViewCreated fills the title and content. The dialog is not cancelable by outside touch or
 * back. onDismiss stops the timer and then notifies the optional callback. The layout is chosen by
 * device type.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

public class DispatchMeetingTipsDialog extends BaseDialogFragment {
    private TextView mContentTv;
    private TextView mConfirmTv;
    private TextView mTitleTv;
    private String mContent;
    private int dialDuration = 0;
    private CountDownTimer countDownTimer;
    private OnDismissCallBack dismissCallBack;

    /**
     * dialDuration is in seconds; startCountDown multiplies it by 1000.
     */
    public DispatchMeetingTipsDialog(String content, int dialDuration) {
        super();
        this.mContent = content;
        this.dialDuration = dialDuration;
    }

    public void setOnDismissCallBack(OnDismissCallBack callBack) {
        this.dismissCallBack = callBack;
    }

    private void startCountDown() {

        // Cancels any earlier timer so only one counts at a time.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Ticks every second over dialDuration seconds; with 0 the timer finishes without
        // counting.
        countDownTimer = new CountDownTimer(dialDuration * 1000L, 1000) {
            @Override
            public void onTick(long l) {
                // Adding 1000 before dividing rounds up: a tick at 9990 ms shows 10, not 9, and
                // one at 1500 ms shows 2.
                mConfirmTv.setText(String.format(ArmsUtils.getString(getContext(), R.string.meet_dispatch_auto_join), ((l + 1000) / 1000)));
            }

            @Override
            public void onFinish() {
                // onDismiss cancels and nulls the timer, so this check stops a dismissed dialog
                // from being dismissed again.
                if (null != countDownTimer) {
                    // After state is saved, plain dismiss() would throw, so the state-loss variant
                    // is used.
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
    protected int setLayoutId() {
        // Phones, touch-screen room terminals and other room terminals each get their own layout.
        if (DeviceUtils.isMobile()) {//手机终端
            return R.layout.meet_dialog_mobile_dispatch;
        } else if (DeviceUtils.isRoomsTouch()) {//会议室终端触摸屏
            return R.layout.meet_dialog_rooms_touch_dispatch;
        } else {//会议室终端非触摸屏
            return R.layout.meet_dialog_rooms_dispatch;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentTv = view.findViewById(R.id.tv_content);
        mConfirmTv = view.findViewById(R.id.tv_confirm);
        mTitleTv = view.findViewById(R.id.tv_title);

        mTitleTv.setText(ArmsUtils.getString(getContext(), R.string.meet_dispatch_meeting));
        // The content is the text passed to the constructor.
        mContentTv.setText(mContent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        startCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Set on every resume: fixed width of 280 dp, height fitted to content.
        getDialog().getWindow().setLayout(ArmsUtils.dip2px(getContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外面不会消失
        getDialog().setCanceledOnTouchOutside(false);
        // Also blocks the back key from closing the dialog.
        getDialog().setCancelable(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The timer is stopped first, so onFinish cannot fire after dismissal.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
            AppLogger.info("ctsi", "countDownTimer cancel");
        }

        if (null != dismissCallBack) {
            // Runs before super.onDismiss.
            dismissCallBack.onDismissEvent();
        }
        super.onDismiss(dialog);
    }

    public interface OnDismissCallBack {
        void onDismissEvent();
    }
}
