/*
 * Holds typed references to the views of the meet_meeting_chat_myself layout, so callers can reach
 * them without repeated lookups. Either inflate overload loads the layout and hands its root to
 * bind. Bind looks up each required child by id, fails on the first one that is absent, and only
 * then builds the object through the private constructor. All references are final, so one
 * instance stays tied to the view tree it was bound from, and a new tree needs a new bind call.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class ChatMyselfBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as the myself field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView msgSendErrorImage;

  /**
   * Not looked up by id: bind sets it to the root view itself, so myself and getRoot refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout myself;

  @NonNull
  public final TextView tvChatObjectHost;

  @NonNull
  public final TextView tvChatObjectPrivate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ChatMyselfBinding(@NonNull RelativeLayout root, @NonNull LinearLayout ll,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView msgSendErrorImage,
      @NonNull RelativeLayout myself, @NonNull TextView tvChatObjectHost,
      @NonNull TextView tvChatObjectPrivate, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.root = root;
    this.ll = ll;
    this.loadingProgressBar = loadingProgressBar;
    this.msgSendErrorImage = msgSendErrorImage;
    this.myself = myself;
    this.tvChatObjectHost = tvChatObjectHost;
    this.tvChatObjectPrivate = tvChatObjectPrivate;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ChatMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, goes to the inflater only so the root gets layout params that fit it.
   * Attaching is a separate addView step, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ChatMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_meeting_chat_myself, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first absent one. For example, if both tv_content
   * and tv_name were missing, the exception would name tv_content only.
   */
  @NonNull
  public static ChatMyselfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.msg_send_error_image_view;
      ImageView msgSendErrorImage = rootView.findViewById(id);
      if (msgSendErrorImage == null) {
        break missingId;
      }

      // The root itself is the myself view, so there is no lookup or null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout myself = (RelativeLayout) rootView;

      id = R.id.tv_chat_object_host;
      TextView tvChatObjectHost = rootView.findViewById(id);
      if (tvChatObjectHost == null) {
        break missingId;
      }

      id = R.id.tv_chat_object_private;
      TextView tvChatObjectPrivate = rootView.findViewById(id);
      if (tvChatObjectPrivate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ChatMyselfBinding((RelativeLayout) rootView, ll, loadingProgressBar,
          msgSendErrorImage, myself, tvChatObjectHost, tvChatObjectPrivate, tvContent, tvName);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
