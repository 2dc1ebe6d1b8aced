/*
 * Wraps the meet_plist_control_dialog layout: a ConstraintLayout root containing a close image, a
 * RecyclerView and two text views. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first one absent. Otherwise it returns a binding whose
 * contentLayout and getRoot are the same root object.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class PlistControlDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * Only the RecyclerView reference is held; nothing in this class sets an adapter or layout
   * manager, so any such setup comes from the caller.
   */
  @NonNull
  public final RecyclerView commandList;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout contentLayout;

  private PlistControlDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull RecyclerView commandList, @NonNull TextView iconText,
      @NonNull TextView nameText, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.commandList = commandList;
    this.iconText = iconText;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlistControlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlistControlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root. parent, if given, only supplies
    // layout params unless attachToParent adds the root to it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.meet_plist_control_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlistControlDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order close, command list, icon, name; the first null stops the block and
      // leaves id pointing at that view.
      id = R.id.meet_iv_plist_control_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.meet_rv_plist_control_command;
      RecyclerView commandList = rootView.findViewById(id);
      if (commandList == null) {
        break missingId;
      }

      id = R.id.meet_tv_plist_control_icon;
      TextView iconText = rootView.findViewById(id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.meet_tv_plist_control_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // This is not a lookup: the root is reused, so it cannot be missing, only of the wrong type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new PlistControlDialogBinding((ConstraintLayout) rootView, closeImage, commandList,
          iconText, nameText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
