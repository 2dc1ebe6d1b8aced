/*
 * Wraps the meet_plist_rename_dialog layout: a ConstraintLayout root holding two line views,
 * cancel and OK buttons, an EditText for input and two text views. bind resolves the seven
 * children by id in order and throws a NullPointerException naming the first missing one.
 * Otherwise it returns a binding with every field set, contentLayout being the root itself.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class PlistRenameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The line fields are plain Views, so any View subclass with these ids satisfies the lookup.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  /**
   * The EditText is exposed directly; nothing here reads or changes its content.
   */
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Arguments follow the lookup order in bind, with the root passed twice: first as rootView and
   * last as contentLayout.
   */
  private PlistRenameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalLine, @NonNull View verticalLine, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull EditText inputEdit, @NonNull TextView tipsText,
      @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.verticalLine = verticalLine;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.inputEdit = inputEdit;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlistRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlistRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back this layout's root; with attachToParent true the
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.meet_plist_rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlistRenameDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run lines, buttons, input, then texts. For example, a layout without
      // meet_bt_rename_ok and meet_tv_rename_title throws naming meet_bt_rename_ok.
      id = R.id.line_horizontal;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.meet_bt_rename_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.meet_bt_rename_ok;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.meet_et_rename_input;
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.meet_tv_rename_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.meet_tv_rename_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Taken from the root after all lookups, so a wrong root type only shows up as a
      // ClassCastException once every child was found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new PlistRenameDialogBinding((ConstraintLayout) rootView, horizontalLine, verticalLine,
          cancelButton, okButton, inputEdit, tipsText, titleText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
