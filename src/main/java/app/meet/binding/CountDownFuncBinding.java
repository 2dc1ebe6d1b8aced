/*
 * Wraps the meet_count_down_func layout: inflate creates the tree and bind looks up an image view
 * and a text view by id. If either is not found, bind throws a NullPointerException that names the
 * first missing id, so a returned binding always has both views.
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
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class CountDownFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView countDownFuncImage;

  @NonNull
  public final TextView countDownFuncText;

  private CountDownFuncBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView countDownFuncImage, @NonNull TextView countDownFuncText) {
    this.rootView = rootView;
    this.countDownFuncImage = countDownFuncImage;
    this.countDownFuncText = countDownFuncText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the root detached, so it picks up
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_count_down_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownFuncBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run image first, then text; if both are missing the message names
    // iv_count_down_func, because id still holds that value at the break.
    missingId: {
      id = R.id.iv_count_down_func;
      ImageView countDownFuncImage = rootView.findViewById(id);
      if (countDownFuncImage == null) {
        break missingId;
      }

      id = R.id.tv_count_down_func;
      TextView countDownFuncText = rootView.findViewById(id);
      if (countDownFuncText == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new CountDownFuncBinding((LinearLayout) rootView, countDownFuncImage,
          countDownFuncText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
