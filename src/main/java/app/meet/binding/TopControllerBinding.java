/*
 * Binds the meet_top_controller layout, a ConstraintLayout root with ten required children: four
 * ImageViews, a divider View, a nested ConstraintLayout and four TextViews. inflate builds the
 * tree and optionally adds it to parent, then hands the root to bind. bind resolves every child in
 * a fixed order inside a labeled block and constructs the binding only when all ten are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * bind only reads the tree; the binding keeps the references in final fields.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class TopControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivSignalLevel;

  @NonNull
  public final ImageView ivSpeakerClose;

  @NonNull
  public final ImageView ivSpeakerStatus;

  @NonNull
  public final View lineVerticalDivider;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView; getRoot returns the
   * outer one.
   */
  @NonNull
  public final ConstraintLayout reMeetNumber;

  @NonNull
  public final TextView tvMeetEnd;

  @NonNull
  public final TextView tvMeetNumber;

  @NonNull
  public final TextView tvMeetRecordStatus;

  @NonNull
  public final TextView tvMeetTime;

  private TopControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCameraSwitch, @NonNull ImageView ivSignalLevel,
      @NonNull ImageView ivSpeakerClose, @NonNull ImageView ivSpeakerStatus,
      @NonNull View lineVerticalDivider, @NonNull ConstraintLayout reMeetNumber,
      @NonNull TextView tvMeetEnd, @NonNull TextView tvMeetNumber,
      @NonNull TextView tvMeetRecordStatus, @NonNull TextView tvMeetTime) {
    this.rootView = rootView;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivSignalLevel = ivSignalLevel;
    this.ivSpeakerClose = ivSpeakerClose;
    this.ivSpeakerStatus = ivSpeakerStatus;
    this.lineVerticalDivider = lineVerticalDivider;
    this.reMeetNumber = reMeetNumber;
    this.tvMeetEnd = tvMeetEnd;
    this.tvMeetNumber = tvMeetNumber;
    this.tvMeetRecordStatus = tvMeetRecordStatus;
    this.tvMeetTime = tvMeetTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself. Had it been true, inflate
    // would return parent and the lookups would start there instead.
    View root = inflater.inflate(R.layout.meet_top_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopControllerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in order, and each reassigns id first, so whichever null ends the block
    // leaves id pointing at that child.
    missingId: {
      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = rootView.findViewById(id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_signal_level;
      ImageView ivSignalLevel = rootView.findViewById(id);
      if (ivSignalLevel == null) {
        break missingId;
      }

      id = R.id.iv_speaker_close;
      ImageView ivSpeakerClose = rootView.findViewById(id);
      if (ivSpeakerClose == null) {
        break missingId;
      }

      id = R.id.iv_speaker_status;
      ImageView ivSpeakerStatus = rootView.findViewById(id);
      if (ivSpeakerStatus == null) {
        break missingId;
      }

      id = R.id.line_vertical_divier;
      View lineVerticalDivider = rootView.findViewById(id);
      if (lineVerticalDivider == null) {
        break missingId;
      }

      id = R.id.re_meet_number;
      ConstraintLayout reMeetNumber = rootView.findViewById(id);
      if (reMeetNumber == null) {
        break missingId;
      }

      id = R.id.tv_meet_end;
      TextView tvMeetEnd = rootView.findViewById(id);
      if (tvMeetEnd == null) {
        break missingId;
      }

      id = R.id.tv_meet_number;
      TextView tvMeetNumber = rootView.findViewById(id);
      if (tvMeetNumber == null) {
        break missingId;
      }

      id = R.id.tv_meet_record_status;
      TextView tvMeetRecordStatus = rootView.findViewById(id);
      if (tvMeetRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_meet_time;
      TextView tvMeetTime = rootView.findViewById(id);
      if (tvMeetTime == null) {
        break missingId;
      }

      // Every argument here has passed a null check; the root cast requires a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new TopControllerBinding((ConstraintLayout) rootView, ivCameraSwitch, ivSignalLevel,
          ivSpeakerClose, ivSpeakerStatus, lineVerticalDivider, reMeetNumber, tvMeetEnd,
          tvMeetNumber, tvMeetRecordStatus, tvMeetTime);
    }
    // Example: if tv_meet_record_status is absent, eight lookups succeed and the ninth breaks.
    // tv_meet_time is never searched, and the message ends in id/tv_meet_record_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
