/*
 * Inflates or wraps the meet_controller_view layout and keeps typed references to its root
 * RelativeLayout, nine plain child views and four child bindings. bind looks up each id in a fixed
 * order. For btm_bar, count_down_container, count_down_func_container and top_bar, it hands the
 * found view to that class's own bind and stores the result, so callers reach those parts through
 * nested bindings rather than raw views. Any id that findViewById cannot resolve stops bind with a
 * NullPointerException that names it.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.base.view.marquee.MarqueeTextView;
import com.vallalor.cloudmeeting.meet.message.MessageListView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class ControllerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BtmControllerBinding bottomBar;

  @NonNull
  public final CountDownBinding countDownContainer;

  @NonNull
  public final CountDownFuncBinding countDownFuncContainer;

  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final ImageView ivQuickMic;

  @NonNull
  public final RelativeLayout layoutWaitingRoom;

  @NonNull
  public final MarqueeTextView marqueeView;

  @NonNull
  public final MessageListView messageList;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TopControllerBinding topBar;

  @NonNull
  public final TextView tvBtnNoticeNever;

  @NonNull
  public final TextView tvBtnWaiting;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final TextView tvWaitingCount;

  private ControllerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BtmControllerBinding bottomBar,
      @NonNull CountDownBinding countDownContainer,
      @NonNull CountDownFuncBinding countDownFuncContainer, @NonNull FrameLayout fmContainer,
      @NonNull ImageView ivQuickMic, @NonNull RelativeLayout layoutWaitingRoom,
      @NonNull MarqueeTextView marqueeView, @NonNull MessageListView messageList,
      @NonNull RelativeLayout container, @NonNull TopControllerBinding topBar,
      @NonNull TextView tvBtnNoticeNever, @NonNull TextView tvBtnWaiting,
      @NonNull TextView tvPageIndex, @NonNull TextView tvWaitingCount) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.countDownContainer = countDownContainer;
    this.countDownFuncContainer = countDownFuncContainer;
    this.fmContainer = fmContainer;
    this.ivQuickMic = ivQuickMic;
    this.layoutWaitingRoom = layoutWaitingRoom;
    this.marqueeView = marqueeView;
    this.messageList = messageList;
    this.container = container;
    this.topBar = topBar;
    this.tvBtnNoticeNever = tvBtnNoticeNever;
    this.tvBtnWaiting = tvBtnWaiting;
    this.tvPageIndex = tvPageIndex;
    this.tvWaitingCount = tvWaitingCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params. Attaching is done below with addView, so bind
    // always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.meet_controller_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.btm_bar;
      // The child is held as a plain View, because only the child binding's bind needs it.
      View btm_bar = rootView.findViewById(id);
      if (btm_bar == null) {
        break missingId;
      }
      // This line runs only after the null check above, so the child binding's bind is never
      // handed null.
      BtmControllerBinding bottomBar = BtmControllerBinding.bind(btm_bar);

      id = R.id.count_down_container;
      View count_down_container = rootView.findViewById(id);
      if (count_down_container == null) {
        break missingId;
      }
      CountDownBinding countDownContainer = CountDownBinding.bind(count_down_container);

      id = R.id.count_down_func_container;
      View count_down_func_container = rootView.findViewById(id);
      if (count_down_func_container == null) {
        break missingId;
      }
      CountDownFuncBinding countDownFuncContainer = CountDownFuncBinding.bind(count_down_func_container);

      id = R.id.fm_container;
      FrameLayout fmContainer = rootView.findViewById(id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.iv_quick_mic;
      ImageView ivQuickMic = rootView.findViewById(id);
      if (ivQuickMic == null) {
        break missingId;
      }

      id = R.id.layout_waiting_room;
      RelativeLayout layoutWaitingRoom = rootView.findViewById(id);
      if (layoutWaitingRoom == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeTextView marqueeView = rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.messageList;
      MessageListView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      // This cast comes before the top_bar lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException even when top_bar or a later view is also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The local is named topControllerBinding because topBar already names the raw view; the
      // constructor stores it in the topBar field.
      TopControllerBinding topControllerBinding = TopControllerBinding.bind(topBar);

      id = R.id.tv_btn_notice_never;
      TextView tvBtnNoticeNever = rootView.findViewById(id);
      if (tvBtnNoticeNever == null) {
        break missingId;
      }

      id = R.id.tv_btn_waiting;
      TextView tvBtnWaiting = rootView.findViewById(id);
      if (tvBtnWaiting == null) {
        break missingId;
      }

      id = R.id.tv_page_index;
      TextView tvPageIndex = rootView.findViewById(id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.tv_waiting_count;
      TextView tvWaitingCount = rootView.findViewById(id);
      if (tvWaitingCount == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type (four TextViews at the end), so a swap would still compile and silently wire the
      // wrong views.
      return new ControllerViewBinding((RelativeLayout) rootView, bottomBar ,countDownContainer,
          countDownFuncContainer, fmContainer, ivQuickMic, layoutWaitingRoom,
          marqueeView, messageList, container, topControllerBinding, tvBtnNoticeNever, tvBtnWaiting,
          tvPageIndex, tvWaitingCount);
    }
    // Reached only through a break, when id is the first id in lookup order for which findViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
