package com.pelronor;

import android.app.Activity;
import android.app.AlertDialog;

/** An alert with the engine's options (title, message, one or two buttons). */
public class CommonAlertDialog {

    public interface OnButtonClickListener {
        void onPositive();

        void onNegative();

        void onNeutral();
    }

    private final Activity activity;
    private String title;
    private String message;
    private String positiveText = "确定";
    private String negativeText = "取消";
    private boolean singleButton;
    private boolean cancelable = true;
    private boolean highlightedPositive = true;
    private OnButtonClickListener listener;
    private AlertDialog dialog;

    public CommonAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public CommonAlertDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonAlertDialog withMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonAlertDialog withPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public CommonAlertDialog withSingleButton(boolean single) {
        this.singleButton = single;
        return this;
    }

    public CommonAlertDialog withCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CommonAlertDialog withHighlightedPositive(boolean highlighted) {
        this.highlightedPositive = highlighted;
        return this;
    }

    public CommonAlertDialog withListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveText, (d, w) -> {
                    if (listener != null) {
                        listener.onPositive();
                    }
                });
        if (!singleButton) {
            b.setNegativeButton(negativeText, (d, w) -> {
                if (listener != null) {
                    listener.onNegative();
                }
            });
        }
        dialog = b.show();
        if (highlightedPositive && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null, android.graphics.Typeface.BOLD);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
