/*
 * Gives typed access to the three views of the bottom delete dialog layout: a cancel text, a
 * LinearLayout and a delete text. inflate creates the tree and passes its root to bind, which
 * looks up each view by ID and builds the holder only when all are found.
 */
package app.beauty.binding;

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

public final class DialogBottomDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDeleteBg;

  private DialogBottomDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout llRoot, @NonNull TextView tvDeleteBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llRoot = llRoot;
    this.tvDeleteBg = tvDeleteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDeleteBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // On a miss, id still holds the failed lookup; if ll_root is absent, btn_cancel has already
    // passed, id is R.id.ll_root and its resource name ends the exception message.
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

      id = R.id.tv_delete_bg;
      TextView tvDeleteBg = rootView.findViewById(id);
      if (tvDeleteBg == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new DialogBottomDeleteBinding((ConstraintLayout) rootView, btnCancel, llRoot,
          tvDeleteBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
