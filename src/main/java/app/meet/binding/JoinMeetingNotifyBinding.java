/*
 * Holds typed references to the views of the meet_view_join_meeting_notify layout, whose root is a
 * ConstraintLayout. Inflate loads that layout and hands the root to bind. Bind looks up the title
 * container and five text views by id in a fixed order and throws on the first missing one, so a
 * returned binding always has every field set. The root is stored twice, as root and as
 * llTitleLayout.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class JoinMeetingNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same instance as root, taken from the root view by cast and not from the ll_title id.
   */
  @NonNull
  public final ConstraintLayout llTitleLayout;

  /**
   * Found by the ll_title id, whereas llTitleLayout is the root view itself.
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSuffix;

  private JoinMeetingNotifyBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout llTitleLayout, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSuffix) {
    this.root = root;
    this.llTitleLayout = llTitleLayout;
    this.titleContainer = titleContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTitleSuffix = tvTitleSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static JoinMeetingNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinMeetingNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in the next step and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meet_view_join_meeting_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMeetingNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break leaves id holding the failing lookup. For example, a layout lacking tv_confirm
    // exits with id set to R.id.tv_confirm, the exception below reports that name, and the checks
    // after it never run.
    missingId: {
      // Taken from the root by cast, so no null check is needed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout llTitleLayout = (ConstraintLayout) rootView;

      id = R.id.ll_title;
      ConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_suffix;
      TextView tvTitleSuffix = rootView.findViewById(id);
      if (tvTitleSuffix == null) {
        break missingId;
      }

      return new JoinMeetingNotifyBinding((ConstraintLayout) rootView, llTitleLayout, titleContainer,
          tvCancel, tvConfirm, tvContent, tvTitle, tvTitleSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
