/*
 * Binds the meet_dialog_extend_time layout: bind finds three TextViews and a plain View under a
 * ConstraintLayout root by ID and keeps them in final fields. Both inflate overloads delegate to
 * bind, so a layout lacking any of the four IDs fails with a NullPointerException. The exception
 * names the first missing ID, checked in the order content, line, confirm, title.
 */
package com.vallalor.cloudmeeting.mobile_meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MeetDialogExtendTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  /**
   * Typed as a plain View, so any widget with the line_horizontal ID satisfies the lookup without
   * a cast.
   */
  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private MeetDialogExtendTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView, @NonNull View lineHorizontal, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.lineHorizontal = lineHorizontal;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetDialogExtendTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetDialogExtendTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null. In that case no layout params are derived for the root, and
    // attachToParent must stay false.
    View root = inflater.inflate(R.layout.meet_dialog_extend_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetDialogExtendTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_text_view;
      TextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      View lineHorizontal = rootView.findViewById(id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if bind receives a view
      // of another type.
      return new MeetDialogExtendTimeBinding((ConstraintLayout) rootView, contentTextView,
          lineHorizontal, tvConfirm, tvTitle);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
