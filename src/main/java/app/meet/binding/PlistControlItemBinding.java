/*
 * Binds the meet_item_plist_control layout, whose root is a LinearLayout holding two divider
 * Views, an ImageView and a TextView. The inflate overloads produce the view tree and pass its
 * root to bind. bind resolves the four children in a fixed order and throws on the first one that
 * is absent, so a binding only exists with all four references set.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class PlistControlItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View groupDivider;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final TextView tvCommand;

  private PlistControlItemBinding(@NonNull LinearLayout rootView, @NonNull View groupDivider,
      @NonNull View lineDivider, @NonNull ImageView ivControl, @NonNull TextView tvCommand) {
    this.rootView = rootView;
    this.groupDivider = groupDivider;
    this.lineDivider = lineDivider;
    this.ivControl = ivControl;
    this.tvCommand = tvCommand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlistControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlistControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching leaves attachment to this method. The explicit
    // addView runs before bind, and bind reads only the inflated root.
    View root = inflater.inflate(R.layout.meet_item_plist_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlistControlItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups go group_divider, line_divider, then the two meet_ ids. id is reassigned before each
    // lookup, so a break leaves it on the lookup that failed.
    missingId: {
      id = R.id.group_divider;
      View groupDivider = rootView.findViewById(id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.meet_iv_item_plist_control;
      ImageView ivControl = rootView.findViewById(id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.meet_tv_item_plist_control_command;
      TextView tvCommand = rootView.findViewById(id);
      if (tvCommand == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the ConstraintLayout roots cast by the other
      // bindings in this package; any other type makes the cast throw ClassCastException.
      return new PlistControlItemBinding((LinearLayout) rootView, groupDivider, lineDivider,
          ivControl, tvCommand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
