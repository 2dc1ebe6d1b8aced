/*
 * Binds the meet_dialog_share_edit_content layout, exposing an editable field found by the
 * tv_meeting_title id and a text view found by the tv_meeting_title_count id. Inflate loads the
 * layout, and bind resolves both ids and throws if either is absent. Only then does the private
 * constructor store them.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class ShareEditContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText meetingTitleInput;

  @NonNull
  public final TextView meetingTitleCount;

  private ShareEditContentBinding(@NonNull ConstraintLayout root,
      @NonNull EditText meetingTitleInput, @NonNull TextView meetingTitleCount) {
    this.root = root;
    this.meetingTitleInput = meetingTitleInput;
    this.meetingTitleCount = meetingTitleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater is false in every case; attachToParent is applied
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.meet_dialog_share_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareEditContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_meeting_title;
      // findViewById returns whatever type the variable asks for, so if tv_meeting_title sits on a
      // view that is not an EditText, this assignment throws ClassCastException before the null
      // check runs.
      EditText meetingTitleInput = rootView.findViewById(id);
      if (meetingTitleInput == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title_count;
      TextView meetingTitleCount = rootView.findViewById(id);
      if (meetingTitleCount == null) {
        break missingId;
      }

      // The order of lookups decides what is reported: if both ids are missing, only
      // tv_meeting_title is named.
      return new ShareEditContentBinding((ConstraintLayout) rootView, meetingTitleInput,
          meetingTitleCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
