/*
 * Gives typed access to the meet_dialog_audio_disabilities layout: a ConstraintLayout root holding
 * two plain Views and three TextViews. inflate reads the layout and defers to bind, which resolves
 * the five children by id in a fixed order. The binding is built only if every child is present.
 * bind does not inflate; it only reads an existing tree, so either entry point can be used.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * View binding for the meet_dialog_audio_disabilities layout.
 */
public final class AudioDisabilitiesDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, like lineVertical, so bind does no cast and accepts any view class at
   * this id; only its absence fails.
   */
  public final View lineHorizontal;

  public final View lineVertical;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvTitle;

  private AudioDisabilitiesDialogBinding(ConstraintLayout rootView,
      View lineHorizontal, View lineVertical, TextView tvCancel,
      TextView tvConfirm, TextView tvTitle) {
    this.rootView = rootView;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AudioDisabilitiesDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AudioDisabilitiesDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the addView call below, so the tree is added to
    // parent at most once even when attachToParent is true.
    View root = inflater.inflate(R.layout.meet_dialog_audio_disabilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AudioDisabilitiesDialogBinding bind(View rootView) {
    // Any missing view breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.line_horizontal;
      View lineHorizontal = rootView.findViewById(id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      View lineVertical = rootView.findViewById(id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException
      // instead of the missing-view error if bind is handed a root that is not a ConstraintLayout.
      return new AudioDisabilitiesDialogBinding((ConstraintLayout) rootView, lineHorizontal,
          lineVertical, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
