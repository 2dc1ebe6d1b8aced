/*
 * Inflates or wraps the meet_chat_setting layout and keeps typed references to its root
 * LinearLayout and to eleven child views that have ids. Both inflate overloads end in bind. bind
 * looks up every child by id in a fixed order. It then either builds the binding through the
 * private constructor or throws at the first id it cannot find, so a returned instance never holds
 * a null field. Every field is final and is set once, and callers read the fields directly.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class ChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllowFree;

  @NonNull
  public final ImageView ivAllowPrivateHost;

  @NonNull
  public final ImageView ivAllowPublic;

  @NonNull
  public final ImageView ivDisallowParticipants;

  @NonNull
  public final LinearLayout llAllowFree;

  @NonNull
  public final LinearLayout llAllowPrivateHost;

  @NonNull
  public final LinearLayout llAllowPublic;

  @NonNull
  public final LinearLayout llDisallowParticipants;

  @NonNull
  public final ConstraintLayout clSetTitle;

  @NonNull
  public final ImageView ivSetBack;

  @NonNull
  public final TextView tvSetTitle;

  @NonNull
  public final LinearLayout container;

  private ChatSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAllowFree,
      @NonNull ImageView ivAllowPrivateHost, @NonNull ImageView ivAllowPublic,
      @NonNull ImageView ivDisallowParticipants, @NonNull LinearLayout llAllowFree,
      @NonNull LinearLayout llAllowPrivateHost, @NonNull LinearLayout llAllowPublic,
      @NonNull LinearLayout llDisallowParticipants, @NonNull ConstraintLayout clSetTitle,
      @NonNull ImageView ivSetBack, @NonNull TextView tvSetTitle, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.ivAllowFree = ivAllowFree;
    this.ivAllowPrivateHost = ivAllowPrivateHost;
    this.ivAllowPublic = ivAllowPublic;
    this.ivDisallowParticipants = ivDisallowParticipants;
    this.llAllowFree = llAllowFree;
    this.llAllowPrivateHost = llAllowPrivateHost;
    this.llAllowPublic = llAllowPublic;
    this.llDisallowParticipants = llDisallowParticipants;
    this.clSetTitle = clSetTitle;
    this.ivSetBack = ivSetBack;
    this.tvSetTitle = tvSetTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, while the root still takes its layout params from parent. The root is then added
    // by hand below.
    View root = inflater.inflate(R.layout.meet_chat_setting, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_allow_free;
      ImageView ivAllowFree = rootView.findViewById(id);
      if (ivAllowFree == null) {
        break missingId;
      }

      id = R.id.iv_allow_private_host;
      ImageView ivAllowPrivateHost = rootView.findViewById(id);
      if (ivAllowPrivateHost == null) {
        break missingId;
      }

      id = R.id.iv_allow_public;
      ImageView ivAllowPublic = rootView.findViewById(id);
      if (ivAllowPublic == null) {
        break missingId;
      }

      id = R.id.iv_disallow_participants;
      ImageView ivDisallowParticipants = rootView.findViewById(id);
      if (ivDisallowParticipants == null) {
        break missingId;
      }

      id = R.id.ll_allow_free;
      LinearLayout llAllowFree = rootView.findViewById(id);
      if (llAllowFree == null) {
        break missingId;
      }

      id = R.id.ll_allow_private_host;
      LinearLayout llAllowPrivateHost = rootView.findViewById(id);
      if (llAllowPrivateHost == null) {
        break missingId;
      }

      id = R.id.ll_allow_public;
      LinearLayout llAllowPublic = rootView.findViewById(id);
      if (llAllowPublic == null) {
        break missingId;
      }

      id = R.id.ll_disallow_participants;
      LinearLayout llDisallowParticipants = rootView.findViewById(id);
      if (llDisallowParticipants == null) {
        break missingId;
      }

      id = R.id.meet_cl_pl_set_title;
      ConstraintLayout clSetTitle = rootView.findViewById(id);
      if (clSetTitle == null) {
        break missingId;
      }

      id = R.id.meet_iv_plist_set_back;
      ImageView ivSetBack = rootView.findViewById(id);
      if (ivSetBack == null) {
        break missingId;
      }

      id = R.id.meet_tv_plist_set_title;
      TextView tvSetTitle = rootView.findViewById(id);
      if (tvSetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, and that check
      // happens only after every child lookup has passed.
      LinearLayout container = (LinearLayout) rootView;

      return new ChatSettingBinding((LinearLayout) rootView, ivAllowFree, ivAllowPrivateHost,
          ivAllowPublic, ivDisallowParticipants, llAllowFree, llAllowPrivateHost, llAllowPublic,
          llDisallowParticipants, clSetTitle, ivSetBack, tvSetTitle, container);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
