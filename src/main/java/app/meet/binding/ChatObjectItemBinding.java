/*
 * Inflates a list-item layout and keeps typed references to its root, a check image, an avatar
 * view and two TextViews. The inflate overloads create the tree and pass it to bind, which is the
 * only path to the private constructor. bind returns a binding whose fields are all non-null, or
 * throws.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.meet.ui.view.AvatarImageView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class ChatObjectItemBinding implements ViewBinding {
  private final RelativeLayout root;

  public final RelativeLayout container;

  public final ImageView checkImage;

  public final AvatarImageView avatarIcon;

  public final TextView nameText;

  public final TextView statusText;

  private ChatObjectItemBinding(RelativeLayout root, RelativeLayout container, ImageView checkImage,
      AvatarImageView avatarIcon, TextView nameText, TextView statusText) {
    this.root = root;
    this.container = container;
    this.checkImage = checkImage;
    this.avatarIcon = avatarIcon;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatObjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the item root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatObjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind needs; the
    // parent, when present, only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.item_meeting_chat_object, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatObjectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // container is the root view cast, not a child lookup, so it and root are the same object.
      // No id is set for it, so it can never be the reported missing view; a root of another type
      // throws ClassCastException instead.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.img_check;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_icon;
      AvatarImageView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_item_staus;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Runs only once the four child lookups have all found their views.
      return new ChatObjectItemBinding((RelativeLayout) rootView, container, checkImage, avatarIcon,
          nameText, statusText);
    }
    // id keeps the value from the failed lookup. For example, a missing name view leaves id at
    // R.id.meet_tv_part_item_name, and that resource's name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
