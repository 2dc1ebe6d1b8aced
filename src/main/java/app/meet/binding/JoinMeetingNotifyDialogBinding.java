/*
 * Binds the meet_dialog_rooms_joinmeeting_notify layout, whose root is a ConstraintLayout, and
 * exposes its one required child, the LinearLayout ll_list. The inflate overloads inflate the
 * layout and delegate to bind, which looks the child up within the root and throws at once if the
 * layout lacks it.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class JoinMeetingNotifyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llList;

  private JoinMeetingNotifyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llList) {
    this.rootView = rootView;
    this.llList = llList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMeetingNotifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinMeetingNotifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself rather than parent, so
    // bind searches the new tree even when the view is added to parent right after.
    View root = inflater.inflate(R.layout.meet_dialog_rooms_joinmeeting_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMeetingNotifyDialogBinding bind(@NonNull View rootView) {
    int id = R.id.ll_list;
    LinearLayout llList = rootView.findViewById(id);
    if (llList == null) {
      // getResourceName yields a name such as <package>:id/ll_list, so the exception names the
      // missing id rather than its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new JoinMeetingNotifyDialogBinding((ConstraintLayout) rootView, llList);
  }
}
