/*
 * Inflates or wraps the meet_participants_list layout into a binding whose root is a
 * ConstraintLayout. Both inflate overloads route through bind. bind checks each required child in
 * declaration order and leaves the labelled block at the first null. The three TabItem lookups are
 * the only ones with no null check, and they are passed to the constructor exactly as findViewById
 * returned them. The container and rootView fields end up holding the same object: the cast root.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds typed references to every view with an id in the meet_participants_list layout. Every
 * field except the three TabItem ones is non-null after construction, since TabLayout removes its
 * TabItem children at inflation; a layout lacking any other of these views fails in bind instead
 * of yielding a partly filled binding.
 */
public final class ParticipantsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final Button btnInviteMember;

  @NonNull
  public final Button btnMuteAll;

  @NonNull
  public final Button btnRefuseAll;

  @NonNull
  public final Button btnUnmuteAll;

  @NonNull
  public final TextView btnWaitingAgree;

  @NonNull
  public final TextView btnWaitingRemove;

  @NonNull
  public final ConstraintLayout clPlTitle;

  @NonNull
  public final CardView cvParticipantsBg1;

  @NonNull
  public final EditText etParticipantsSearch;

  @NonNull
  public final ImageView ivParticipantsBg2;

  @NonNull
  public final ImageView ivParticipantsClose;

  @NonNull
  public final ImageView ivParticipantsSearch;

  @NonNull
  public final ImageView ivParticipantsSearchDelete;

  @NonNull
  public final ImageView ivParticipantsSet;

  /**
   * Callers must null-check this and the two TabItem fields below before use, since bind stores
   * whatever findViewById returned for them.
   */
  @Nullable
  public final TabItem meetPlistTabitemApply;

  @Nullable
  public final TabItem meetPlistTabitemMember;

  @Nullable
  public final TabItem meetPlistTabitemWaiting;

  @NonNull
  public final RecyclerView rvParticipantsList;

  @NonNull
  public final TabLayout tlParticipants;

  @NonNull
  public final TextView tvPartTitle;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvTalkTitle;

  @NonNull
  public final TextView tvTalkUsers;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Only bind calls this, and only after every required lookup has succeeded, so no argument
   * other than the TabItem ones is null here.
   */
  private ParticipantsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull Button btnInvite,
      @NonNull Button btnInviteMember, @NonNull Button btnMuteAll, @NonNull Button btnRefuseAll,
      @NonNull Button btnUnmuteAll, @NonNull TextView btnWaitingAgree,
      @NonNull TextView btnWaitingRemove, @NonNull ConstraintLayout clPlTitle,
      @NonNull CardView cvParticipantsBg1, @NonNull EditText etParticipantsSearch,
      @NonNull ImageView ivParticipantsBg2, @NonNull ImageView ivParticipantsClose,
      @NonNull ImageView ivParticipantsSearch, @NonNull ImageView ivParticipantsSearchDelete,
      @NonNull ImageView ivParticipantsSet, @Nullable TabItem meetPlistTabitemApply,
      @Nullable TabItem meetPlistTabitemMember, @Nullable TabItem meetPlistTabitemWaiting,
      @NonNull RecyclerView rvParticipantsList, @NonNull TabLayout tlParticipants,
      @NonNull TextView tvPartTitle, @NonNull TextView tvSearchCancel,
      @NonNull TextView tvTalkTitle, @NonNull TextView tvTalkUsers,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.btnInvite = btnInvite;
    this.btnInviteMember = btnInviteMember;
    this.btnMuteAll = btnMuteAll;
    this.btnRefuseAll = btnRefuseAll;
    this.btnUnmuteAll = btnUnmuteAll;
    this.btnWaitingAgree = btnWaitingAgree;
    this.btnWaitingRemove = btnWaitingRemove;
    this.clPlTitle = clPlTitle;
    this.cvParticipantsBg1 = cvParticipantsBg1;
    this.etParticipantsSearch = etParticipantsSearch;
    this.ivParticipantsBg2 = ivParticipantsBg2;
    this.ivParticipantsClose = ivParticipantsClose;
    this.ivParticipantsSearch = ivParticipantsSearch;
    this.ivParticipantsSearchDelete = ivParticipantsSearchDelete;
    this.ivParticipantsSet = ivParticipantsSet;
    this.meetPlistTabitemApply = meetPlistTabitemApply;
    this.meetPlistTabitemMember = meetPlistTabitemMember;
    this.meetPlistTabitemWaiting = meetPlistTabitemWaiting;
    this.rvParticipantsList = rvParticipantsList;
    this.tlParticipants = tlParticipants;
    this.tvPartTitle = tvPartTitle;
    this.tvSearchCancel = tvSearchCancel;
    this.tvTalkTitle = tvTalkTitle;
    this.tvTalkUsers = tvTalkUsers;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which is detached unless inflate was called with
    // attachToParent true.
    return rootView;
  }

  @NonNull
  public static ParticipantsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, even
    // when the caller asked to attach. Attaching happens separately below.
    View root = inflater.inflate(R.layout.meet_participants_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.meet_bt_participants_invite;
      Button btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.meet_bt_participants_invite_member;
      Button btnInviteMember = rootView.findViewById(id);
      if (btnInviteMember == null) {
        break missingId;
      }

      id = R.id.meet_bt_participants_muteall;
      Button btnMuteAll = rootView.findViewById(id);
      if (btnMuteAll == null) {
        break missingId;
      }

      id = R.id.meet_bt_participants_refuse_all;
      Button btnRefuseAll = rootView.findViewById(id);
      if (btnRefuseAll == null) {
        break missingId;
      }

      id = R.id.meet_bt_participants_unmuteall;
      Button btnUnmuteAll = rootView.findViewById(id);
      if (btnUnmuteAll == null) {
        break missingId;
      }

      // The two waiting buttons are typed TextView, so any TextView subclass in the layout under
      // these ids, Button included, satisfies the lookup.
      id = R.id.meet_bt_participants_waiting_agree;
      TextView btnWaitingAgree = rootView.findViewById(id);
      if (btnWaitingAgree == null) {
        break missingId;
      }

      id = R.id.meet_bt_participants_waiting_remove;
      TextView btnWaitingRemove = rootView.findViewById(id);
      if (btnWaitingRemove == null) {
        break missingId;
      }

      id = R.id.meet_cl_pl_title;
      ConstraintLayout clPlTitle = rootView.findViewById(id);
      if (clPlTitle == null) {
        break missingId;
      }

      id = R.id.meet_cv_participants_bg1;
      CardView cvParticipantsBg1 = rootView.findViewById(id);
      if (cvParticipantsBg1 == null) {
        break missingId;
      }

      id = R.id.meet_et_participants_search;
      EditText etParticipantsSearch = rootView.findViewById(id);
      if (etParticipantsSearch == null) {
        break missingId;
      }

      id = R.id.meet_iv_participants_bg2;
      ImageView ivParticipantsBg2 = rootView.findViewById(id);
      if (ivParticipantsBg2 == null) {
        break missingId;
      }

      id = R.id.meet_iv_participants_close;
      ImageView ivParticipantsClose = rootView.findViewById(id);
      if (ivParticipantsClose == null) {
        break missingId;
      }

      id = R.id.meet_iv_participants_search;
      ImageView ivParticipantsSearch = rootView.findViewById(id);
      if (ivParticipantsSearch == null) {
        break missingId;
      }

      id = R.id.meet_iv_participants_search_delete;
      ImageView ivParticipantsSearchDelete = rootView.findViewById(id);
      if (ivParticipantsSearchDelete == null) {
        break missingId;
      }

      id = R.id.meet_iv_participants_set;
      ImageView ivParticipantsSet = rootView.findViewById(id);
      if (ivParticipantsSet == null) {
        break missingId;
      }

      id = R.id.meet_plist_tabitem_apply;
      // TabLayout removes its TabItem children at inflation, so these lookups may return null.
      TabItem meetPlistTabitemApply = rootView.findViewById(id);

      id = R.id.meet_plist_tabitem_member;
      TabItem meetPlistTabitemMember = rootView.findViewById(id);

      id = R.id.meet_plist_tabitem_waiting;
      TabItem meetPlistTabitemWaiting = rootView.findViewById(id);

      // No break follows the three TabItem lookups, so id moves straight on to this one. A TabItem
      // id can therefore never be what the error message reports.
      id = R.id.meet_rv_participants_list;
      RecyclerView rvParticipantsList = rootView.findViewById(id);
      if (rvParticipantsList == null) {
        break missingId;
      }

      id = R.id.meet_tl_participants;
      // findViewById's generic result is cast to TabLayout on assignment, so a view of another
      // type under this id throws ClassCastException instead of taking the missing-view path.
      TabLayout tlParticipants = rootView.findViewById(id);
      if (tlParticipants == null) {
        break missingId;
      }

      id = R.id.meet_tv_part_title;
      TextView tvPartTitle = rootView.findViewById(id);
      if (tvPartTitle == null) {
        break missingId;
      }

      id = R.id.meet_tv_search_cancel;
      TextView tvSearchCancel = rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.meet_tv_talk_title;
      TextView tvTalkTitle = rootView.findViewById(id);
      if (tvTalkTitle == null) {
        break missingId;
      }

      id = R.id.meet_tv_talk_users;
      TextView tvTalkUsers = rootView.findViewById(id);
      if (tvTalkUsers == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, which can
      // only happen after every required child was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The arguments must match the constructor's parameter order exactly. Many neighbours share
      // a type (five Buttons, five ImageViews, three TabItems), so a swap would still compile and
      // silently cross-wire views.
      return new ParticipantsListBinding((ConstraintLayout) rootView, clBottom, btnInvite,
          btnInviteMember, btnMuteAll, btnRefuseAll, btnUnmuteAll, btnWaitingAgree,
          btnWaitingRemove, clPlTitle, cvParticipantsBg1, etParticipantsSearch, ivParticipantsBg2,
          ivParticipantsClose, ivParticipantsSearch, ivParticipantsSearchDelete, ivParticipantsSet,
          meetPlistTabitemApply, meetPlistTabitemMember, meetPlistTabitemWaiting, rvParticipantsList,
          tlParticipants, tvPartTitle, tvSearchCancel, tvTalkTitle, tvTalkUsers, container);
    }
    // getResourceName gives the "package:type/entry" form of the id that was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never holds a binding with null
    // required fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
