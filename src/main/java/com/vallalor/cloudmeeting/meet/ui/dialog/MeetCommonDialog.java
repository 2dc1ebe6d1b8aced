/*
 * A confirmation popup on BasePopupWindow with a title, a content text, and left (cancel) and
 * right (confirm) buttons. Both constructors inflate the layout and wire the buttons through
 * initView. Callers then style the popup with setters that each return this for chaining. A button
 * click first notifies the ClickCallBack, then dismisses. As a GuideInterface it can be shown
 * through showGuide, and on dismissal it notifies the GuideViewDismissListener set through
 * setOnDismissListener before the popup's own dismissal handling.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;

public class MeetCommonDialog extends BasePopupWindow implements GuideInterface {
    /**
     * May be null; the buttons then only dismiss the popup.
     */
    private ClickCallBack clickCallBack;
    private CheckBox checkbox;
    private View lineVertical;
    private LinearLayout llContent;
    private TextView title;
    private TextView cancel;
    protected TextView confirm;
    private TextView contentText;
    private GuideViewDismissListener guideViewDismissListener;

    /**
     * leftBtnClick is fired by the cancel view and rightBtnClick by the confirm view.
     */
    public interface ClickCallBack {
        void leftBtnClick();

        void rightBtnClick();
    }

    /**
     * Each constructor calls initView right after super, so every view field is set before the
     * object is returned and setters can be chained straight away.
     */
    public MeetCommonDialog(Context context, ClickCallBack clickCallBack) {
        super(context);
        initView(clickCallBack);
    }

    public MeetCommonDialog(Fragment fragment, ClickCallBack clickCallBack) {
        super(fragment);
        initView(clickCallBack);
    }


    /**
     * setContentView must come before the findViewById calls, since the lookups search the content
     * view it installs.
     */
    @SuppressLint("WrongConstant")
    private void initView(final ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
        setContentView(R.layout.meet_dialog_common);
        title = (TextView) findViewById(R.id.tv_title);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        contentText = (TextView) findViewById(R.id.tv_content);
        confirm = (TextView) findViewById(R.id.tv_confirm);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        lineVertical = (View) findViewById(R.id.line_vertical);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss is requested, so it sees the popup still open.
                if (null != clickCallBack) {
                    clickCallBack.rightBtnClick();
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickCallBack) {
                    clickCallBack.leftBtnClick();
                }
                dismiss();
            }
        });
    }

    @Override
    public int getLevel() {
        // Always reports level 0 to GuideInterface callers.
        return 0;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        // Hide and show both use ScaleAlphaFromCenter on the content view, so the popup shrinks
        // back toward the point it grew from.
        ScaleAnimator scaleAnimator = new ScaleAnimator(this.getContentView(), PopupAnimation.ScaleAlphaFromCenter);
        return scaleAnimator.createHideAnimator();
    }

    @Override
    protected Animator onCreateShowAnimator() {
        ScaleAnimator scaleAnimator = new ScaleAnimator(this.getContentView(), PopupAnimation.ScaleAlphaFromCenter);
        return scaleAnimator.createShowAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
        // The guide listener is told before the superclass handles the dismissal.
        if (guideViewDismissListener != null) {
            guideViewDismissListener.guideViewDismiss();
        }
        super.onDismiss();
    }

    public MeetCommonDialog setContentText(String text) {
        contentText.setText(text);
        return this;
    }

    public MeetCommonDialog setContentText(String text, int textColor) {
        contentText.setText(text);
        contentText.setTextColor(textColor);
        return this;
    }

    public MeetCommonDialog setContentTextGravity(int gravity) {
        contentText.setGravity(gravity);
        return this;
    }

    public MeetCommonDialog setContentTextSize(int textSize) {
        contentText.setTextSize(textSize);
        return this;
    }

    public MeetCommonDialog setContentVisibility(int visibility) {
        contentText.setVisibility(visibility);
        return this;
    }

    public MeetCommonDialog setLeftText(String text) {
        cancel.setText(text);
        return this;
    }

    public MeetCommonDialog setLeftText(String text, int textColor) {
        cancel.setText(text);
        cancel.setTextColor(textColor);
        return this;
    }

    @Override
    public void setOnDismissListener(GuideViewDismissListener l) {
        // Holds one listener: a later call replaces it, and null turns notification off.
        this.guideViewDismissListener = l;
    }

    public MeetCommonDialog setRightText(String text) {
        confirm.setText(text);
        return this;
    }

    public MeetCommonDialog setRightText(String text, int textColor) {
        confirm.setText(text);
        confirm.setTextColor(textColor);
        return this;
    }

    public MeetCommonDialog setTitle(String title) {
        // The parameter shadows the field, so the view is reached through this.title.
        this.title.setText(title);
        return this;
    }

    public MeetCommonDialog setTitle(String title, int textColor, int gravity) {
        this.title.setText(title);
        this.title.setTextColor(textColor);
        this.title.setGravity(gravity);
        return this;
    }

    public MeetCommonDialog setTitleGravity(int gravity) {
        title.setGravity(gravity);
        return this;
    }

    public MeetCommonDialog setTitleTextSize(int textSize) {
        title.setTextSize(textSize);
        return this;
    }

    public MeetCommonDialog setTitleVisibility(int visibility) {
        title.setVisibility(visibility);
        return this;
    }

    /**
     * Same effect as setTitleVisibility.
     */
    public MeetCommonDialog setTitleVisible(int visibility) {
        title.setVisibility(visibility);
        return this;
    }

    @Override
    public void showGuide() {
        // Shows the popup with showPopupWindow's default placement.
        showPopupWindow();
    }

    public MeetCommonDialog showOnlyConfirm() {
        // Hides cancel together with the vertical divider so only confirm remains; confirm still
        // fires rightBtnClick and dismisses.
        cancel.setVisibility(View.GONE);
        lineVertical.setVisibility(View.GONE);
        return this;
    }
}
