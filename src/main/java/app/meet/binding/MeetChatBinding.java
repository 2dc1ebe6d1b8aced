/*
 * Binds the views of the meet_chat layout to typed final fields, so callers reach them without
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind. bind looks
 * up each child by id in a fixed order, stops at the first one that is absent, and throws an
 * exception that names it. When every lookup succeeds, bind hands all the views to the private
 * constructor. Each instance is tied to the one view tree it was built from.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * Holds eighteen public view references plus the private root; every field is final and set once
 * by the constructor.
 */
public final class MeetChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChatInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView chatObjectIcon;

  @NonNull
  public final TextView sendIcon;

  @NonNull
  public final LinearLayout chatObjectLayout;

  @NonNull
  public final LinearLayout chatPanelLayout;

  @NonNull
  public final ConstraintLayout plTitleLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView setIcon;

  @NonNull
  public final TextView partTitleText;

  @NonNull
  public final RelativeLayout chatListLayout;

  @NonNull
  public final RelativeLayout unreadLayout;

  @NonNull
  public final LinearLayout chatRootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView chatObjectText;

  @NonNull
  public final TextView chatObjectPrivateText;

  @NonNull
  public final TextView disallowParticipantsText;

  @NonNull
  public final TextView unreadText;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null before calling this.
   */
  private MeetChatBinding(@NonNull LinearLayout rootView, @NonNull EditText etChatInput,
      @NonNull ImageView icon, @NonNull ImageView chatObjectIcon, @NonNull TextView sendIcon,
      @NonNull LinearLayout chatObjectLayout, @NonNull LinearLayout chatPanelLayout,
      @NonNull ConstraintLayout plTitleLayout, @NonNull ImageView closeIcon,
      @NonNull ImageView setIcon, @NonNull TextView partTitleText,
      @NonNull RelativeLayout chatListLayout, @NonNull RelativeLayout unreadLayout,
      @NonNull LinearLayout chatRootLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView chatObjectText, @NonNull TextView chatObjectPrivateText,
      @NonNull TextView disallowParticipantsText, @NonNull TextView unreadText) {
    this.rootView = rootView;
    this.etChatInput = etChatInput;
    this.icon = icon;
    this.chatObjectIcon = chatObjectIcon;
    this.sendIcon = sendIcon;
    this.chatObjectLayout = chatObjectLayout;
    this.chatPanelLayout = chatPanelLayout;
    this.plTitleLayout = plTitleLayout;
    this.closeIcon = closeIcon;
    this.setIcon = setIcon;
    this.partTitleText = partTitleText;
    this.chatListLayout = chatListLayout;
    this.unreadLayout = unreadLayout;
    this.chatRootLayout = chatRootLayout;
    this.recyclerView = recyclerView;
    this.chatObjectText = chatObjectText;
    this.chatObjectPrivateText = chatObjectPrivateText;
    this.disallowParticipantsText = disallowParticipantsText;
    this.unreadText = unreadText;
  }

  /**
   * Returns the LinearLayout root, narrowing the View type declared by ViewBinding so callers need
   * no cast.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's XML layout parameters, and the tree stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static MeetChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root gets layout parameters suited to it; attaching is
   * always done by the explicit addView, so attachToParent true with a null parent throws a
   * NullPointerException there.
   */
  @NonNull
  public static MeetChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all the required ids, not only one built by inflate;
   * because ids are checked in the listed order, only the first missing one is reported.
   */
  @NonNull
  public static MeetChatBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every break leaves this labelled block with id still set to the failed lookup; only full
    // success reaches the return inside it.
    missingId: {
      id = R.id.et_chat_input;
      EditText etChatInput = (EditText) rootView.findViewById(id);
      if (etChatInput == null) {
        break missingId;
      }
      id = R.id.iv;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.iv_chat_object;
      ImageView chatObjectIcon = (ImageView) rootView.findViewById(id);
      if (chatObjectIcon == null) {
        break missingId;
      }
      id = R.id.iv_send;
      TextView sendIcon = (TextView) rootView.findViewById(id);
      if (sendIcon == null) {
        break missingId;
      }
      id = R.id.ll_chat_object;
      LinearLayout chatObjectLayout = (LinearLayout) rootView.findViewById(id);
      if (chatObjectLayout == null) {
        break missingId;
      }
      id = R.id.ll_chat_panel;
      LinearLayout chatPanelLayout = (LinearLayout) rootView.findViewById(id);
      if (chatPanelLayout == null) {
        break missingId;
      }
      id = R.id.meet_cl_pl_title;
      ConstraintLayout plTitleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (plTitleLayout == null) {
        break missingId;
      }
      id = R.id.meet_iv_close;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.meet_iv_set;
      ImageView setIcon = (ImageView) rootView.findViewById(id);
      if (setIcon == null) {
        break missingId;
      }
      id = R.id.meet_tv_part_title;
      TextView partTitleText = (TextView) rootView.findViewById(id);
      if (partTitleText == null) {
        break missingId;
      }
      id = R.id.rl_chat_list;
      RelativeLayout chatListLayout = (RelativeLayout) rootView.findViewById(id);
      if (chatListLayout == null) {
        break missingId;
      }
      id = R.id.rl_unread;
      RelativeLayout unreadLayout = (RelativeLayout) rootView.findViewById(id);
      if (unreadLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so chatRootLayout and the root are one object; a
      // root of another type throws ClassCastException here, which the missing-id path does not
      // cover.
      LinearLayout chatRootLayout = (LinearLayout) rootView;

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tv_chat_object;
      TextView chatObjectText = (TextView) rootView.findViewById(id);
      if (chatObjectText == null) {
        break missingId;
      }
      id = R.id.tv_chat_object_private;
      TextView chatObjectPrivateText = (TextView) rootView.findViewById(id);
      if (chatObjectPrivateText == null) {
        break missingId;
      }
      id = R.id.tv_disallow_participants;
      TextView disallowParticipantsText = (TextView) rootView.findViewById(id);
      if (disallowParticipantsText == null) {
        break missingId;
      }
      id = R.id.tv_unread;
      TextView unreadText = (TextView) rootView.findViewById(id);
      if (unreadText == null) {
        break missingId;
      }

      // The root is cast again for the first argument and chatRootLayout is passed separately, so
      // the two fields end up as identical references.
      return new MeetChatBinding((LinearLayout) rootView, etChatInput, icon, chatObjectIcon,
          sendIcon, chatObjectLayout, chatPanelLayout, plTitleLayout, closeIcon, setIcon,
          partTitleText, chatListLayout, unreadLayout, chatRootLayout, recyclerView, chatObjectText, chatObjectPrivateText,
          disallowParticipantsText, unreadText);
    }
    // getResourceName returns the package, type and entry name of the id, so the message points to
    // the exact missing entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a view, not a null argument to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
