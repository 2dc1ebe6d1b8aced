package com.eldero.android.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The SDK's message dialog: title, message, an optional text field, up to two buttons. A button
 * reports its index (positive 0, negative 1), the DialogInterface button id and the typed text.
 */
public class JmDialog {

    public interface OnClickListener {
        void onClick(int buttonIndex, int which, String text);
    }

    public static class Builder {
        private final Context context;
        private String title, message, positive, negative;
        private OnClickListener positiveListener, negativeListener;
        private boolean editText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setEditText() {
            this.editText = true;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public AlertDialog create() {
            final EditText input = editText ? new EditText(context) : null;
            AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);
            if (input != null) b.setView(input);
            if (positive != null) {
                b.setPositiveButton(positive, (DialogInterface d, int which) -> {
                    if (positiveListener != null) positiveListener.onClick(0, which, input == null ? "" : input.getText().toString());
                });
            }
            if (negative != null) {
                b.setNegativeButton(negative, (DialogInterface d, int which) -> {
                    if (negativeListener != null) negativeListener.onClick(1, which, input == null ? "" : input.getText().toString());
                });
            }
            return b.create();
        }
    }
}
