/*
 * Bridges JavaScript calls from a Cordova web view to native dialogs and toasts. execute matches
 * the action string and passes the JSONArray arguments to one helper per dialog kind. alert,
 * confirm, prompt and actionSheet run on the activity's UI thread and answer later, from a button
 * listener, with a JSON string holding buttonIndex, plus value for prompt. The preloader actions
 * share mTipDialog, so hidePreloader only has a dialog to dismiss after a showPreloader. Every
 * action first passes the Constant.GOT_NOTIFICATION_PLUGIN check.
 */
package com.eldero.android.jssdklib.notification;

import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对话框
 * 警告方法
 * 确认方法
 * 输入方法
 * 操作方法
 * 弹出等待方法
 * 隐藏等待方法
 * toast方法
 */

public class NotificationPlugin extends CordovaPlugin {

    /**
     * Holds only the latest preloader. "showPreloader" dismisses the previous one before
     * replacing it, so "hidePreloader" dismisses the dialog shown last.
     */
    private JmTipDialog mTipDialog;

    /**
     * Returns true for each recognized action and false otherwise, which Cordova treats as an
     * unknown action. Dialog actions return before the user answers, so their result reaches
     * JavaScript only later, through callbackContext.
     */
    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        // When the notification flag is off, a toast is shown and true is returned, so the call
        // counts as handled but callbackContext never receives a result.
        if (!Constant.GOT_NOTIFICATION_PLUGIN) {
            ToastUtils.showShort("页面控件组件未被开启");
            return true;
        }

        if ("alert".equals(action)) {
            // Building the dialog is posted with runOnUiThread because Cordova does not call
            // execute on the UI thread, and views must be created there.
            cordova.getActivity().runOnUiThread(() -> alert(args, callbackContext));
            return true;
        }
        if ("confirm".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> confirm(args, callbackContext));
            return true;
        }
        if ("prompt".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> prompt(args, callbackContext));
            return true;
        }
        if ("actionSheet".equals(action)) {

            cordova.getActivity().runOnUiThread(() -> actionSheet(args, callbackContext));
            return true;
        }

        if ("showPreloader".equals(action)) {

            showPreloader(args, callbackContext);
            return true;
        }

        if ("hidePreloader".equals(action)) {
            // If no preloader was ever shown, nothing is dismissed and no result is sent. After a
            // hide, mTipDialog still refers to the dismissed dialog, so a second hidePreloader
            // calls dismiss on it again and still reports success.
            if (mTipDialog != null) {
                mTipDialog.dismiss();
                callbackContext.success("success");
            }
            return true;
        }

        if ("toast".equals(action)) {
            // optString(0) yields an empty string when the first argument is missing, so
            // ToastUtils receives "" and success is still reported.
            ToastUtils.showShort(args.optString(0));
            callbackContext.success("success");
            return true;
        }
        return false;
    }

    /**
     * Arguments are [title, message, buttonLabel], and any missing entry becomes an empty string
     * through optString. Only one button is added. Its listener sends {"buttonIndex": n} as a JSON
     * string, where n is whatever JmDialog passes.
     */
    private void alert(JSONArray jsonArray, final CallbackContext callbackContext) {
        String title = jsonArray.optString(0);
        String message = jsonArray.optString(1);
        String button = jsonArray.optString(2);

        new JmDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, (buttonIndex, which, text) -> {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("buttonIndex", buttonIndex);
                        callbackContext.success(params.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .create().show();
    }

    /**
     * Label array at index 2 is copied into a String[]; if that entry is absent or not an array,
     * optJSONArray gives null and buttons stays null. For ["OK", "Cancel", "Later"], OK becomes
     * the positive button, Cancel the negative one, and Later is ignored. For ["OK"] only a
     * positive button appears. For an empty or missing list no dialog is shown and callbackContext
     * gets no result.
     */
    private void confirm(JSONArray jsonArray, final CallbackContext callbackContext) {
        String title = jsonArray.optString(0);
        String message = jsonArray.optString(1);
        JSONArray tempArr = jsonArray.optJSONArray(2);
        String[] buttons = null;
        if (tempArr != null && tempArr.length() > 0) {
            buttons = new String[tempArr.length()];
            for (int i = 0; i < tempArr.length(); i++) {
                buttons[i] = tempArr.optString(i);
            }
        }

        // Both listeners report through the same callbackContext, so JavaScript tells the buttons
        // apart only by the buttonIndex JmDialog supplies.
        if (buttons != null && buttons.length >= 2) {
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (buttonIndex, which, text) -> {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("buttonIndex", buttonIndex);
                            callbackContext.success(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .setNegativeButton(buttons[1], (buttonIndex, which, text) -> {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("buttonIndex", buttonIndex);
                            callbackContext.success(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create().show();
        } else if (buttons != null && buttons.length == 1) {
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (buttonIndex, which, text) -> {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("buttonIndex", buttonIndex);
                            callbackContext.success(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Same argument layout and button-count rules as confirm, but setEditText adds an input field.
     * Each listener also sends the entered text as value, e.g. {"buttonIndex": n, "value": "abc"}.
     */
    private void prompt(JSONArray jsonArray, final CallbackContext callbackContext) {
        String title = jsonArray.optString(0);
        String message = jsonArray.optString(1);
        JSONArray tempArr = jsonArray.optJSONArray(2);
        String[] buttons = null;
        if (tempArr != null && tempArr.length() > 0) {
            buttons = new String[tempArr.length()];
            for (int i = 0; i < tempArr.length(); i++) {
                buttons[i] = tempArr.optString(i);
            }
        }

        if (buttons != null && buttons.length >= 2) {
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttons[0], (buttonIndex, which, text) -> {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("buttonIndex", buttonIndex);
                            params.put("value", text);
                            callbackContext.success(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .setNegativeButton(buttons[1], (buttonIndex, which, text) -> {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("buttonIndex", buttonIndex);
                            params.put("value", text);
                            callbackContext.success(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create().show();
        } else if (buttons != null && buttons.length == 1) {
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttons[0], (buttonIndex, which, text) -> {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("buttonIndex", buttonIndex);
                            params.put("value", text);
                            callbackContext.success(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Arguments are [title, cancelLabel, itemLabels]. The tapped position, given by the listener's
     * which, is returned as buttonIndex. Unlike confirm, the sheet is built even when the label
     * array is missing, in which case addItems receives null.
     */
    private void actionSheet(JSONArray jsonArray, final CallbackContext callbackContext) {
        String title = jsonArray.optString(0);
        String cancelButtonLabel = jsonArray.optString(1);
        JSONArray tempArr = jsonArray.optJSONArray(2);
        String[] buttons = null;
        if (tempArr != null && tempArr.length() > 0) {
            buttons = new String[tempArr.length()];
            for (int i = 0; i < tempArr.length(); i++) {
                buttons[i] = tempArr.optString(i);
            }
        }

        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .addItems(buttons)
                .setItemClickListener((dialog, which) -> {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("buttonIndex", which);
                        callbackContext.success(params.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .create().show();
    }

    /**
     * An earlier preloader is dismissed first, so only one is on screen and mTipDialog refers to
     * the visible one. Success is reported right after show, so JavaScript is not told when the
     * dialog later goes away.
     */
    private void showPreloader(JSONArray jsonArray, CallbackContext callbackContext) {
        String title = jsonArray.optString(0);

        // 图标类型 1：加载中
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mTipDialog = new JmTipDialog.Builder(cordova.getActivity())
                .setIconType(1)
                .setTipWord(title)
                .create();
        mTipDialog.show();

        callbackContext.success("success");
    }
}
