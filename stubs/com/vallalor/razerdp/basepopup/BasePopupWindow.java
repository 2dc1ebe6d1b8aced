// Stand-in for razerdp BasePopup 3.x (io.github.razerdp:BasePopup, here under a renamed package
// no registry serves): the members the project calls. The popup is shown in a borderless Dialog
// placed by the popup gravity; the show/dismiss animators run on the content view.
package com.vallalor.razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

public abstract class BasePopupWindow {
    public enum GravityMode {
        RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE
    }

    public interface KeyEventListener {
        boolean onKey(KeyEvent keyEvent);
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    /** The obfuscated name some callers use for OnDismissListener. */
    public abstract static class h extends OnDismissListener {
    }

    private final Context context;
    private final int width;
    private final int height;
    private Dialog dialog;
    private View contentView;
    private int popupGravity = Gravity.CENTER;
    private GravityMode verticalMode = GravityMode.ALIGN_TO_ANCHOR_SIDE;
    private boolean outSideDismiss = true;
    private boolean overlayMask = true;
    private boolean fitSize = true;
    private OnDismissListener onDismissListener;
    private KeyEventListener keyEventListener;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        d.attach(context);
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.requireContext());
    }

    public BasePopupWindow(Fragment fragment, int width, int height) {
        this(fragment.requireContext(), width, height);
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog.getContext());
    }

    public BasePopupWindow(Dialog dialog, int width, int height) {
        this(dialog.getContext(), width, height);
    }

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public void setContentView(int layoutResId) {
        setContentView(LayoutInflater.from(context).inflate(layoutResId, null, false));
    }

    public void setContentView(View view) {
        contentView = view;
        onViewCreated(view);
    }

    public void onViewCreated(View contentView) {
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setPopupGravityMode(GravityMode horizontal, GravityMode vertical) {
        verticalMode = vertical;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
        return this;
    }

    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        return this;
    }

    public BasePopupWindow setOverlayMask(boolean overlayMask) {
        this.overlayMask = overlayMask;
        return this;
    }

    public BasePopupWindow setFitSize(boolean fitSize) {
        this.fitSize = fitSize;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public BasePopupWindow setKeyEventListener(KeyEventListener listener) {
        keyEventListener = listener;
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow((View) null);
    }

    public void showPopupWindow(View anchor) {
        if (contentView == null || isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(width, height));
        dialog.setCanceledOnTouchOutside(outSideDismiss);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyEventListener != null && keyEventListener.onKey(event)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (onBackPressed()) {
                    dismiss();
                }
                return true;
            }
            return false;
        });
        dialog.setOnDismissListener(d -> {
            onDismiss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
            onDestroy();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(popupGravity);
            // TOP relative to an anchor: the popup's bottom sits on the anchor's top edge
            if (anchor != null && verticalMode == GravityMode.RELATIVE_TO_ANCHOR
                    && (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                int[] at = new int[2];
                anchor.getLocationOnScreen(at);
                window.setGravity((popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.y = anchor.getRootView().getHeight() - at[1];
                window.setAttributes(lp);
            }
            if (!overlayMask) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
        onShowing();
        Animator animator = onCreateShowAnimator();
        if (animator != null) {
            animator.start();
        }
    }

    public void onShowing() {
    }

    public boolean onBeforeDismiss() {
        return onDismissListener == null || onDismissListener.onBeforeDismiss();
    }

    public boolean onBackPressed() {
        return true;
    }

    public void onDismiss() {
    }

    /** Called once the popup is gone for good (after its dismiss). */
    public void onDestroy() {
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean animate) {
        if (!isShowing() || !onBeforeDismiss()) {
            return;
        }
        Animator animator = animate ? onCreateDismissAnimator() : null;
        if (animator == null) {
            dialog.dismiss();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        animator.start();
    }

    static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
