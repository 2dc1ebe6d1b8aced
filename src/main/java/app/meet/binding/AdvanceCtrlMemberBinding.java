/*
 * Gives typed access to the views of the meet_advance_ctrl_member layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree from that layout and pass the root to
 * bind. bind resolves nineteen children by ID in a fixed order and treats the root itself as
 * rootLayout. It then either builds the binding or throws a NullPointerException naming the first
 * ID it could not find. The constructor is private and bind passes it only non-null views, so
 * every public field of a returned instance is set, and each field is final and never changes
 * afterwards.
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

public final class AdvanceCtrlMemberBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View audioFocus;

  @NonNull
  public final FrameLayout fmRtc;

  @NonNull
  public final View innerBorder;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShareScreen;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivSmallMore;

  @NonNull
  public final TextView noUserPlaceholder;

  @NonNull
  public final RelativeLayout reBtm;

  /**
   * Not found by ID: bind stores the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView shareScreenImageView;

  @NonNull
  public final FrameLayout shareScreenPlaceholder;

  @NonNull
  public final TextView tvHostTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameBg;

  @NonNull
  public final ImageView userOfflineImageView;

  @NonNull
  public final FrameLayout userOfflinePlaceholder;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null before the object exists; the constructor only stores the references.
   */
  private AdvanceCtrlMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull View audioFocus, @NonNull FrameLayout fmRtc, @NonNull View innerBorder,
      @NonNull ImageView ivApply, @NonNull ImageView ivAudio, @NonNull ImageView ivFocus,
      @NonNull ImageView ivMore, @NonNull ImageView ivShareScreen, @NonNull ImageView ivSignal,
      @NonNull ImageView ivSmallMore, @NonNull TextView noUserPlaceholder,
      @NonNull RelativeLayout reBtm, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView shareScreenImageView, @NonNull FrameLayout shareScreenPlaceholder,
      @NonNull TextView tvHostTag, @NonNull TextView tvName, @NonNull TextView tvNameBg,
      @NonNull ImageView userOfflineImageView, @NonNull FrameLayout userOfflinePlaceholder) {
    this.rootView = rootView;
    this.audioFocus = audioFocus;
    this.fmRtc = fmRtc;
    this.innerBorder = innerBorder;
    this.ivApply = ivApply;
    this.ivAudio = ivAudio;
    this.ivFocus = ivFocus;
    this.ivMore = ivMore;
    this.ivShareScreen = ivShareScreen;
    this.ivSignal = ivSignal;
    this.ivSmallMore = ivSmallMore;
    this.noUserPlaceholder = noUserPlaceholder;
    this.reBtm = reBtm;
    this.rootLayout = rootLayout;
    this.shareScreenImageView = shareScreenImageView;
    this.shareScreenPlaceholder = shareScreenPlaceholder;
    this.tvHostTag = tvHostTag;
    this.tvName = tvName;
    this.tvNameBg = tvNameBg;
    this.userOfflineImageView = userOfflineImageView;
    this.userOfflinePlaceholder = userOfflinePlaceholder;
  }

  /**
   * Returns the view that was passed to bind, which is the freshly inflated layout root when the
   * binding came from inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root stays detached and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static AdvanceCtrlMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the parent only supplies layout parameters; the
   * root is then added by hand when attachToParent is true, which needs a non-null parent because
   * addView is called on it.
   */
  @NonNull
  public static AdvanceCtrlMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_advance_ctrl_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated. The order of lookups decides which ID is reported
   * when several are absent: if iv_focus and tv_name are both missing, only iv_focus is named,
   * because it is checked first.
   */
  @NonNull
  public static AdvanceCtrlMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the latest lookup, so breaking out of this labeled block leaves it
    // on the view that was not found; the return inside the block is the only way to leave
    // normally.
    missingId: {
      id = R.id.audio_focus;
      View audioFocus = rootView.findViewById(id);
      if (audioFocus == null) {
        break missingId;
      }

      id = R.id.fm_rtc;
      // findViewById takes its type from the local variable, so a view with this ID but an
      // incompatible class fails with ClassCastException, not with the missing-view message.
      FrameLayout fmRtc = rootView.findViewById(id);
      if (fmRtc == null) {
        break missingId;
      }

      id = R.id.inner_border;
      View innerBorder = rootView.findViewById(id);
      if (innerBorder == null) {
        break missingId;
      }

      id = R.id.iv_apply;
      ImageView ivApply = rootView.findViewById(id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = rootView.findViewById(id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share_screen;
      ImageView ivShareScreen = rootView.findViewById(id);
      if (ivShareScreen == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = rootView.findViewById(id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.iv_small_more;
      ImageView ivSmallMore = rootView.findViewById(id);
      if (ivSmallMore == null) {
        break missingId;
      }

      id = R.id.no_user_placeholder;
      TextView noUserPlaceholder = rootView.findViewById(id);
      if (noUserPlaceholder == null) {
        break missingId;
      }

      id = R.id.re_btm;
      RelativeLayout reBtm = rootView.findViewById(id);
      if (reBtm == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, but only after the twelve earlier lookups succeed, because a
      // missing ID breaks out first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.share_screen_image_view;
      ImageView shareScreenImageView = rootView.findViewById(id);
      if (shareScreenImageView == null) {
        break missingId;
      }

      id = R.id.share_screen_placeholder;
      FrameLayout shareScreenPlaceholder = rootView.findViewById(id);
      if (shareScreenPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_host_tag;
      TextView tvHostTag = rootView.findViewById(id);
      if (tvHostTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_bg;
      TextView tvNameBg = rootView.findViewById(id);
      if (tvNameBg == null) {
        break missingId;
      }

      id = R.id.user_offline_image_view;
      ImageView userOfflineImageView = rootView.findViewById(id);
      if (userOfflineImageView == null) {
        break missingId;
      }

      id = R.id.user_offline_placeholder;
      FrameLayout userOfflinePlaceholder = rootView.findViewById(id);
      if (userOfflinePlaceholder == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the root goes in twice, as
      // rootView and as rootLayout.
      return new AdvanceCtrlMemberBinding((RelativeLayout) rootView, audioFocus, fmRtc, innerBorder,
          ivApply, ivAudio, ivFocus, ivMore, ivShareScreen, ivSignal, ivSmallMore, noUserPlaceholder,
          reBtm, rootLayout, shareScreenImageView, shareScreenPlaceholder, tvHostTag, tvName,
          tvNameBg, userOfflineImageView, userOfflinePlaceholder);
    }
    // getResourceName turns the saved ID into its full package:id/entry form, so a missing tv_name
    // gives a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
