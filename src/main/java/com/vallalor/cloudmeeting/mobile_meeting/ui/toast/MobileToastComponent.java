/*
 * Implements ToastDisplay by forwarding each call, by resource id or by plain text, to a static
 * ToastUtils2 method.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui.toast;

import app.meeting.toast.ToastDisplay;
import app.core.util.ToastUtils2;

public class MobileToastComponent implements ToastDisplay{
    @Override
    public void showToast(int resId) {
        ToastUtils2.showShortRes(resId);
    }

    @Override
    public void showToast(String text) {
        ToastUtils2.show(text);
    }
}
