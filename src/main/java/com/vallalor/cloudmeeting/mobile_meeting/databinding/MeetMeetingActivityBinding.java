/*
 * Binds the meet_meeting_activity layout: a FrameLayout and a MeetingControllerView are found by
 * ID, while the RelativeLayout root itself is stored twice, as rootView and as meetRootView.
 * Inflation and failure follow the same pattern as the package's other bindings, so a missing ID
 * ends in a NullPointerException that names it.
 */
package com.vallalor.cloudmeeting.mobile_meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.meet.ui.MeetingControllerView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MeetMeetingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fmLoading;

  /**
   * Same object as rootView, because bind fills it from the root itself rather than by lookup.
   */
  @NonNull
  public final RelativeLayout meetRootView;

  @NonNull
  public final MeetingControllerView meetingControllerView;

  private MeetMeetingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fmLoading, @NonNull RelativeLayout meetRootView,
      @NonNull MeetingControllerView meetingControllerView) {
    this.rootView = rootView;
    this.fmLoading = fmLoading;
    this.meetRootView = meetRootView;
    this.meetingControllerView = meetingControllerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetMeetingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetMeetingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_meeting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetMeetingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fmLoading;
      FrameLayout fmLoading = rootView.findViewById(id);
      if (fmLoading == null) {
        break missingId;
      }

      // No lookup or null check happens here; the root itself is taken as meetRootView. So this
      // step cannot hit the missing-ID exception, and can only throw ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout meetRootView = (RelativeLayout) rootView;

      id = R.id.meetingControllerView;
      MeetingControllerView meetingControllerView = rootView.findViewById(id);
      if (meetingControllerView == null) {
        break missingId;
      }

      return new MeetMeetingActivityBinding((RelativeLayout) rootView, fmLoading, meetRootView,
          meetingControllerView);
    }
    // Reached only for fmLoading or meetingControllerView, the two views found by lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
