/*
 * Inflates a layout whose top-level view is a ReuseRtcMemberView and exposes it through this
 * binding. It has no child lookups, so bind only checks for null and casts.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.meet.ui.view.memberView.ReuseRtcMemberView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class GalleryMemberViewBinding implements ViewBinding {
  private final ReuseRtcMemberView root;

  public final ReuseRtcMemberView memberView;

  private GalleryMemberViewBinding(ReuseRtcMemberView root, ReuseRtcMemberView memberView) {
    this.root = root;
    this.memberView = memberView;
  }

  @Override
  public ReuseRtcMemberView getRoot() {
    return root;
  }

  @NonNull
  public static GalleryMemberViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the member view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryMemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_gallery_member_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryMemberViewBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // memberView is the root itself, so root and memberView hold the same object. A root of any
    // other type throws ClassCastException.
    ReuseRtcMemberView memberView = (ReuseRtcMemberView) rootView;

    return new GalleryMemberViewBinding((ReuseRtcMemberView) rootView, memberView);
  }
}
