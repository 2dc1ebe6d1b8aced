package com.pelronor;

import android.app.AlertDialog;
import android.content.Context;

import com.pelronor.hybird.md.engine.entity.UIAlertParam;

import java.util.Arrays;
import java.util.List;

/** The engine's alert and confirm dialogs. */
public class DialogHelper {

    public interface ConfirmCallback {
        /** index of the button, from 1. */
        void onConfirm(int index);
    }

    public static AlertDialog alert(Context context, UIAlertParam param) {
        List<String> b = param == null || param.buttons == null || param.buttons.isEmpty()
                ? Arrays.asList("确定") : param.buttons;
        return new AlertDialog.Builder(context)
                .setTitle(param == null ? null : param.title)
                .setMessage(param == null ? null : param.msg)
                .setCancelable(param == null || param.cancelAble)
                .setPositiveButton(b.get(0), null)
                .show();
    }

    public static AlertDialog confirm(Context context, UIAlertParam param, final ConfirmCallback callback) {
        List<String> b = param == null || param.buttons == null || param.buttons.isEmpty()
                ? Arrays.asList("取消", "确定") : param.buttons;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(param == null ? null : param.title)
                .setMessage(param == null ? null : param.msg)
                .setCancelable(param == null || param.cancelAble)
                .setPositiveButton(b.get(0), (d, w) -> callback.onConfirm(1));
        if (b.size() > 1) {
            builder.setNegativeButton(b.get(1), (d, w) -> callback.onConfirm(2));
        }
        if (b.size() > 2) {
            builder.setNeutralButton(b.get(2), (d, w) -> callback.onConfirm(3));
        }
        return builder.show();
    }
}
