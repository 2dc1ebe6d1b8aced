/*
 * Exposes the meet_record_action_dialog layout as a ConstraintLayout root plus three LinearLayouts
 * and a title TextView. inflate produces the view tree, and bind resolves those four children by
 * id, in the order pause, resume, stop, title, before constructing the immutable binding. bind can
 * also wrap a tree that other code inflated.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * View binding for the meet_record_action_dialog layout.
 */
public final class RecordActionDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout llRecordPause;

  public final LinearLayout llRecordResume;

  public final LinearLayout llRecordStop;

  public final TextView tvTitle;

  private RecordActionDialogBinding(ConstraintLayout rootView,
      LinearLayout llRecordPause, LinearLayout llRecordResume,
      LinearLayout llRecordStop, TextView tvTitle) {
    this.rootView = rootView;
    this.llRecordPause = llRecordPause;
    this.llRecordResume = llRecordResume;
    this.llRecordStop = llRecordStop;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new tree unattached; the caller must add the returned binding's getRoot() to a
   * hierarchy.
   */
  public static RecordActionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecordActionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. The addView below is the single attach
    // step, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.meet_record_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordActionDialogBinding bind(View rootView) {
    // Any missing view breaks out with its id so the error names it.
    int id;
    // If ll_record_pause and tv_title are both absent, the break happens at ll_record_pause, so
    // only that id is reported.
    missingId: {
      id = R.id.ll_record_pause;
      LinearLayout llRecordPause = (LinearLayout) rootView.findViewById(id);
      if (llRecordPause == null) {
        break missingId;
      }

      id = R.id.ll_record_resume;
      LinearLayout llRecordResume = (LinearLayout) rootView.findViewById(id);
      if (llRecordResume == null) {
        break missingId;
      }

      id = R.id.ll_record_stop;
      LinearLayout llRecordStop = (LinearLayout) rootView.findViewById(id);
      if (llRecordStop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // ConstraintLayout, even if all four children were found.
      return new RecordActionDialogBinding((ConstraintLayout) rootView, llRecordPause,
          llRecordResume, llRecordStop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
