package com.belvalin.ybtproduct.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's waiting spinner with an optional message.
 */
public class DrugLoadingDialog extends Dialog {

    private final TextView textView;

    private DrugLoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        layout.addView(textView);
        setContentView(layout);
    }

    public static DrugLoadingDialog createProgrssDialog(Context context) {
        return new DrugLoadingDialog(context);
    }

    public void showLoading(String msg) {
        textView.setText(msg);
        textView.setVisibility(msg == null ? android.view.View.GONE : android.view.View.VISIBLE);
        try {
            show();
        } catch (Exception ignored) {
            // the window's activity is gone
        }
    }

    public void hideLoading() {
        if (isShowing()) dismiss();
    }

    public boolean isShow() {
        return isShowing();
    }
}
