/*
 * Base popup that inflates a subclass-supplied layout at construction and binds its views with
 * ButterKnife before calling initView. It scales and fades from the center on show and dismiss,
 * and can stay registered with the EventBus for as long as it is showing.
 */
package com.vallalor.cloudmeeting.rooms.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.jess.arms.integration.EventBusManager;

public abstract class BasePopupDialog extends BasePopupWindow {

    private Unbinder unbinder;

    public BasePopupDialog(Context context) {
        super(context);
        init();
    }

    public BasePopupDialog(Context context, int w, int h) {
        super(context, w, h);
        init();
    }

    public BasePopupDialog(Fragment fragment) {
        super(fragment);
        init();
    }

    public BasePopupDialog(Fragment fragment, int w, int h) {
        super(fragment, w, h);
        init();
    }

    public BasePopupDialog(Dialog data) {
        super(data);
        init();
    }

    public BasePopupDialog(Dialog data, int w, int h) {
        super(data, w, h);
        init();
    }

    private void init(){
        // setLayoutId is called from the constructor, before subclass fields are initialised, so
        // an override must return a constant. Returning 0 skips both the content view and
        // outside-touch dismissal.
        if (setLayoutId() != 0) {
            setOutSideDismiss(true);
            setContentView(setLayoutId());
        }
    }

    protected int setLayoutId() {
        return 0;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    protected boolean useEventBus(){
        return false;
    }

    protected void initView(){

    }

    @Override
    protected Animator onCreateShowAnimator() {
        // The show and dismiss animators are each rebuilt on every call around the current content
        // view, both with the ScaleAlphaFromCenter style, so hiding mirrors showing.
        ScaleAnimator animator = new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter);
        return animator.createShowAnimator();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        ScaleAnimator animator = new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter);
        return animator.createHideAnimator();
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // Binding comes before initView, so subclass code in initView can already use its bound
        // view fields.
        unbinder = ButterKnife.bind(this, contentView);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        if(useEventBus()){
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public void onDismiss() {
        // Unregistering happens before super.onDismiss. useEventBus must return the same value at
        // show and dismiss so that registration and unregistration stay paired.
        if(useEventBus()){
            EventBusManager.getInstance().unregister(this);
        }
        super.onDismiss();
    }
}
