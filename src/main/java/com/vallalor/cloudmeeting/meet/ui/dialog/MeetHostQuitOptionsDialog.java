/*
 * Bottom sheet for the meeting host that offers to leave, to end the meeting, or to cancel. The
 * constructor inflates the layout and wires the three options; onCreate sizes the window and
 * onStart opens the sheet fully expanded. The choice goes out through an optional
 * MeetHostQuitOptionCallBack, set with setOptionClickCallBack or directly on the public field.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

public class MeetHostQuitOptionsDialog extends BottomSheetDialog {

    private static final String TAG = "MeetHostQuitOptionsDialog";
    private TextView tvLeave;
    private TextView tvEnd;
    private TextView tvCancel;
    /**
     * Optional; each click checks it for null, so the dialog still dismisses when no callback is
     * set.
     */
    public MeetHostQuitOptionCallBack mCallBack;

    public MeetHostQuitOptionsDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
        View view = View.inflate(getContext(), R.layout.meet_host_quit_options_dialog, null);
        setContentView(view);
        initView(view);
    }

    /**
     * Every option dismisses the sheet before anything else; leave then reports false, end reports
     * true, and cancel reports nothing.
     */
    protected void initView(View inflate) {
        tvLeave = inflate.findViewById(R.id.tv_leave);

        tvEnd = inflate.findViewById(R.id.tv_end);

        tvCancel = inflate.findViewById(R.id.tv_cancel);

        tvLeave.setOnClickListener((view)->{
            AppLogger.info(TAG ,"onClick tvLeave");

            dismiss();
            if(mCallBack!=null) {
                mCallBack.onOptionItemClick(false);
            }
        });

        tvEnd.setOnClickListener((view)->{
            AppLogger.info(TAG ,"onClick tvEnd");

            dismiss();
            if(mCallBack!=null) {
                mCallBack.onOptionItemClick(true);
            }
        });

        // Cancel only closes the sheet; the callback is not told.
        tvCancel.setOnClickListener((view)->{
            AppLogger.info(TAG ,"onClick tvCancel");

            dismiss();
        });

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait uses the screen width; any other orientation uses getScreenHeidth, with the
        // height filling the window.
        int widthPixels = DeviceUtils.isPortrait(getContext()) ? ArmsUtils.getScreenWidth(getContext()) : ArmsUtils.getScreenHeidth(getContext());
        getWindow().setLayout(widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // Skipping the collapsed state and starting EXPANDED makes the sheet open at full height,
        // and dragging it down hides it instead of stopping halfway.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setOptionClickCallBack(MeetHostQuitOptionCallBack pMeetHostQuitOptionCallBack){
        mCallBack = pMeetHostQuitOptionCallBack;
    }

    public interface MeetHostQuitOptionCallBack{
        /**
         * true when the host chose to end the meeting, false when the host chose only to leave.
         */
        void onOptionItemClick(boolean isHostQuit);
    }
}
