/*
 * Dialog fragment showing a title, a message and two buttons: cancel calls leftBtnClick and
 * confirm calls rightBtnClick on the ButtonClickListener, and both then dismiss. The title and
 * message come from the three-argument constructor, are written to outState and are read back in
 * onViewCreated, so they survive recreation. The listener is kept only in a field and is not
 * saved. The window is 270 dp wide and cannot be closed by an outside touch or the back key.
 */
package com.vallalor.cloudmeeting.base.ui.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallalor.cloudmeeting.mobilesdk.R;

import pub.ydl.android.base.dialog.BaseDialogFragment;
import pub.ydl.android.util.DensityUtil;

/**
 * 确认取消弹窗
 */
public class FunctionPermissionDialog extends BaseDialogFragment {



    public interface ButtonClickListener {

        void leftBtnClick();//取消按钮

        void rightBtnClick();//确认按钮
    }

    private TextView titleView;
    private LinearLayout contentLayout;
    private TextView contentView;
    private String title;
    private String content;
    private ButtonClickListener listener;
    protected TextView confirmView;
    private TextView cancelView;
    private View verticalLineView;



    /**
     * Writes to the view found in onViewCreated, so it works only after the view is created; the
     * text is not copied to the content field and is not restored after recreation.
     */
    public FunctionPermissionDialog setContentText(String content){
        contentView.setText(content);
        return this;
    }

    public FunctionPermissionDialog setTitleText(String title){
        titleView.setText(title);
        return this;
    }

    /**
     * Needed for the framework to recreate the fragment; title and content then come from the
     * saved state and the listener stays null, so the buttons only dismiss.
     */
    public FunctionPermissionDialog(){
    }

    public FunctionPermissionDialog(String title, String content,final ButtonClickListener listener){
        this.listener=listener;
       this.title=title;
       this.content=content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.function_permission_dialog, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("content", content);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transparentBackGround();

        // dip2px converts 270 dp to pixels for the current density.
        int dialogWidth = DensityUtil.dip2px(270f);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (getDialog() != null) {
            //点击外部不取消
            getDialog().setCanceledOnTouchOutside(false);
            //点击返回键不取消
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // Returning true consumes the back key so the dialog stays open; other keys
                    // fall through to default handling.
                    return true;
                } else {
                    return false;
                }
            });
        }


        titleView = view.findViewById(R.id.tv_title);
        contentLayout =  (LinearLayout)view.findViewById(R.id.ll_content);
        contentView = view.findViewById(R.id.tv_content);
        // Saved values replace the fields only when restoring; on first creation the constructor's
        // values are shown.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
        }
        titleView.setText(title);
        contentView.setText(content);

        confirmView = view.findViewById(R.id.tv_confirm);
        cancelView = view.findViewById(R.id.tv_cancel);
        verticalLineView = view.findViewById(R.id.line_vertical);

        confirmView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.rightBtnClick();
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(listener!=null){
                   listener.leftBtnClick();
                }
                dismiss();
            }
        });

    }
}
