/*
 * Builds a simple alert: chained setters store title, message, message gravity and up to three
 * button texts with click listeners, and onCreate applies them when the dialog is first shown. An
 * empty title, message or neutral text hides that view, and the bottom button row is hidden only
 * when both left and right texts are empty. Every button runs its listener, if any, and then
 * dismisses the dialog. The window has no title bar, a transparent background and a fixed 270dp
 * width.
 */
package com.vallalor.cloudmeeting.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.databinding.CommonDialog2Binding;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

public class CommonDialog extends Dialog {
    private String title;
    private String message;
    private String rightText;
    /**
     * A color resource id resolved through ArmsUtils.getColor; 0 keeps the layout's own color.
     */
    private int rightTextColor;
    private String leftText;
    private String neutralText;
    /**
     * Centered by default; changed only by the two-argument setMessage.
     */
    private int gravity = Gravity.CENTER;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private View.OnClickListener neutralListener;
    private CommonDialog2Binding binding;

    /**
     * Setters must be called before show(), because the views read these fields only in onCreate.
     */
    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 内容
     */
    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 内容
     */
    public CommonDialog setMessage(String message, int gravity) {
        this.message = message;
        this.gravity = gravity;
        return this;
    }

    public CommonDialog setRightButton(String rightText,int rightTextColor, View.OnClickListener listener) {
        this.rightText = rightText;
        this.rightTextColor = rightTextColor;
        this.rightListener = listener;
        return this;
    }

    public CommonDialog setLeftButton(String leftText, View.OnClickListener listener) {
        this.leftText = leftText;
        this.leftListener = listener;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setNeutralButton(String neutralText, View.OnClickListener listener) {
        this.neutralText = neutralText;
        this.neutralListener = listener;
        return this;
    }

    /**
     * Leaves any color set by the three-argument overload in place.
     */
    public CommonDialog setRightButton(String rightText, View.OnClickListener listener) {
        this.rightText = rightText;
        this.rightListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is dropped before setContentView, since window features must be
        // requested before content is added.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = CommonDialog2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Converts 270dp to pixels for the window width; only the width is changed.
        lp.width = (int) DeviceUtils.dpToPixel(getContext(),270);
        getWindow().setAttributes(lp);

        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(message)) {
            binding.tvMessage.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(neutralText)) {
            binding.tvMiddle.setVisibility(View.GONE);
        } else  {
            binding.tvMiddle.setVisibility(View.VISIBLE);
            binding.tvMiddle.setText(neutralText);
        }

        // If only one of left and right has text, both buttons still show and the other gets empty
        // text.
        if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
            binding.llBottomButtons.setVisibility(View.GONE);
        } else {
            binding.llBottomButtons.setVisibility(View.VISIBLE);
            binding.tvLeft.setText(leftText);
            binding.tvRight.setText(rightText);
            if(rightTextColor != 0){
                binding.tvRight.setTextColor(ArmsUtils.getColor(getContext(),rightTextColor));
            }
        }

        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvMessage.setGravity(gravity);

        // The listener runs before dismiss, so it still sees the dialog open.
        binding.tvLeft.setOnClickListener(v->{
            if (leftListener != null) leftListener.onClick(v);
            dismiss();
        });

        binding.tvRight.setOnClickListener(v->{
            if (rightListener != null) rightListener.onClick(v);
            dismiss();
        });

        binding.tvMiddle.setOnClickListener(v->{
            if (neutralListener != null) neutralListener.onClick(v);
            dismiss();
        });
    }
}
