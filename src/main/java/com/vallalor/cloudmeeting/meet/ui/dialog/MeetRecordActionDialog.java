/*
 * Bottom-sheet dialog offering resume, pause and stop for a recording; each action closes the
 * sheet and tells a ClickCallBack. Views are bound with ButterKnife in the constructor and unbound
 * when the window detaches. They are bound again on the next attach or when setRecordControlType
 * runs, so the fields may be null between those points. The caller sets the control type to choose
 * the title and which of resume or pause is visible.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

public class MeetRecordActionDialog extends BottomSheetDialog {

    private ClickCallBack clickCallBack;
    private Unbinder unbinder;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_record_resume)
    LinearLayout llRecordResume;
    @BindView(R2.id.ll_record_pause)
    LinearLayout llRecordPause;
    @BindView(R2.id.ll_record_stop)
    LinearLayout llRecordStop;

    public MeetRecordActionDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
        View view = View.inflate(getContext(), R.layout.meet_record_action_dialog, null);
        setContentView(view);
        // The returned Unbinder is kept so onDetachedFromWindow can release these bindings.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 初始化位置等属性
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        bindIfNeeded();
    }

    /**
     * ButterKnife.bind on a dialog looks views up from its window's decor view, which holds the
     * content set in the constructor. Binding only when unbinder is null keeps the same views from
     * being bound twice.
     */
    private void bindIfNeeded() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width;
        // Width is the screen width in portrait and ArmsUtils.getScreenHeidth otherwise; the
        // height fills the parent.
        if (DeviceUtils.isPortrait(getContext())) {
            width = ArmsUtils.getScreenWidth(getContext());
        } else {
            width = ArmsUtils.getScreenHeidth(getContext());
        }
        getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Fields are null after this until they are bound again on attach or by
        // setRecordControlType.
        unbinder.unbind();
        // Clearing the reference lets bindIfNeeded bind again and avoids a second unbind on a
        // cleared binding, which would throw.
        unbinder = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> behavior = this.getBehavior();
        // Skipping the collapsed state and forcing expanded makes the sheet open at full height
        // and go straight to hidden when dragged down.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @OnClick(R2.id.ll_record_resume)
    void recordResume() {
        // Each handler dismisses before calling back, so the callback runs while the dialog is
        // already closing; with no callback the sheet just closes.
        dismiss();
        if (clickCallBack != null) clickCallBack.onRecordResumeClick();
    }

    @OnClick(R2.id.ll_record_pause)
    void recordPause() {
        dismiss();
        if (clickCallBack != null) clickCallBack.onRecordPauseClick();
    }

    @OnClick(R2.id.ll_record_stop)
    void recordStop() {
        dismiss();
        if (clickCallBack != null) clickCallBack.onRecordStopClick();
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * 设置录制状态：录制中或暂停中
     */
    public void setRecordControlType(MeetMoreControlInfo.ControlType type) {
        // Binds first because this may be called while detached, when the fields are null. Any
        // type other than running or paused leaves the title and rows as they were, and the stop
        // row is not touched in either case.
        bindIfNeeded();
        if (type == MeetMoreControlInfo.ControlType.RECORD_RUNNING) {
            tvTitle.setText(getContext().getResources().getString(R.string.meet_record_status_running));
            llRecordResume.setVisibility(View.INVISIBLE);
            llRecordPause.setVisibility(View.VISIBLE);
        } else if (type == MeetMoreControlInfo.ControlType.RECORD_PAUSE) {
            tvTitle.setText(getContext().getResources().getString(R.string.meet_record_has_pause));
            llRecordResume.setVisibility(View.VISIBLE);
            llRecordPause.setVisibility(View.INVISIBLE);
        }
    }

    public interface ClickCallBack {
        /**
         * 继续录制
         */
        void onRecordResumeClick();

        /**
         * 暂停录制
         */
        void onRecordPauseClick();

        /**
         * 停止录制
         */
        void onRecordStopClick();

    }
}
