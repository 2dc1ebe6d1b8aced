/*
 * Popup explaining a permission with a title, a message and a single confirm button that calls
 * OnConfirmListener.onConfirm and then dismisses. Both constructors run setupViews after the
 * superclass constructor, so the chained setters can be called straight away. An outside touch
 * does not dismiss it, and showing and hiding use a scale and alpha animation from the center.
 */
package com.vallalor.cloudmeeting.base.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;

@Deprecated
public class PermissionDescDialog extends BasePopupWindow {
    private TextView titleView;
    private TextView confirmView;
    private TextView contentView;

    private OnConfirmListener callback;
    public PermissionDescDialog(Context context, OnConfirmListener callback) {
        super(context);
        this.callback = callback;
        setupViews(callback);
    }

    public PermissionDescDialog(Fragment fragment, OnConfirmListener callback) {
        super(fragment);
        this.callback = callback;
        setupViews(callback);
    }



    private void setupViews(OnConfirmListener callback) {
        setContentView(R.layout.permission_desc_dialog);
        titleView = findViewById(R.id.tv_title);
        confirmView = findViewById(R.id.tv_confirm);
        contentView = findViewById(R.id.tv_content);
        // The lambda uses the constructor's argument; a null callback still lets the button
        // dismiss the popup.
        confirmView.setOnClickListener(v -> {
            if(callback!=null){
                callback.onConfirm();
            }
            dismiss();
        });
        setOutSideDismiss(false);
    }

    /**
     * Setters change the view text directly and return this for chaining.
     */
    public PermissionDescDialog setConfirmText(String text){
        confirmView.setText(text);
        return this;
    }

    public PermissionDescDialog setContentText(String content){
        contentView.setText(content);
        return this;
    }

    public PermissionDescDialog setTitleText(String title){
        titleView.setText(title);
        return this;
    }
    @Override
    protected Animator onCreateDismissAnimator() {
        // Both animators are built on getContentView with the same ScaleAlphaFromCenter style, one
        // as the hide and one as the show.
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createHideAnimator();
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createShowAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public interface OnConfirmListener{
        void onConfirm();
    }
}
