/*
 * Binds the meet_message_new_tips layout, a FrameLayout root with one TextView of ID tv_agree.
 * Besides its own inflate methods, MessageListBinding.bind calls bind on the footer view it finds,
 * so that footer's root must be a FrameLayout containing tv_agree.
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

public final class MessageNewTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreeText;

  private MessageNewTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView agreeText) {
    this.rootView = rootView;
    this.agreeText = agreeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNewTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_message_new_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNewTipsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any missing-view message names tv_agree.
    missingId: {
      id = R.id.tv_agree;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after tv_agree was found, so a wrong root type gives a
      // ClassCastException rather than the missing-view error.
      return new MessageNewTipsBinding((FrameLayout) rootView, agreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
