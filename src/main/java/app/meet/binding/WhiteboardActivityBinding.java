/*
 * Wraps the meet_activity_whiteboard layout, whose root is itself a WhiteboardView, so bind does
 * no lookups by ID.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.meet.ui.view.WhiteboardView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class WhiteboardActivityBinding implements ViewBinding {
  @NonNull
  private final WhiteboardView rootView;

  @NonNull
  public final WhiteboardView whiteboard;

  private WhiteboardActivityBinding(@NonNull WhiteboardView rootView,
      @NonNull WhiteboardView whiteboard) {
    this.rootView = rootView;
    this.whiteboard = whiteboard;
  }

  @Override
  @NonNull
  public WhiteboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_activity_whiteboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteboardActivityBinding bind(@NonNull View rootView) {
    // There is no child to find here, so the only check is an explicit null test on the root,
    // reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // whiteboard and rootView are the same object; the cast throws ClassCastException if the
    // layout's root is not a WhiteboardView.
    WhiteboardView whiteboard = (WhiteboardView) rootView;

    return new WhiteboardActivityBinding((WhiteboardView) rootView, whiteboard);
  }
}
