/*
 * Inflates the leave-message layout, a FrameLayout root holding content and name TextViews, and
 * keeps typed references to both. The inflate overloads pass the new tree to bind. bind either
 * returns both views or throws, and it is the only caller of the private constructor.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MessageLeaveBinding implements ViewBinding {
  private final FrameLayout root;

  public final TextView contentText;

  public final TextView nameText;

  private MessageLeaveBinding(FrameLayout root, TextView contentText, TextView nameText) {
    this.root = root;
    this.contentText = contentText;
    this.nameText = nameText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.meet_message_leave, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLeaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Uses the same id names as the join-message layout. findViewById searches only this root's
      // subtree, so the two layouts do not interfere.
      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException.
      return new MessageLeaveBinding((FrameLayout) rootView, contentText, nameText);
    }
    // id is left at the failed lookup's value, and getResourceName converts it into the readable
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
