/*
 * Connects the record-action dialog to its layout. It fills the dialog's title field and its three
 * action-row fields, and routes a click on each row to the matching dialog method. The clicked
 * views are kept in fields so unbind can remove their listeners along with the field references.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetRecordActionDialog_ViewBinding implements Unbinder {
    private MeetRecordActionDialog target;

    private View recordResumeView;
    private View recordPauseView;
    private View recordStopView;

    /**
     * Searches the window's decor view, so setContentView must already have run.
     */
    public MeetRecordActionDialog_ViewBinding(MeetRecordActionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetRecordActionDialog_ViewBinding(final MeetRecordActionDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click method, and castView then checks that it
        // is a LinearLayout.
        View llRecordResume = Utils.findRequiredView(source, R.id.ll_record_resume, "field 'llRecordResume' and method 'recordResume'");
        target.llRecordResume = Utils.castView(llRecordResume, R.id.ll_record_resume, "field 'llRecordResume'", LinearLayout.class);
        recordResumeView = llRecordResume;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a fast double tap calls recordResume once.
        llRecordResume.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recordResume();
            }
        });

        View llRecordPause = Utils.findRequiredView(source, R.id.ll_record_pause, "field 'llRecordPause' and method 'recordPause'");
        target.llRecordPause = Utils.castView(llRecordPause, R.id.ll_record_pause, "field 'llRecordPause'", LinearLayout.class);
        recordPauseView = llRecordPause;
        llRecordPause.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recordPause();
            }
        });

        View llRecordStop = Utils.findRequiredView(source, R.id.ll_record_stop, "field 'llRecordStop' and method 'recordStop'");
        target.llRecordStop = Utils.castView(llRecordStop, R.id.ll_record_stop, "field 'llRecordStop'", LinearLayout.class);
        recordStopView = llRecordStop;
        llRecordStop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recordStop();
            }
        });
    }

    @Override
    public void unbind() {
        MeetRecordActionDialog target = this.target;
        // A second call throws because target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llRecordResume = null;
        target.llRecordPause = null;
        target.llRecordStop = null;

        // Removing the listeners stops the rows from calling into the dialog after its bindings
        // are cleared.
        recordResumeView.setOnClickListener(null);
        recordResumeView = null;
        recordPauseView.setOnClickListener(null);
        recordPauseView = null;
        recordStopView.setOnClickListener(null);
        recordStopView = null;
    }
}
