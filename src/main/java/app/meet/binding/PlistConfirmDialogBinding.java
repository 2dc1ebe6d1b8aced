/*
 * Inflates or wraps the meet_plist_confirm_dialog layout and keeps typed references to its
 * ConstraintLayout root and to seven children, two of which are held only as plain View. bind
 * finds each child by id in a fixed order and throws a NullPointerException naming the first one
 * missing, so a returned binding never has a null field.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class PlistConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final TextView tvConfirmMsg;

  @NonNull
  public final TextView tvConfirmTip;

  @NonNull
  public final ConstraintLayout container;

  private PlistConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineHorizontal, @NonNull View lineVertical, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox cbConfirm, @NonNull TextView tvConfirmMsg,
      @NonNull TextView tvConfirmTip, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbConfirm = cbConfirm;
    this.tvConfirmMsg = tvConfirmMsg;
    this.tvConfirmTip = tvConfirmTip;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlistConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlistConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while inflate
    // still returns the layout root for bind.
    View root = inflater.inflate(R.layout.meet_plist_confirm_dialog, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlistConfirmDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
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

      id = R.id.meet_bt_confirm_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.meet_bt_confirm_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.meet_cb_confirm;
      // The generic result is cast to CheckBox on assignment, so a view of another type under this
      // id throws ClassCastException rather than reaching the missing-view message.
      CheckBox cbConfirm = rootView.findViewById(id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.meet_tv_confirm_msg;
      TextView tvConfirmMsg = rootView.findViewById(id);
      if (tvConfirmMsg == null) {
        break missingId;
      }

      id = R.id.meet_tv_confirm_tip;
      TextView tvConfirmTip = rootView.findViewById(id);
      if (tvConfirmTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PlistConfirmDialogBinding((ConstraintLayout) rootView, lineHorizontal, lineVertical,
          btnCancel, btnOk, cbConfirm, tvConfirmMsg, tvConfirmTip, container);
    }
    // Reached only by a break out of the labelled block, with id set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
