// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs.MaterialDialog): the Builder
// calls the app makes, on an AndroidX AlertDialog. The served AAR is built on the old support library
// and a progress-bar library that no registry here serves.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText, neutralText;
        private SingleButtonCallback onPositive, onNegative, onNeutral;
        private boolean cancelable = true;
        private Boolean canceledOnTouchOutside;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(int res) { return title(context.getText(res)); }
        public Builder title(CharSequence t) { title = t; return this; }
        public Builder content(int res) { return content(context.getText(res)); }
        public Builder content(CharSequence c) { content = c; return this; }
        public Builder positiveText(int res) { return positiveText(context.getText(res)); }
        public Builder positiveText(CharSequence t) { positiveText = t; return this; }
        public Builder negativeText(int res) { return negativeText(context.getText(res)); }
        public Builder negativeText(CharSequence t) { negativeText = t; return this; }
        public Builder neutralText(int res) { return neutralText(context.getText(res)); }
        public Builder neutralText(CharSequence t) { neutralText = t; return this; }
        public Builder onPositive(SingleButtonCallback cb) { onPositive = cb; return this; }
        public Builder onNegative(SingleButtonCallback cb) { onNegative = cb; return this; }
        public Builder onNeutral(SingleButtonCallback cb) { onNeutral = cb; return this; }
        public Builder cancelable(boolean c) { cancelable = c; return this; }
        public Builder canceledOnTouchOutside(boolean c) { canceledOnTouchOutside = c; return this; }

        public MaterialDialog build() {
            final MaterialDialog d = new MaterialDialog(context);
            if (title != null) d.setTitle(title);
            if (content != null) d.setMessage(content);
            d.setCancelable(cancelable);
            if (canceledOnTouchOutside != null) d.setCanceledOnTouchOutside(canceledOnTouchOutside);
            button(d, BUTTON_POSITIVE, positiveText, onPositive, DialogAction.POSITIVE);
            button(d, BUTTON_NEGATIVE, negativeText, onNegative, DialogAction.NEGATIVE);
            button(d, BUTTON_NEUTRAL, neutralText, onNeutral, DialogAction.NEUTRAL);
            return d;
        }

        private static void button(final MaterialDialog d, int which, CharSequence text,
                                   final SingleButtonCallback cb, final DialogAction action) {
            if (text == null) return;
            d.setButton(which, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int w) {
                    if (cb != null) cb.onClick(d, action);
                }
            });
        }

        public MaterialDialog show() {
            MaterialDialog d = build();
            d.show();
            return d;
        }
    }
}
