/*
 * Builds an AlertDialog entirely in code. A rounded white column holds an optional title, a
 * content frame with a TextView by default, a divider line and a row of up to two equal-width
 * buttons split by a vertical line. The with... methods set text and make parts visible and return
 * this for chaining; show then chooses which dividers to display and sizes the window to 80% of
 * the display width. Each button dismisses the dialog before calling its listener.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import pub.ydl.android.java.TextUtil;

public class IOSDialog {
    private TextView mTvTitle, mTvContent;
    private TextView mBtLeft, mBtRight;
    private View mLine, mLineLeftRight;
    private LinearLayout mRootView;
    private FrameLayout mFrameLayout;
    /**
     * Display density cached for dp2px.
     */
    private float mDensity;
    private AlertDialog mAlertDialog;

    public IOSDialog(Context context) {
        init(context);
    }

    private int dp2px(int dpVal) {
        // Truncates: density 2.75 times 13 dp is 35.75, giving 35 px.
        return (int) (mDensity * dpVal);
    }

    private void init(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;

        //RootView
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, android.R.color.white));
        // 10 dp corner radius.
        drawable.setCornerRadius(mDensity * 10);

        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackground(drawable);

        //Title
        mTvTitle = new TextView(context);
        // Text sizes here are in sp.
        mTvTitle.setTextSize(17);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.parseColor("#333333"));

        //Content
        mFrameLayout = new FrameLayout(context);
        mTvContent = new TextView(context);
        mTvContent.setTextSize(14);
        // withContentView removes this TextView, after which withContentText and setContentCenter
        // change a view that is no longer shown.
        mFrameLayout.addView(mTvContent);

        //Buttons
        mBtLeft = new AppCompatButton(context, null, android.R.style.Widget_Button);
        mBtLeft.setGravity(Gravity.CENTER);
        mBtLeft.setTextSize(15);
        mBtLeft.setTextColor(Color.parseColor("#666666"));
        mBtRight = new AppCompatButton(context, null, android.R.style.Widget_Button);
        mBtRight.setGravity(Gravity.CENTER);
        mBtRight.setTextSize(15);
        mBtRight.setTextColor(Color.parseColor("#0076FF"));

        mLine = new View(context);
        mLine.setBackgroundColor(Color.parseColor("#B7B7B7"));
        mLineLeftRight = new View(context);
        mLineLeftRight.setBackgroundColor(Color.parseColor("#B7B7B7"));

        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTitle.gravity = Gravity.CENTER;
        paramsTitle.setMargins(dp2px(30), dp2px(20), dp2px(30), 0);
        mRootView.addView(mTvTitle, paramsTitle);

        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTitle.gravity = Gravity.CENTER;
        paramsContent.setMargins(dp2px(30), dp2px(13), dp2px(30), dp2px(20));
        mRootView.addView(mFrameLayout, paramsContent);

        // The divider lines are 1 raw pixel, not 1 dp.
        LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mRootView.addView(mLine, paramsLine);

        LinearLayout layoutBt = new LinearLayout(context);
        LinearLayout.LayoutParams paramsLeftBt = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero width plus weight 1 splits the row equally; when one button is GONE, the other
        // takes the full width.
        paramsLeftBt.weight = 1;

        LinearLayout.LayoutParams paramsRightBt = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsRightBt.weight = 1;

        layoutBt.addView(mBtLeft, paramsLeftBt);
        LinearLayout.LayoutParams paramsLineLeftRight = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutBt.addView(mLineLeftRight, paramsLineLeftRight);
        layoutBt.addView(mBtRight, paramsRightBt);
        // The button row is 44 dp tall.
        LinearLayout.LayoutParams paramsBt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(44));
        mRootView.addView(layoutBt, paramsBt);

        mAlertDialog = new AlertDialog.Builder(context).setView(mRootView).create();
        // The back key does not dismiss this dialog.
        mAlertDialog.setCancelable(false);

        // Optional parts start hidden; only the content frame is always visible.
        mTvTitle.setVisibility(View.GONE);
        mBtLeft.setVisibility(View.GONE);
        mBtRight.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
        mLineLeftRight.setVisibility(View.GONE);
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    public IOSDialog setContentCenter() {
        mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public void show() {
        // Does nothing if the dialog is already showing.
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
            // Example: left button only shows the horizontal line but not the vertical one; both
            // buttons show both lines.
            if (mBtLeft.getVisibility() == View.VISIBLE && mBtRight.getVisibility() == View.VISIBLE) {
                mLineLeftRight.setVisibility(View.VISIBLE);
            }
            if (mBtLeft.getVisibility() == View.VISIBLE || mBtRight.getVisibility() == View.VISIBLE) {
                mLine.setVisibility(View.VISIBLE);
            }

            Window window = mAlertDialog.getWindow();
            if (window != null) {
                // The transparent background lets the rounded drawable's corners show.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                Display display = window.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // Example: a display 1080 px wide gives a dialog 864 px wide.
                params.width = (int) (size.x * 0.8);
                window.setAttributes(params);
            }
        }
    }

    public IOSDialog withCanceledOnTouchOutside(boolean cancel) {
        mAlertDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public IOSDialog withContentText(CharSequence content) {
        mTvContent.setText(content);
        return this;
    }

    public IOSDialog withContentView(View view) {
        mFrameLayout.removeAllViews();
        mFrameLayout.addView(view);

        return this;
    }

    public IOSDialog withLeftButton(View.OnClickListener listener) {
        // With null text the button keeps whatever text it already has.
        return withLeftButton(null, listener);
    }

    public IOSDialog withLeftButton(CharSequence text, final View.OnClickListener listener) {
        if (text != null) {
            mBtLeft.setText(text);
        }
        mBtLeft.setVisibility(View.VISIBLE);
        mBtLeft.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs; a null listener just dismisses it.
            mAlertDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }

        });
        return this;
    }

    public IOSDialog withRightButton(View.OnClickListener listener) {
        return withRightButton(null, listener);
    }

    public IOSDialog withRightButton(CharSequence text, final View.OnClickListener listener) {
        if (text != null) {
            mBtRight.setText(text);
        }
        mBtRight.setVisibility(View.VISIBLE);
        mBtRight.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public IOSDialog withTitle(String title) {
        // The title is set and shown only when TextUtil.isEmpty is false; otherwise it keeps its
        // earlier state.
        if (!TextUtil.isEmpty(title)) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
