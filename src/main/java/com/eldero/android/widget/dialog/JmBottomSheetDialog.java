package com.eldero.android.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** a list of choices with a title; the listener gets the tapped item's index */
public class JmBottomSheetDialog {

    public static class Builder {
        private final Context context;
        private String title;
        private String[] items = new String[0];
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItems(String[] items) {
            if (items != null) this.items = items;
            return this;
        }

        public Builder setItemClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(context).setTitle(title)
                    .setItems(items, (d, which) -> {
                        d.dismiss();
                        if (listener != null) listener.onClick(d, which);
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
    }
}
