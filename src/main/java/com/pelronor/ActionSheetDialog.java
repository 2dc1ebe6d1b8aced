package com.pelronor;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/** md.actionSheet: a list of buttons, an optional destructive one (last) and a cancel button. */
public class ActionSheetDialog {

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnDestructiveListener {
        void onDestructive();
    }

    public interface OnItemClickListener {
        /** position of the button, from 0. */
        void onItemClick(int position);
    }

    private Context context;
    private String title;
    private String destructiveTitle;
    private String cancelTitle;
    private String tag;
    private List<String> buttons;
    private OnCancelListener onCancel;
    private OnDestructiveListener onDestructive;
    private OnItemClickListener onItemClick;

    public static ActionSheetDialog create(FragmentManager fm) {
        return new ActionSheetDialog();
    }

    public ActionSheetDialog context(Context context) {
        this.context = context;
        return this;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog destructiveTitle(String t) {
        this.destructiveTitle = t;
        return this;
    }

    public ActionSheetDialog cancelTitle(String t) {
        this.cancelTitle = t;
        return this;
    }

    public ActionSheetDialog tag(String tag) {
        this.tag = tag;
        return this;
    }

    public ActionSheetDialog buttons(List<String> buttons) {
        this.buttons = buttons;
        return this;
    }

    public ActionSheetDialog onCancel(OnCancelListener l) {
        this.onCancel = l;
        return this;
    }

    public ActionSheetDialog onDestructive(OnDestructiveListener l) {
        this.onDestructive = l;
        return this;
    }

    public ActionSheetDialog onItemClick(OnItemClickListener l) {
        this.onItemClick = l;
        return this;
    }

    public AlertDialog show() {
        final List<String> items = new ArrayList<>();
        if (buttons != null) {
            items.addAll(buttons);
        }
        final int plain = items.size();
        if (destructiveTitle != null) {
            items.add(destructiveTitle);
        }
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    if (which < plain) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(which);
                        }
                    } else if (onDestructive != null) {
                        onDestructive.onDestructive();
                    }
                })
                .setOnCancelListener(d -> {
                    if (onCancel != null) {
                        onCancel.onCancel();
                    }
                });
        b.setNegativeButton(cancelTitle == null ? "取消" : cancelTitle, (d, w) -> {
            if (onCancel != null) {
                onCancel.onCancel();
            }
        });
        return b.show();
    }
}
