/*
 * Shows a titled list of options as a full-height dialog window and reports the user's choice to a
 * single callback. The list and title are fixed in the constructor and bound into a vertical
 * RecyclerView in initView. A tap on a row, on the cancel text or on the root closes the dialog. A
 * row tap passes the option's type and its position; cancel passes the dialog's own type with -1.
 * Width and gravity are set in onResume and again on every configuration change, so the window
 * sits bottom-right in landscape and bottom-centre otherwise.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meet.adapter.SettingOptionAdapter;

import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetPListSettingOptionsDialog extends BaseDialogFragment {
    private MeetOptionCallBack mMeetOptionCallBack;

    /**
     * Starts as an empty list, so a null list from the constructor still gives the adapter
     * something to show.
     */
    private List<MeetJoinOption> options = new ArrayList<>();

    private TextView tvTitle;
    private TextView tvCancel;
    private RecyclerView optionsRecyclerView;
    private SettingOptionAdapter joinSettingAdapter;
    private int mType;
    private String title;


    public MeetPListSettingOptionsDialog(int type, List<MeetJoinOption> options, String title) {
        this.mType = type;
        if (options != null){
            // Stores the caller's list itself, not a copy.
            this.options = options;
        }
        this.title = title;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle = mRootView.findViewById(R.id.tv_title);
        tvCancel = mRootView.findViewById(R.id.tv_cancel);
        optionsRecyclerView = mRootView.findViewById(R.id.options_recyclerview);
        joinSettingAdapter = new SettingOptionAdapter(options);
        // Without a callback a row tap does nothing, not even dismiss. With one, the dialog closes
        // first and then gets the option's type and its adapter position, so tapping the third row
        // reports 2, not the option's optionId.
        joinSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMeetOptionCallBack != null) {
                dismiss();
                MeetJoinOption entity = (MeetJoinOption) adapter.getItem(position);
                mMeetOptionCallBack.onOptionItemClick(entity.type, position);
            }
        });
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        optionsRecyclerView.setAdapter(joinSettingAdapter);

        tvTitle.setText(title);
        // -1 is never a row position, so the receiver can tell cancel from a choice; the dialog
        // closes whether or not a callback is set.
        tvCancel.setOnClickListener(v -> {
            if (mMeetOptionCallBack != null){
                mMeetOptionCallBack.onOptionItemClick(mType, -1);
            }
            dismiss();
        });

        // Taps on the root background outside the list also close the dialog, without calling
        // back.
        mRootView.setOnClickListener(v -> dismiss());


    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int width;
        // In landscape the width comes from ArmsUtils.getScreenHeidth; otherwise DeviceUtils
        // decides between screen width and height. The height always fills the parent.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = ArmsUtils.getScreenHeidth(getContext());
            getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT); //居右
        } else {
            if (DeviceUtils.isPortrait(getContext())) {
                width = ArmsUtils.getScreenWidth(getContext());
            } else {
                width = ArmsUtils.getScreenHeidth(getContext());
            }
            getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER); //居中
        }
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the ImmersionBar state set up in initImmersionBar for this activity and dialog.
        ImmersionBar.destroy(getActivity(), getDialog());
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width;
        // mWidthAndHeight comes from the base class; index 0 is used in portrait and index 1
        // otherwise.
        if (DeviceUtils.isPortrait(getContext())) {
            width = mWidthAndHeight[0];
        } else {
            width = mWidthAndHeight[1];
        }
        if (DeviceUtils.isLandscape(getContext())) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT); //居右
        } else {
            getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER); //居中
        }
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.meet_setting_options_dialog;
    }

    public void setMeetOptionCallBack(MeetOptionCallBack meetOptionCallBack) {
        this.mMeetOptionCallBack = meetOptionCallBack;
    }

    /**
     * key is the row position for a row tap, or -1 when cancel is tapped.
     */
    public interface MeetOptionCallBack {
        void onOptionItemClick(int type, int key);
    }

    public static class MeetJoinOption {
        public int type;
        public int optionId;
        public String optionText;

        public MeetJoinOption(int type, int optionId, String optionText) {
            this.type = type;
            this.optionId = optionId;
            this.optionText = optionText;
        }
    }

}
