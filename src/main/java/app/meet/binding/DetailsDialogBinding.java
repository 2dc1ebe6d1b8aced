/*
 * Wraps the meet_details_dialog layout, whose ConstraintLayout root contains a cancel text view,
 * two RelativeLayout buttons, three plain View fields, a LinearLayout, a RelativeLayout and two
 * subtrees. bind resolves the ten ids in a fixed order and throws a NullPointerException naming
 * the first missing one. The subtrees at ll_netinfo and rl_meeting_details are not kept as raw
 * views; they are handed to NetInfoBinding.bind and MeetingDetailsBinding.bind, so callers reach
 * their children through those nested bindings. Both inflate overloads end in bind, so they share
 * its checks.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class DetailsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RelativeLayout meetingDetailsButton;

  @NonNull
  public final RelativeLayout netInfoButton;

  @NonNull
  public final View line;

  @NonNull
  public final View meetingDetailsLine;

  @NonNull
  public final View netInfoLine;

  /**
   * Holds a nested binding built over the view found at ll_netinfo, not that view itself.
   */
  @NonNull
  public final NetInfoBinding netInfoLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Nested binding built from the view at rl_meeting_details, the same pattern as netInfoLayout.
   */
  @NonNull
  public final MeetingDetailsBinding meetingDetailsLayout;

  private DetailsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
      @NonNull RelativeLayout meetingDetailsButton, @NonNull RelativeLayout netInfoButton,
      @NonNull View line, @NonNull View meetingDetailsLine, @NonNull View netInfoLine,
      @NonNull NetInfoBinding netInfoLayout, @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout titleLayout, @NonNull MeetingDetailsBinding meetingDetailsLayout) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.meetingDetailsButton = meetingDetailsButton;
    this.netInfoButton = netInfoButton;
    this.line = line;
    this.meetingDetailsLine = meetingDetailsLine;
    this.netInfoLine = netInfoLine;
    this.netInfoLayout = netInfoLayout;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.meetingDetailsLayout = meetingDetailsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached (attachToRoot false) so the returned view is the dialog's root; when
    // attachToParent is true parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.meet_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The ten lookups run in the order written and the message reports only the first failure, so
    // a layout missing both btn_cancel and line reports btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.btn_meeting_details;
      RelativeLayout meetingDetailsButton = rootView.findViewById(id);
      if (meetingDetailsButton == null) {
        break missingId;
      }

      id = R.id.btn_netinfo;
      RelativeLayout netInfoButton = rootView.findViewById(id);
      if (netInfoButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_meeting_details;
      View meetingDetailsLine = rootView.findViewById(id);
      if (meetingDetailsLine == null) {
        break missingId;
      }

      id = R.id.line_netinfo;
      View netInfoLine = rootView.findViewById(id);
      if (netInfoLine == null) {
        break missingId;
      }

      id = R.id.ll_netinfo;
      // Looked up as a plain View because it is only used as the root passed to
      // NetInfoBinding.bind on the following line.
      View netInfoLayout = rootView.findViewById(id);
      if (netInfoLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before ll_root and the later ids
      // are checked.
      NetInfoBinding binding_netInfoLayout = NetInfoBinding.bind(netInfoLayout);

      id = R.id.ll_root;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.meet_cl_pl_set_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_meeting_details;
      View meetingDetailsLayout = rootView.findViewById(id);
      if (meetingDetailsLayout == null) {
        break missingId;
      }
      MeetingDetailsBinding binding_meetingDetailsLayout = MeetingDetailsBinding.bind(meetingDetailsLayout);

      // The outer root is cast to ConstraintLayout; rootLayout from ll_root is a separate
      // LinearLayout found below it, not the root itself.
      return new DetailsDialogBinding((ConstraintLayout) rootView, cancelText, meetingDetailsButton,
          netInfoButton, line, meetingDetailsLine, netInfoLine, binding_netInfoLayout, rootLayout,
          titleLayout, binding_meetingDetailsLayout);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
