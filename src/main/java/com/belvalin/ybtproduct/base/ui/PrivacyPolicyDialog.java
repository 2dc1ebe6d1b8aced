package com.belvalin.ybtproduct.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.belvalin.ybtproduct.R;

/**
 * The privacy policy shown before first use: the policy text with an agree (OK) and a decline
 * (Cancel) button. It cannot be dismissed otherwise; each button closes it and runs its listener.
 */
public class PrivacyPolicyDialog extends Dialog {

    private PrivacyPolicyDialog(Context context) {
        super(context, R.style.PrivacyPolicyDialog);
    }

    /** Sizes the dialog window in pixels. */
    public void setWidthAndHeight(int width, int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private View.OnClickListener okListener;
        private View.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOkButton(View.OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setCancelButton(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public PrivacyPolicyDialog create() {
            final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(context);
            dialog.setContentView(R.layout.dialog_privacy_policy_start);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            bind(dialog, (Button) dialog.findViewById(R.id.buttonPrivacyOk), okListener);
            bind(dialog, (Button) dialog.findViewById(R.id.buttonPrivacyCancel), cancelListener);
            return dialog;
        }

        private static void bind(final Dialog dialog, Button button, final View.OnClickListener listener) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
