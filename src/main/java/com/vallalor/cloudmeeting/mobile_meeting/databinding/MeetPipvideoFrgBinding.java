/*
 * Binds the meet_pipvideo_frg layout, collecting a member view, a message list, a dragging member
 * view, a speaker-mode view and a whiteboard view from under a RelativeLayout root. bind looks
 * them up by ID in declaration order and builds the binding only when all five are found. The root
 * is also exposed as the field root, taken from the root view itself. Both inflate overloads go
 * through bind, so they share its NullPointerException for the first missing ID.
 */
package com.vallalor.cloudmeeting.mobile_meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.meet.message.MessageListView;
import com.vallalor.cloudmeeting.meet.ui.view.SpeakerModeView;
import com.vallalor.cloudmeeting.meet.ui.view.WhiteboardView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.ReuseRtcMemberView;
import com.vallalor.cloudmeeting.mobile_meeting.ui.view.DraggingMemberView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MeetPipvideoFrgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ReuseRtcMemberView focusMember;

  @NonNull
  public final MessageListView messageList;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot, and is not looked up separately.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final DraggingMemberView smallMember;

  @NonNull
  public final SpeakerModeView speakerModelView;

  @NonNull
  public final WhiteboardView whiteboardView;

  private MeetPipvideoFrgBinding(@NonNull RelativeLayout rootView,
      @NonNull ReuseRtcMemberView focusMember, @NonNull MessageListView messageList,
      @NonNull RelativeLayout root, @NonNull DraggingMemberView smallMember,
      @NonNull SpeakerModeView speakerModelView, @NonNull WhiteboardView whiteboardView) {
    this.rootView = rootView;
    this.focusMember = focusMember;
    this.messageList = messageList;
    this.root = root;
    this.smallMember = smallMember;
    this.speakerModelView = speakerModelView;
    this.whiteboardView = whiteboardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetPipvideoFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetPipvideoFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root becomes both rootView and the root field once bind runs.
    View root = inflater.inflate(R.layout.meet_pipvideo_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetPipvideoFrgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.focus_member;
      ReuseRtcMemberView focusMember = rootView.findViewById(id);
      if (focusMember == null) {
        break missingId;
      }

      id = R.id.messageList;
      MessageListView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      // Taken directly from the root with no null check. It sits between the messageList and
      // small_member lookups but cannot trigger the missing-ID branch.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.small_member;
      DraggingMemberView smallMember = rootView.findViewById(id);
      if (smallMember == null) {
        break missingId;
      }

      id = R.id.speakerModelView;
      SpeakerModeView speakerModelView = rootView.findViewById(id);
      if (speakerModelView == null) {
        break missingId;
      }

      id = R.id.whiteboardView;
      WhiteboardView whiteboardView = rootView.findViewById(id);
      if (whiteboardView == null) {
        break missingId;
      }

      // root and rootView are passed as the same object. A root of another type has already failed
      // at the earlier cast, so this cast cannot be the one that throws.
      return new MeetPipvideoFrgBinding((RelativeLayout) rootView, focusMember, messageList, root,
          smallMember, speakerModelView, whiteboardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
