/*
 * Binds the meet_item_participants layout and exposes its eleven required children under a
 * ConstraintLayout root: three ImageViews, a LinearLayout and seven TextViews. inflate creates the
 * tree, adds it to a parent when asked, and passes the root to bind. bind looks up each child by
 * its meet_ id in a fixed order and constructs the binding only when none is null. The public
 * final fields then give direct access to the found children without further lookups.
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

public final class ParticipantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivHandsUp;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final LinearLayout llRightLayout;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatus2;

  private ParticipantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivHandsUp, @NonNull ImageView ivMic,
      @NonNull LinearLayout llRightLayout, @NonNull TextView tvAgree, @NonNull TextView tvRemove,
      @NonNull TextView tvIcon, @NonNull TextView tvName, @NonNull TextView tvPlatform,
      @NonNull TextView tvStatus, @NonNull TextView tvStatus2) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivHandsUp = ivHandsUp;
    this.ivMic = ivMic;
    this.llRightLayout = llRightLayout;
    this.tvAgree = tvAgree;
    this.tvRemove = tvRemove;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
    this.tvPlatform = tvPlatform;
    this.tvStatus = tvStatus;
    this.tvStatus2 = tvStatus2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is what bind receives, so the lookups search only this item's
    // subtree.
    View root = inflater.inflate(R.layout.meet_item_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups guard the block. Any null skips the remaining lookups and the return and
    // lands on the throw, with id set to that lookup's resource id.
    missingId: {
      id = R.id.meet_iv_part_item_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.meet_iv_part_item_handsup;
      ImageView ivHandsUp = rootView.findViewById(id);
      if (ivHandsUp == null) {
        break missingId;
      }

      id = R.id.meet_iv_part_item_mic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.meet_ll_right_layout;
      LinearLayout llRightLayout = rootView.findViewById(id);
      if (llRightLayout == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_btn_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_btn_remove;
      TextView tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_icon;
      TextView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_platform;
      TextView tvPlatform = rootView.findViewById(id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_staus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_staus2;
      TextView tvStatus2 = rootView.findViewById(id);
      if (tvStatus2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type makes this
      // throw ClassCastException even when every child exists.
      return new ParticipantItemBinding((ConstraintLayout) rootView, ivCamera, ivHandsUp, ivMic,
          llRightLayout, tvAgree, tvRemove, tvIcon, tvName, tvPlatform, tvStatus, tvStatus2);
    }
    // Example: a layout without meet_tv_part_item_platform fails after eight successful lookups
    // with id set to that id, and the last two lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
