/*
 * Shows a bottom sheet with whiteboard, screen-share and cancel entries, and reports the first two
 * to a ClickCallBack supplied by the caller. The constructor inflates the layout and wires all
 * three entries to onClick. onClick forwards the choice and then dismisses the sheet. onCreate
 * sizes the window and onStart opens the sheet fully expanded. With no callback set, a click only
 * logs and closes.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

public class MeetShareDialog extends BottomSheetDialog implements View.OnClickListener {
    private static final String TAG = "MeetShareDialog";

    /**
     * Null until setClickCallBack is called; onClick checks it, so a click without a callback
     * still logs and closes the sheet.
     */
    private ClickCallBack clickCallBack;

    public MeetShareDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
        View inflate = View.inflate(getContext(), R.layout.meet_share_dialog, null);
        setContentView(inflate);
        initView(inflate);
    }

    private void initView(View view) {
        TextView textView = view.findViewById(R.id.tv_whiteboard);
        textView.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_share_screen).setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_whiteboard) {
            AppLogger.info(TAG, "onClick tv_whiteboard");
            if (clickCallBack != null) {
                clickCallBack.whiteboardClick();
            }
        } else if (v.getId() == R.id.tv_share_screen) {
            AppLogger.info(TAG, "onClick tv_share_screen");
            if (clickCallBack != null) {
                clickCallBack.shareScreen();
            }
        } else {
            // Reached for btn_cancel, the only other view that initView wires to this listener.
            AppLogger.info(TAG, "onClick btn_cancel");
        }
        // Runs after any callback, so the sheet is still showing while the callback executes.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait uses the screen width, otherwise the getScreenHeidth value; the height fills
        // the parent.
        int width =
                DeviceUtils.isPortrait(getContext()) ? ArmsUtils.getScreenWidth(getContext()) : ArmsUtils.getScreenHeidth(getContext());
        getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // With skipCollapsed, a downward drag hides the sheet instead of stopping at the collapsed
        // height; the expanded state is forced on every start.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ClickCallBack {
        void whiteboardClick();

        void shareScreen();
    }
}
