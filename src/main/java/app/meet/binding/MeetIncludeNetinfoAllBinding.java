/*
 * Binds the meet_include_netinfo_all layout: two progress bars, a RelativeLayout and seven text
 * views, all found by id under a RelativeLayout root. inflate builds the tree and calls bind. bind
 * checks each id in order and throws on the first one absent, naming its resource. Unlike the
 * other bindings here, the public rootLayout field comes from an id lookup, not from the root.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MeetIncludeNetinfoAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar cpuProgressBar;

  @NonNull
  public final ProgressBar storageProgressBar;

  /**
   * Found under the id rl_1 rather than by casting the root, so it is whichever RelativeLayout
   * carries that id, which need not be the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cpuLabelText;

  @NonNull
  public final TextView cpuNumberText;

  @NonNull
  public final TextView netNumberText;

  @NonNull
  public final TextView netTypeText;

  @NonNull
  public final TextView storageLabelText;

  @NonNull
  public final TextView storageNumberText;

  /**
   * Stores references that bind has already checked for null; the root is kept separately from
   * rootLayout.
   */
  private MeetIncludeNetinfoAllBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar cpuProgressBar, @NonNull ProgressBar storageProgressBar,
      @NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
      @NonNull TextView cpuLabelText, @NonNull TextView cpuNumberText,
      @NonNull TextView netNumberText, @NonNull TextView netTypeText,
      @NonNull TextView storageLabelText, @NonNull TextView storageNumberText) {
    this.rootView = rootView;
    this.cpuProgressBar = cpuProgressBar;
    this.storageProgressBar = storageProgressBar;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.cpuLabelText = cpuLabelText;
    this.cpuNumberText = cpuNumberText;
    this.netNumberText = netNumberText;
    this.netTypeText = netTypeText;
    this.storageLabelText = storageLabelText;
    this.storageNumberText = storageNumberText;
  }

  /**
   * Returns the RelativeLayout root; callers add this, not rootLayout, to a container.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetIncludeNetinfoAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent only shapes the root's layout parameters; attaching, if requested, happens
   * through addView, which needs a non-null parent.
   */
  @NonNull
  public static MeetIncludeNetinfoAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_include_netinfo_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup is by id; the root is only cast at the end, when the constructor is called.
   */
  @NonNull
  public static MeetIncludeNetinfoAllBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Each cast assumes its id names a view of that type; a view of another type throws
      // ClassCastException rather than the missing-id error.
      id = R.id.meet_progressbar_cpu;
      ProgressBar cpuProgressBar = (ProgressBar) rootView.findViewById(id);
      if (cpuProgressBar == null) {
        break missingId;
      }
      id = R.id.meet_progressbar_storage;
      ProgressBar storageProgressBar = (ProgressBar) rootView.findViewById(id);
      if (storageProgressBar == null) {
        break missingId;
      }
      // rl_1 is required like any other child, so a tree without it fails here even though the
      // root is already a RelativeLayout.
      id = R.id.rl_1;
      RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.tv_1;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_cpu;
      TextView cpuLabelText = (TextView) rootView.findViewById(id);
      if (cpuLabelText == null) {
        break missingId;
      }
      id = R.id.tv_cpu_number;
      TextView cpuNumberText = (TextView) rootView.findViewById(id);
      if (cpuNumberText == null) {
        break missingId;
      }
      id = R.id.tv_net_number;
      TextView netNumberText = (TextView) rootView.findViewById(id);
      if (netNumberText == null) {
        break missingId;
      }
      id = R.id.tv_net_type;
      TextView netTypeText = (TextView) rootView.findViewById(id);
      if (netTypeText == null) {
        break missingId;
      }
      id = R.id.tv_storage;
      TextView storageLabelText = (TextView) rootView.findViewById(id);
      if (storageLabelText == null) {
        break missingId;
      }
      id = R.id.tv_storage_number;
      TextView storageNumberText = (TextView) rootView.findViewById(id);
      if (storageNumberText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException only at this point, after
      // all the lookups have succeeded.
      return new MeetIncludeNetinfoAllBinding((RelativeLayout) rootView, cpuProgressBar,
          storageProgressBar, rootLayout, titleText, cpuLabelText, cpuNumberText, netNumberText,
          netTypeText, storageLabelText, storageNumberText);
    }
    // Reports the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
