/*
 * Gives typed access to the meet_include_camara_not_found layout, a RelativeLayout root with an
 * image child and a text child. inflate creates the tree and passes it to bind. bind finds the
 * image, reuses the root as rootLayout, finds the text, and then builds the binding. If either
 * child is missing, bind throws a NullPointerException naming its ID.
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

public final class CameraNotFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCameraNotFound;

  /**
   * Same object as the root: bind casts the root view instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvCameraNotFound;

  private CameraNotFoundBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCameraNotFound, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvCameraNotFound) {
    this.rootView = rootView;
    this.ivCameraNotFound = ivCameraNotFound;
    this.rootLayout = rootLayout;
    this.tvCameraNotFound = tvCameraNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters; attaching happens by hand and needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static CameraNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_include_camara_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraNotFoundBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_camera_not_found;
      ImageView ivCameraNotFound = rootView.findViewById(id);
      if (ivCameraNotFound == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only once
      // iv_camera_not_found has been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_camera_not_found;
      TextView tvCameraNotFound = rootView.findViewById(id);
      if (tvCameraNotFound == null) {
        break missingId;
      }

      return new CameraNotFoundBinding((RelativeLayout) rootView, ivCameraNotFound, rootLayout,
          tvCameraNotFound);
    }
    // id still holds the ID that failed, so the message names either iv_camera_not_found or
    // tv_camera_not_found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
