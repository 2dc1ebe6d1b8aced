/*
 * Wraps the meet_include_rooms_share_screen_pause layout: bind takes a RelativeLayout root and
 * finds an image view and a text view by id. It returns a binding whose contentLayout is the root
 * itself, or throws a NullPointerException naming the first id not found.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class ShareScreenPauseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareScreenPauseImage;

  /**
   * Alias of rootView; both fields point at the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView shareScreenPauseText;

  private ShareScreenPauseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shareScreenPauseImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView shareScreenPauseText) {
    this.rootView = rootView;
    this.shareScreenPauseImage = shareScreenPauseImage;
    this.contentLayout = contentLayout;
    this.shareScreenPauseText = shareScreenPauseText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareScreenPauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareScreenPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_include_rooms_share_screen_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareScreenPauseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_share_screen_pause;
      ImageView shareScreenPauseImage = rootView.findViewById(id);
      if (shareScreenPauseImage == null) {
        break missingId;
      }

      // Cast between the two lookups: with a root that is not a RelativeLayout, the image check
      // passes and then this throws ClassCastException before tv_share_screen_pause is looked up.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_share_screen_pause;
      TextView shareScreenPauseText = rootView.findViewById(id);
      if (shareScreenPauseText == null) {
        break missingId;
      }

      return new ShareScreenPauseBinding((RelativeLayout) rootView, shareScreenPauseImage,
          contentLayout, shareScreenPauseText);
    }
    // id still holds the failing lookup, for example iv_share_screen_pause when the image is
    // absent, even if the text view is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
