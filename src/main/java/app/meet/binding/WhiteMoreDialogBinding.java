/*
 * Binds the meet_white_more_dialog layout: a ConstraintLayout root holding a LinearLayout and four
 * text views under the btn_cancel, tv_clear_notation_all, tv_clear_notation_mine and
 * tv_save_picture ids. Inflate loads the layout and passes its root to bind. Bind resolves all
 * five ids in a fixed order and throws on the first missing one, so every public field of a
 * returned binding refers to a live view in that tree.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class WhiteMoreDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnCancel;

  /**
   * Found by the ll_root id; it is a child view, separate from the private root that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvClearNotationAll;

  @NonNull
  public final TextView tvClearNotationMine;

  @NonNull
  public final TextView tvSavePicture;

  private WhiteMoreDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView btnCancel,
      @NonNull LinearLayout llRoot, @NonNull TextView tvClearNotationAll,
      @NonNull TextView tvClearNotationMine, @NonNull TextView tvSavePicture) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.llRoot = llRoot;
    this.tvClearNotationAll = tvClearNotationAll;
    this.tvClearNotationMine = tvClearNotationMine;
    this.tvSavePicture = tvSavePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WhiteMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.meet_white_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteMoreDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first failure. For example, a layout missing tv_clear_notation_all exits
    // with id set to that id, and tv_clear_notation_mine and tv_save_picture are never checked.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_clear_notation_all;
      TextView tvClearNotationAll = rootView.findViewById(id);
      if (tvClearNotationAll == null) {
        break missingId;
      }

      id = R.id.tv_clear_notation_mine;
      TextView tvClearNotationMine = rootView.findViewById(id);
      if (tvClearNotationMine == null) {
        break missingId;
      }

      id = R.id.tv_save_picture;
      TextView tvSavePicture = rootView.findViewById(id);
      if (tvSavePicture == null) {
        break missingId;
      }

      return new WhiteMoreDialogBinding((ConstraintLayout) rootView, btnCancel, llRoot,
          tvClearNotationAll, tvClearNotationMine, tvSavePicture);
    }
    // Reached only through a break, with id naming the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
