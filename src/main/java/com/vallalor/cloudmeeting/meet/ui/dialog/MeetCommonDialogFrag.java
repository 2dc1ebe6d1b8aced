/*
 * A DialogFragment form of the same confirmation dialog, using the same layout with its views
 * bound by annotation. initView wires each button to call the ClickCallBack and then dismiss, and
 * onStart gives the window a scale animation. The setters write straight into the bound views and
 * return this, so they can only be used once the fragment's view has been bound. On dismissal, the
 * GuideViewDismissListener, if any, is notified before the superclass.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;

public class MeetCommonDialogFrag extends BaseDialogFragment {
    private ClickCallBack clickCallBack;
    CheckBox checkbox;
    @BindView(R2.id.line_vertical)
    View lineVertical;
    @BindView(R2.id.line_horizontal)
    View lineHorizontal;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_title)
    TextView title;
    @BindView(R2.id.tv_cancel)
    TextView cancel;
    @BindView(R2.id.tv_confirm)
    TextView confirm;
    @BindView(R2.id.tv_content)
    TextView contentText;

    private int rightBtnColor;
    private String rightBtnMsg;
    private String contentMsg;
    private String titleMsg;
    private String leftBtnMsg;
    private int leftBtnColor;

    private GuideViewDismissListener guideViewDismissListener;

    public interface ClickCallBack {
        void leftBtnClick();

        void rightBtnClick();
    }

    /**
     * Only stores the callback; null is allowed, since both click handlers check it.
     */
    public MeetCommonDialogFrag(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    protected void initData() {

        super.initData();

    }

    /**
     * Relies on confirm and cancel already being bound when this runs.
     */
    @Override
    protected void initView() {
        super.initView();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickCallBack) {
                    // Callback first, then dismiss, matching the popup form in MeetCommonDialog.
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is notified before the superclass handles the dismissal.
        if (guideViewDismissListener != null) {
            guideViewDismissListener.guideViewDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, when the dialog's window exists; the style names a scale animation.
        getDialog().getWindow().setWindowAnimations(R.style.dialog_anim_scale_style);
    }

    public MeetCommonDialogFrag setContentText(String text) {
        contentText.setText(text);
        return this;
    }

    public MeetCommonDialogFrag setContentText(String text, int textColor) {
        contentText.setText(text);
        contentText.setTextColor(textColor);
        return this;
    }

    public MeetCommonDialogFrag setContentTextGravity(int gravity) {
        contentText.setGravity(gravity);
        return this;
    }

    public MeetCommonDialogFrag setContentTextSize(int textSize) {
        contentText.setTextSize(textSize);
        return this;
    }

    public MeetCommonDialogFrag setContentVisibility(int visibility) {
        contentText.setVisibility(visibility);
        return this;
    }

    /**
     * Controls the horizontal divider, which only this fragment form binds.
     */
    public MeetCommonDialogFrag setHLineVisible(int visible){
        lineHorizontal.setVisibility(visible);
        return this;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.meet_dialog_common;
    }

    public MeetCommonDialogFrag setLeftText(String text) {
        cancel.setText(text);
        return this;
    }

    public MeetCommonDialogFrag setLeftText(String text, int textColor) {
        cancel.setText(text);
        cancel.setTextColor(textColor);
        return this;
    }


    public MeetCommonDialogFrag setRightText(String text) {
        confirm.setText(text);
        return this;
    }

    public MeetCommonDialogFrag setRightText(String text, int textColor) {
        confirm.setText(text);
        confirm.setTextColor(textColor);

        return this;
    }

    /**
     * Also stores the text in titleMsg; the three-argument overload does not.
     */
    public MeetCommonDialogFrag setTitle(String title) {
        this.title.setText(title);
        this.titleMsg = title;
        return this;
    }

    public MeetCommonDialogFrag setTitle(String title, int textColor, int gravity) {
        this.title.setText(title);
        this.title.setTextColor(textColor);
        this.title.setGravity(gravity);
        return this;
    }

    public MeetCommonDialogFrag setTitleGravity(int gravity) {
        title.setGravity(gravity);
        return this;
    }

    public void showDialog(FragmentManager fragmentManager) {


    }

    public MeetCommonDialogFrag setTitleVisibility(int visibility) {
        title.setVisibility(visibility);
        return this;
    }


    public MeetCommonDialogFrag setTitleVisible(int visibility) {
        // Same effect as setTitleVisibility.
        title.setVisibility(visibility);

        return this;
    }

    public MeetCommonDialogFrag showOnlyConfirm() {
        // Hides cancel with the vertical divider so confirm is the only button; lineHorizontal
        // keeps its current visibility.
        cancel.setVisibility(View.GONE);
        lineVertical.setVisibility(View.GONE);

        return this;
    }
}
