package com.belvalin.ybtproduct.base.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.belvalin.ybtproduct.R;

/**
 * A prompt with an OK button that runs dialogCallback().
 */
public abstract class PromptDialog {

    protected final Context context;
    private AlertDialog dialog;

    public PromptDialog(Context context) {
        this.context = context;
    }

    protected abstract void dialogCallback();

    /** The OK button can be pressed after the given seconds; its label counts them down. */
    public void showPromptDialog(String title, CharSequence msg, long seconds) {
        dialog = build(title, msg);
        dialog.show();
        final Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (seconds <= 0 || ok == null) return;
        final String label = context.getString(R.string.prompt_ok);
        ok.setEnabled(false);
        new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long left) {
                ok.setText(label + "(" + ((left + 999) / 1000) + ")");
            }

            @Override
            public void onFinish() {
                ok.setText(label);
                ok.setEnabled(true);
            }
        }.start();
    }

    public void showPromptDialog(String title, CharSequence msg, int seconds) {
        showPromptDialog(title, msg, (long) seconds);
    }

    /** The confirmation of a registration: name, ID number and phone number. */
    public void showPromptDialog(String name, String idNumber, String mobile) {
        String msg = context.getString(R.string.prompt_confirm_name) + name + "\n"
                + context.getString(R.string.prompt_confirm_idcard) + idNumber + "\n"
                + context.getString(R.string.prompt_confirm_mobile) + mobile;
        dialog = build(context.getString(R.string.prompt_confirm_title), msg);
        dialog.show();
    }

    private AlertDialog build(String title, CharSequence msg) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(R.string.prompt_cancel, null)
                .setPositiveButton(R.string.prompt_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialogCallback();
                    }
                })
                .create();
    }
}
