/*
 * Binds the meet_message_record layout, a FrameLayout root with TextViews of IDs tv_know and
 * tv_name. inflate builds the layout and calls bind, which looks up tv_know before tv_name and
 * throws a NullPointerException naming the first one missing.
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

public final class MessageRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView knowText;

  @NonNull
  public final TextView nameText;

  private MessageRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView knowText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.knowText = knowText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView, so with
    // attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.meet_message_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      id = R.id.tv_know;
      TextView knowText = rootView.findViewById(id);
      if (knowText == null) {
        break missingId;
      }

      // tv_name is also looked up by the gallery member and whiteboard bindings; findViewById
      // searches only below the root it is called on, so the same ID in other layouts does not
      // clash.
      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new MessageRecordBinding((FrameLayout) rootView, knowText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
