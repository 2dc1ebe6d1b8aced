/*
 * Shows a confirmation popup with a title, an optional tip, an optional checkbox and OK and cancel
 * buttons. The Builder collects the texts, checkbox state and callback, and creates the popup on a
 * Fragment when one is set, otherwise on a Context. It then calls init to fill the views. OK
 * reports the checkbox state to MeetPListConfirmEvent and dismisses, cancel only dismisses, and
 * both show and dismiss use a scale-and-alpha animation from the center.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;

public class MeetPListConfirmDialog extends BasePopupWindow {
    private Button buttonCancel;
    private Button buttonOk;
    private CheckBox checkBox;
    private MeetPListConfirmEvent event;


    public MeetPListConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.meet_plist_confirm_dialog);
    }


    public MeetPListConfirmDialog(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.meet_plist_confirm_dialog);
    }

    /**
     * Must run after a constructor has set the content view and before the popup is shown, since
     * it finds every view and installs the click listeners; build does this. A null or empty
     * content hides the tip.
     */
    public void init(String title, String content, String checkText, boolean checked, String btnOk, String btnCancel, MeetPListConfirmEvent event) {
        ((TextView) findViewById(R.id.meet_tv_confirm_msg)).setText(title);
        TextView tvTip = ((TextView) findViewById(R.id.meet_tv_confirm_tip));
        if (content != null && content.length() > 0) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(content);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        buttonCancel = (Button) findViewById(R.id.meet_bt_confirm_cancel);
        buttonOk = (Button) findViewById(R.id.meet_bt_confirm_ok);
        // Button texts are replaced only when non-empty, so null or "" keeps the layout's text.
        if (!TextUtils.isEmpty(btnOk))
            buttonOk.setText(btnOk);
        if (!TextUtils.isEmpty(btnCancel))
            buttonCancel.setText(btnCancel);

        checkBox = (CheckBox) findViewById(R.id.meet_cb_confirm);
        // Without check text the checkbox is hidden and the checked argument is ignored, so
        // onConfirm then reports whatever state the layout gives the box.
        if (checkText != null && checkText.length() > 0) {
            checkBox.setText(checkText);
            checkBox.setChecked(checked);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        this.event = event;
        buttonCancel.setOnClickListener(v -> {
            dismiss();
        });

        // Uses the event parameter, not the field, with no null check, so an event must be
        // supplied for OK to work. The callback runs before dismiss.
        buttonOk.setOnClickListener(v -> {
            event.onConfirm(checkBox.isChecked());

            dismiss();
        });
    }

    @Nullable
    @Override
    protected Animator onCreateDismissAnimator() {
        // A new animator is built from the content view on each dismiss, and likewise on each
        // show.
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createHideAnimator();
    }

    @Nullable
    @Override
    protected Animator onCreateShowAnimator() {
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createShowAnimator();
    }

    /**
     * Fields are public and every with-method returns this, so calls can be chained in any order
     * before build.
     */
    public static class Builder {
        public Context context;
        public Fragment fragment;

        public String title;
        public String content;
        public boolean isCheck;
        public String checkText;

        public String ok;
        public String cancel;

        public MeetPListConfirmEvent event;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return  this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }


        public Builder withChecked(boolean isCheck) {
            this.isCheck = isCheck;
            return this;
        }

        public Builder withCheckText(String checkText) {
            this.checkText = checkText;
            return this;
        }


        public Builder withBtnOk(String ok) {
            this.ok = ok;
            return this;
        }


        public Builder withBtnCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder withEvent(MeetPListConfirmEvent event) {
            this.event = event;
            return this;
        }

        public MeetPListConfirmDialog build() {
            MeetPListConfirmDialog dialog;
            // A fragment wins when both fragment and context are set; with neither, build throws a
            // RuntimeException.
            if (fragment != null) {
                dialog = new MeetPListConfirmDialog(fragment);
            } else if (context != null) {
                dialog = new MeetPListConfirmDialog(context);
            } else {
                throw new RuntimeException("content can not be null");
            }

            dialog.init(title, content, checkText, isCheck, ok, cancel, event);

            return dialog;
        }
    }

    /**
     * Receives the checkbox state at the moment OK is pressed.
     */
    public interface MeetPListConfirmEvent {
        public abstract void onConfirm(boolean checked);
    }
}
