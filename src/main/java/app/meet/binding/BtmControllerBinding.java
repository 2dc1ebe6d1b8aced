/*
 * Gives typed access to the sixteen child views of the meet_btm_controller layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and hand its root to bind. bind finds each
 * child by ID in a fixed order and then calls the private constructor, which only stores the
 * references. If any ID is absent, bind throws a NullPointerException naming that ID instead of
 * returning a binding with empty fields.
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
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class BtmControllerBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; unlike some other bindings here, no public field aliases it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudioSelf;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMemberRedSpot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlist;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPlist;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView textPlist;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private BtmControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAudioSelf,
      @NonNull ImageView ivCamera, @NonNull ImageView ivMemberRedSpot, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlist, @NonNull ImageView ivShare, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llMore, @NonNull LinearLayout llPlist,
      @NonNull LinearLayout llShare, @NonNull TextView textPlist, @NonNull TextView tvAudio,
      @NonNull TextView tvMore, @NonNull TextView tvShare, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.ivAudioSelf = ivAudioSelf;
    this.ivCamera = ivCamera;
    this.ivMemberRedSpot = ivMemberRedSpot;
    this.ivMore = ivMore;
    this.ivPlist = ivPlist;
    this.ivShare = ivShare;
    this.llAudio = llAudio;
    this.llCamera = llCamera;
    this.llMore = llMore;
    this.llPlist = llPlist;
    this.llShare = llShare;
    this.textPlist = textPlist;
    this.tvAudio = tvAudio;
    this.tvMore = tvMore;
    this.tvShare = tvShare;
    this.tvVideo = tvVideo;
  }

  /**
   * Returns the view bind received, typed as LinearLayout because bind cast it before
   * construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-derived layout
   * parameters.
   */
  @NonNull
  public static BtmControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only shapes layout parameters. The
   * root is added manually when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static BtmControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_btm_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so when several views are missing, the one nearest the top,
   * such as iv_audio_self before tv_video, is the one reported.
   */
  @NonNull
  public static BtmControllerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step stores its ID in id before looking it up, so a break leaves id on the view that
    // was not found.
    missingId: {
      id = R.id.iv_audio_self;
      ImageView ivAudioSelf = rootView.findViewById(id);
      if (ivAudioSelf == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_member_red_spot;
      ImageView ivMemberRedSpot = rootView.findViewById(id);
      if (ivMemberRedSpot == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants, so the same ID name used in
      // another layout's binding does not conflict here.
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_plist;
      ImageView ivPlist = rootView.findViewById(id);
      if (ivPlist == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = rootView.findViewById(id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_plist;
      LinearLayout llPlist = rootView.findViewById(id);
      if (llPlist == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.text_plist;
      TextView textPlist = rootView.findViewById(id);
      if (textPlist == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; a root that is not a LinearLayout then fails
      // this cast with ClassCastException.
      return new BtmControllerBinding((LinearLayout) rootView, ivAudioSelf, ivCamera,
          ivMemberRedSpot, ivMore, ivPlist, ivShare, llAudio, llCamera, llMore, llPlist, llShare,
          textPlist, tvAudio, tvMore, tvShare, tvVideo);
    }
    // Builds the message from the full resource name, of the form package:id/entry, of the first
    // ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
