/*
 * Holds typed references to the views of the meet_item_speaker_mode layout: two ReuseRtcMemberView
 * panels, two guidelines, a divider view and a layout found by the root id. Calls run inflate,
 * then bind, then the private constructor. Bind resolves all six ids in order and throws on the
 * first one absent, so it never returns a partly filled binding. The outer ConstraintLayout is
 * kept privately and exposed through getRoot.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.meet.ui.view.memberView.ReuseRtcMemberView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class SpeakerModeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ReuseRtcMemberView leftFocusMember;

  /**
   * Typed as plain View, so any view class carrying the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ReuseRtcMemberView rightSpeakerMember;

  /**
   * Found by the R.id.root id with findViewById, which also checks the view it is called on. So
   * this may be the outer root itself or a descendant, depending on which view carries that id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private SpeakerModeItemBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull ReuseRtcMemberView leftFocusMember, @NonNull View line,
      @NonNull ReuseRtcMemberView rightSpeakerMember, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.leftFocusMember = leftFocusMember;
    this.line = line;
    this.rightSpeakerMember = rightSpeakerMember;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpeakerModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here; attachment is left to addView so that the root is
    // added at most once.
    View root = inflater.inflate(R.layout.meet_item_speaker_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerModeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline_btm;
      Guideline guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.left_focus_member;
      // If the left_focus_member id sits on a view that is not a ReuseRtcMemberView, this
      // assignment throws ClassCastException rather than reaching the null check.
      ReuseRtcMemberView leftFocusMember = rootView.findViewById(id);
      if (leftFocusMember == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_speaker_member;
      ReuseRtcMemberView rightSpeakerMember = rootView.findViewById(id);
      if (rightSpeakerMember == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast of rootView requires the outer root to be a ConstraintLayout, even when all six
      // child lookups succeeded.
      return new SpeakerModeItemBinding((ConstraintLayout) rootView, guidelineBottom, guidelineTop,
          leftFocusMember, line, rightSpeakerMember, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
