/*
 * Shows a full-screen dialog fragment with a title, a message, and confirm and cancel buttons.
 * Each tap on a button or on the background root is passed to a Callback2, and then the dialog
 * dismisses itself. The title and message survive recreation through the saved-state bundle. The
 * callback does not survive, because recreation goes through the no-argument constructor, so after
 * recreation taps only dismiss the dialog.
 */
package com.vallalor.cloudmeeting.base.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallalor.cloudmeeting.mobilesdk.R;

import pub.ydl.android.base.dialog.BaseDialogFragment;

public class ToSystemSettingDialog extends BaseDialogFragment {

    public interface Callback2 {
        void onOutsideClick();

        void leftBtnClick();

        void rightBtnClick();
    }

    private Callback2 callback;
    private String titleText;
    private String contentText;
    private ConstraintLayout rootLayout;
    private TextView titleView;
    private LinearLayout contentLayout;
    private TextView contentView;
    protected TextView confirmView;
    private TextView cancelView;
    private View dividerView;

    /**
     * Used when the fragment is recreated. The callback and the texts start out null, and the
     * texts are then restored from the saved state in onViewCreated.
     */
    public ToSystemSettingDialog() {
    }

    public ToSystemSettingDialog(String titleText, String contentText, Callback2 callback) {
        this.callback = callback;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_system_setting_dialog, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onViewCreated.
        outState.putString("titleText", titleText);
        outState.putString("contentText", contentText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transparentBackGround();
        // The window is stretched to the whole screen, so the root layout covers it and a tap
        // outside the content area lands on the root.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        rootLayout = view.findViewById(R.id.root);
        titleView = view.findViewById(R.id.tv_title);
        contentLayout = view.findViewById(R.id.ll_content);
        contentView = view.findViewById(R.id.tv_content);
        // After recreation, the saved texts replace the values from the constructor, which are
        // null at that point.
        if (savedInstanceState != null) {
            titleText = savedInstanceState.getString("titleText", titleText);
            contentText = savedInstanceState.getString("contentText", contentText);
        }
        titleView.setText(titleText);
        contentView.setText(contentText);
        confirmView = view.findViewById(R.id.tv_confirm);
        cancelView = view.findViewById(R.id.tv_cancel);
        dividerView = view.findViewById(R.id.line_vertical);
        // The callback runs before dismiss, so it is called while the dialog is still attached.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.rightBtnClick();
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.leftBtnClick();
                }
                dismiss();
            }
        });

        // Taps that no child consumes land here and are reported as outside clicks, which callers
        // treat as cancel.
        rootLayout.setOnClickListener(v -> {
            //点击空白处关闭弹框
            if (callback != null) {
                callback.onOutsideClick();
            }
            dismiss();
        });
    }
}
