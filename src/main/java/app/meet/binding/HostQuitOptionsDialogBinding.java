/*
 * Gives typed access to the three text views of the meet_host_quit_options_dialog layout, whose
 * root is a LinearLayout. The inflate methods build the layout and pass its root to bind. bind
 * finds tv_cancel, tv_end and tv_leave in that order and, at the first one absent, throws a
 * NullPointerException naming it. Only bind calls the private constructor, so every field of an
 * instance is non-null.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class HostQuitOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView leaveText;

  private HostQuitOptionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView endText, @NonNull TextView leaveText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.endText = endText;
    this.leaveText = leaveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostQuitOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostQuitOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params that fit it; attaching is done
    // separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meet_host_quit_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostQuitOptionsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      // If tv_cancel and tv_end are both absent, only tv_cancel is reported, since the first
      // failed lookup ends the block.
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView endText = rootView.findViewById(id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView leaveText = rootView.findViewById(id);
      if (leaveText == null) {
        break missingId;
      }

      return new HostQuitOptionsDialogBinding((LinearLayout) rootView, cancelText, endText,
          leaveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
