/*
 * Binds the meet_debug_activity layout by finding two buttons, applyBlur and cancelBlur, under a
 * RelativeLayout root. inflate and bind work the same way as in the other bindings in this
 * package, and bind throws a NullPointerException naming the first ID it cannot find.
 */
package com.vallalor.cloudmeeting.mobile_meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MeetDebugActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyBlur;

  @NonNull
  public final Button cancelBlur;

  private MeetDebugActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button applyBlur,
      @NonNull Button cancelBlur) {
    this.rootView = rootView;
    this.applyBlur = applyBlur;
    this.cancelBlur = cancelBlur;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetDebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetDebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the return value is the layout root. The parent only
    // lends layout params, and attaching happens below when it is asked for.
    View root = inflater.inflate(R.layout.meet_debug_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetDebugActivityBinding bind(@NonNull View rootView) {
    int id;
    // apply_blur is checked before cancel_blur, so if both are missing only apply_blur is named in
    // the exception.
    missingId: {
      id = R.id.apply_blur;
      Button applyBlur = rootView.findViewById(id);
      if (applyBlur == null) {
        break missingId;
      }

      id = R.id.cancel_blur;
      Button cancelBlur = rootView.findViewById(id);
      if (cancelBlur == null) {
        break missingId;
      }

      return new MeetDebugActivityBinding((RelativeLayout) rootView, applyBlur, cancelBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
