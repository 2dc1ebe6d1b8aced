/*
 * Shows a confirm-or-cancel popup for leaving a meeting or, for a host, ending it. The constructor
 * inflates the layout and fills the title, body and confirm label from the host and end flags. It
 * then wires both buttons: confirm hands the end flag to the caller's callback before dismissing,
 * and cancel only dismisses. Showing and dismissing both use a scale-and-fade animation centred on
 * the content view.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.widget.TextView;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.jess.arms.utils.ArmsUtils;

public class MeetLeaveDialog extends BasePopupWindow {
    private static final String TAG = "MeetLeaveDialog";

    private TextView title;
    private TextView contentText;
    private TextView confirm;
    private TextView cancel;
    private ClickCallBack clickCallBack;

    /**
     * Receives the isEnd value given to the constructor, unchanged, when confirm is tapped, so a
     * participant's dialog can still report true.
     */
    public interface ClickCallBack {
        void confirm(boolean isEnd);
    }

    public MeetLeaveDialog(Context context, boolean isHost, boolean isEnd, ClickCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
        setContentView(R.layout.meet_dialog_leave);
        title = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        confirm = (TextView) findViewById(R.id.tv_confirm);
        cancel = (TextView) findViewById(R.id.tv_cancel);

        // There are three layouts. A host with isEnd gets the end-meeting wording, and a host
        // without it gets leave wording with the host tip. Any non-host gets leave wording with
        // the participant tip, whatever isEnd is.
        if (isHost) {
            if (isEnd) {
                title.setText(ArmsUtils.getString(context, R.string.meet_end));
                contentText.setText(ArmsUtils.getString(context, R.string.meet_end_tips));
                confirm.setText(ArmsUtils.getString(context, R.string.meet_end));
            } else {
                title.setText(ArmsUtils.getString(context, R.string.meet_leave));
                contentText.setText(ArmsUtils.getString(context, R.string.meet_leave_tips_host));
                confirm.setText(ArmsUtils.getString(context, R.string.meet_leave));
            }
        } else {
            title.setText(ArmsUtils.getString(context, R.string.meet_leave));
            contentText.setText(ArmsUtils.getString(context, R.string.meet_leave_tips_participant));
            confirm.setText(ArmsUtils.getString(context, R.string.meet_leave));
        }

        confirm.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick confirm");
            // A null callback is allowed, and the dialog still dismisses after the tap.
            if (clickCallBack != null) {
                clickCallBack.confirm(isEnd);
            }
            dismiss();
        });
        cancel.setOnClickListener(v -> {
            AppLogger.info(TAG, "onClick cancel");
            dismiss();
        });
    }

    @Override
    protected Animator onCreateShowAnimator() {
        // A new ScaleAnimator is built on each show from the current content view. The dismiss
        // animator below uses the same preset, so opening and closing look alike.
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
    }

}
