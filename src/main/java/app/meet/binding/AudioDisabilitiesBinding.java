/*
 * Inflates a layout holding one EditText, one ImageView and two TextViews, and keeps typed
 * references to those four views. Both inflate overloads build the view tree and hand it to bind.
 * bind is the only caller of the private constructor. It either returns a binding with every field
 * non-null or throws, so callers never test the fields for null.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class AudioDisabilitiesBinding implements ViewBinding {
  private final LinearLayout root;

  public final EditText collecEdit;

  public final ImageView rightImage;

  public final TextView checkNumberText;

  public final TextView startCollecText;

  private AudioDisabilitiesBinding(LinearLayout root, EditText collecEdit, ImageView rightImage,
      TextView checkNumberText, TextView startCollecText) {
    this.root = root;
    this.collecEdit = collecEdit;
    this.rightImage = rightImage;
    this.checkNumberText = checkNumberText;
    this.startCollecText = startCollecText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static AudioDisabilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioDisabilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, which
    // is the view bind must receive; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.meet_activity_audio_disabilities, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioDisabilitiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ev_collec;
      EditText collecEdit = rootView.findViewById(id);
      if (collecEdit == null) {
        break missingId;
      }

      id = R.id.im_right;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.tv_check_number;
      TextView checkNumberText = rootView.findViewById(id);
      if (checkNumberText == null) {
        break missingId;
      }

      id = R.id.tv_start_collec;
      TextView startCollecText = rootView.findViewById(id);
      if (startCollecText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's top-level view
      // to be a LinearLayout.
      return new AudioDisabilitiesBinding((LinearLayout) rootView, collecEdit, rightImage,
          checkNumberText, startCollecText);
    }
    // On a break, id still holds the id of the lookup that failed, and getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
