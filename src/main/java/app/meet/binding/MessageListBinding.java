/*
 * Binds the meet_message_list layout, whose LinearLayout root holds a RecyclerView and a footer
 * subtree whose views get their own MessageNewTipsBinding. bind finds the footer by the footView
 * ID and binds it, then finds recyclerView. It throws a NullPointerException naming the first ID
 * that is absent. container and rootView are the same LinearLayout.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Binding of the footer subtree, created by MessageNewTipsBinding.bind on the view with ID
   * footView.
   */
  @NonNull
  public final MessageNewTipsBinding footView;

  @NonNull
  public final RecyclerView recyclerView;

  private MessageListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull MessageNewTipsBinding footView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.footView = footView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      id = R.id.footView;
      View footView = rootView.findViewById(id);
      if (footView == null) {
        break missingId;
      }
      // This nested bind runs before recyclerView is looked up. A footer lacking tv_agree
      // therefore raises MessageNewTipsBinding's own exception naming tv_agree, even if
      // recyclerView is also missing. The footer's root must also be a FrameLayout, since that
      // bind casts it.
      MessageNewTipsBinding binding_footView = MessageNewTipsBinding.bind(footView);

      // The root doubles as container; no lookup by ID is done for it.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MessageListBinding((LinearLayout) rootView, container, binding_footView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
