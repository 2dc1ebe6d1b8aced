/*
 * Wraps the root of the meet_include_cross_line layout, which has no children bound by ID. bind
 * only checks the root for null and stores it, so getRoot is the binding's only access point.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class CrossLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CrossLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CrossLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters; a non-null parent is required when attachToParent
   * is true.
   */
  @NonNull
  public static CrossLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_include_cross_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrossLineBinding bind(@NonNull View rootView) {
    // Checked at runtime because @NonNull is only an annotation; a null root fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CrossLineBinding(rootView);
  }
}
