/*
 * Shows a bottom sheet of whiteboard annotation actions: clear all annotations, clear own
 * annotations, save picture, and cancel. The role passed to the constructor decides in initView
 * whether the clear-all entry is made visible and clickable, so clearAllNotationClick is reachable
 * only for the Admin role. Each click goes to onClick, which calls the callback if one is set and
 * then hides the sheet. The root layout is sized in the constructor and the window in onCreate,
 * both from screen sizes, and onStart expands the sheet.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

public class MeetWhiteboardMoreDialog extends BottomSheetDialog implements View.OnClickListener {
    private ClickCallBack clickCallBack;
    /**
     * Fixed at construction and read only in initView.
     */
    private WhiteboardType.WBRoleType wbRoleType;

    public MeetWhiteboardMoreDialog(@NonNull Context context, WhiteboardType.WBRoleType wbRoleType) {
        super(context, R.style.BottomSheetDialog);
        this.wbRoleType = wbRoleType;
        View inflate = View.inflate(getContext(), R.layout.meet_white_more_dialog, null);
        LinearLayout ll_root = inflate.findViewById(R.id.ll_root);
        ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
        // The root width is set to the getScreenWidth value in either orientation; onCreate sizes
        // the window separately.
        layoutParams.width = ArmsUtils.getScreenWidth(context);

        ll_root.setLayoutParams(layoutParams);
        setContentView(inflate);
        initView(inflate);
    }

    private void initView(View view) {
        // For any other role, the clear-all entry keeps its layout visibility and gets no
        // listener.
        if (wbRoleType == WhiteboardType.WBRoleType.Admin) {
            view.findViewById(R.id.tv_clear_notation_all).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_clear_notation_all).setOnClickListener(this);
        }
        view.findViewById(R.id.tv_clear_notation_mine).setOnClickListener(this);
        view.findViewById(R.id.tv_save_picture).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_clear_notation_all) {
            if (clickCallBack != null) {
                clickCallBack.clearAllNotationClick();
            }
        } else if (i == R.id.tv_clear_notation_mine) {
            if (clickCallBack != null) {
                clickCallBack.clearMineNotationClick();
            }
        } else if (i == R.id.tv_save_picture) {
            if (clickCallBack != null) {
                clickCallBack.savePictureClick();
            }
        }
        // Called for every click, cancel included; hide() is used here rather than dismiss().
        hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width =
                DeviceUtils.isPortrait(getContext()) ? ArmsUtils.getScreenWidth(getContext()) : ArmsUtils.getScreenHeidth(getContext());
        getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unlike the share dialog, skipCollapsed is not set, so the sheet opens expanded but can
        // still be dragged to its collapsed state.
        BottomSheetBehavior behavior = getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ClickCallBack {
        void clearAllNotationClick();

        void clearMineNotationClick();

        void savePictureClick();
    }
}
