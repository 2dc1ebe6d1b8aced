/*
 * Holds typed references to the views of the meet_galleryvideo_member layout, so callers can reach
 * them without their own ID lookups. Either inflate method builds the layout and hands its root to
 * bind. bind looks up each required child by ID in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names that ID. All fields are final and set once
 * by the private constructor, so an instance exists only when every view was found.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class GalleryVideoMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View audioFocus;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a lookup by ID.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout rtcFrame;

  @NonNull
  public final ImageView applyIcon;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ImageView focusIcon;

  @NonNull
  public final TextView hostTag;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView nameBackground;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final ImageView smallMoreIcon;

  private GalleryVideoMemberBinding(@NonNull RelativeLayout rootView, @NonNull View audioFocus,
      @NonNull RelativeLayout bottomBar, @NonNull RelativeLayout container,
      @NonNull FrameLayout rtcFrame, @NonNull ImageView applyIcon, @NonNull ImageView audioIcon,
      @NonNull ImageView focusIcon, @NonNull TextView hostTag, @NonNull ImageView moreIcon,
      @NonNull TextView nameBackground, @NonNull TextView nameText,
      @NonNull ImageView signalIcon, @NonNull ImageView smallMoreIcon) {
    this.rootView = rootView;
    this.audioFocus = audioFocus;
    this.bottomBar = bottomBar;
    this.container = container;
    this.rtcFrame = rtcFrame;
    this.applyIcon = applyIcon;
    this.audioIcon = audioIcon;
    this.focusIcon = focusIcon;
    this.hostTag = hostTag;
    this.moreIcon = moreIcon;
    this.nameBackground = nameBackground;
    this.nameText = nameText;
    this.signalIcon = signalIcon;
    this.smallMoreIcon = smallMoreIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryVideoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryVideoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // it from attaching, so it returns the inflated root rather than parent. A true attachToParent
    // needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.meet_galleryvideo_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryVideoMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported; if both iv_apply and iv_audio are missing, the message names iv_apply.
      id = R.id.audio_focus;
      View audioFocus = rootView.findViewById(id);
      if (audioFocus == null) {
        break missingId;
      }

      id = R.id.fm_rtc;
      FrameLayout rtcFrame = rootView.findViewById(id);
      if (rtcFrame == null) {
        break missingId;
      }

      id = R.id.iv_apply;
      ImageView applyIcon = rootView.findViewById(id);
      if (applyIcon == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView audioIcon = rootView.findViewById(id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView focusIcon = rootView.findViewById(id);
      if (focusIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView signalIcon = rootView.findViewById(id);
      if (signalIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_more;
      ImageView smallMoreIcon = rootView.findViewById(id);
      if (smallMoreIcon == null) {
        break missingId;
      }

      id = R.id.re_btm;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is the container; this cast, like the one
      // in the constructor call, throws ClassCastException when the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_host_tag;
      TextView hostTag = rootView.findViewById(id);
      if (hostTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_name_bg;
      TextView nameBackground = rootView.findViewById(id);
      if (nameBackground == null) {
        break missingId;
      }

      return new GalleryVideoMemberBinding((RelativeLayout) rootView, audioFocus, bottomBar,
          container, rtcFrame, applyIcon, audioIcon, focusIcon, hostTag, moreIcon,
          nameBackground, nameText, signalIcon, smallMoreIcon);
    }
    // id still holds the last ID tried, which is the one that was missing; getResourceName expands
    // it to the full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
