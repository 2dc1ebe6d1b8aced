/*
 * Binds the meet_share_dialog layout and exposes three TextViews and a LinearLayout, all under a
 * ConstraintLayout root. Instances come only from bind, reached directly or through inflate. bind
 * finds btn_cancel, ll_root, tv_share_screen and tv_whiteboard in that order and throws if any is
 * missing, so every public field is non-null once a binding exists.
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

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * This is a child found by ll_root, not the binding's root; getRoot returns the outer
   * ConstraintLayout instead.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvShareScreen;

  @NonNull
  public final TextView tvWhiteboard;

  private ShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout llRoot, @NonNull TextView tvShareScreen, @NonNull TextView tvWhiteboard) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llRoot = llRoot;
    this.tvShareScreen = tvShareScreen;
    this.tvWhiteboard = tvWhiteboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup break straight to the shared throw below instead
    // of repeating it four times.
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

      id = R.id.tv_share_screen;
      TextView tvShareScreen = rootView.findViewById(id);
      if (tvShareScreen == null) {
        break missingId;
      }

      id = R.id.tv_whiteboard;
      TextView tvWhiteboard = rootView.findViewById(id);
      if (tvWhiteboard == null) {
        break missingId;
      }

      return new ShareDialogBinding((ConstraintLayout) rootView, btnCancel, llRoot, tvShareScreen,
          tvWhiteboard);
    }
    // Example: if ll_root is missing, btn_cancel is found, id becomes ll_root, and the message
    // ends in id/ll_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
