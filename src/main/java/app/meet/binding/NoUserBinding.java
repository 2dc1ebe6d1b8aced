/*
 * Wraps the meet_include_no_user layout: bind takes a RelativeLayout root, finds its
 * tv_share_screen_pause text view and returns both, with contentLayout being the root again under
 * a second name.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class NoUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed publicly while rootView stays private behind getRoot.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView shareScreenPauseText;

  private NoUserBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView shareScreenPauseText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shareScreenPauseText = shareScreenPauseText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_include_no_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast is the first step in the block, so a wrong root type throws ClassCastException
      // before id is set. id is still definitely assigned at every break, since the only break
      // follows the lookup.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_share_screen_pause;
      TextView shareScreenPauseText = rootView.findViewById(id);
      if (shareScreenPauseText == null) {
        break missingId;
      }

      return new NoUserBinding((RelativeLayout) rootView, contentLayout, shareScreenPauseText);
    }
    // Only the text view can be missing here, so the message always names tv_share_screen_pause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
