/*
 * Wraps the meet_include_no_active layout, a RelativeLayout root with an image view and a text
 * view found by id. bind returns a binding holding all three or throws a NullPointerException
 * naming the first id it could not find.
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

public final class NoActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noActiveImage;

  /**
   * Refers to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView noActiveText;

  private NoActiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noActiveImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView noActiveText) {
    this.rootView = rootView;
    this.noActiveImage = noActiveImage;
    this.contentLayout = contentLayout;
    this.noActiveText = noActiveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root, not parent, comes back; attaching is a
    // separate addView call that requires parent to be non-null.
    View root = inflater.inflate(R.layout.meet_include_no_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoActiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_no_active_user;
      ImageView noActiveImage = rootView.findViewById(id);
      if (noActiveImage == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups. A root that is not a RelativeLayout passes
      // the image check and then throws ClassCastException before tv_no_active_user is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_no_active_user;
      TextView noActiveText = rootView.findViewById(id);
      if (noActiveText == null) {
        break missingId;
      }

      return new NoActiveBinding((RelativeLayout) rootView, noActiveImage, contentLayout,
          noActiveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
