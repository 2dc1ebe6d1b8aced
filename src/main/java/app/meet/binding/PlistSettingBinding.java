/*
 * Maps the meet_plist_setting layout, a NestedScrollView root over 32 required child views, to
 * typed final fields. Both inflate overloads inflate the layout and call bind. bind looks up each
 * child by id, casts it where the field type is narrower than View, and on success passes all 33
 * views to the private constructor in one call. Any absent child aborts with an error naming its
 * id. A layout edit that removes or renames one of these ids therefore fails at bind time, and no
 * field is ever left null.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * View binding for the meet_plist_setting layout.
 */
public final class PlistSettingBinding implements ViewBinding {
  /**
   * Outer scroll container returned by getRoot; it is distinct from rootLayout, which is a child
   * found by id.
   */
  private final NestedScrollView rootView;

  /**
   * Typed only as View, so bind does no cast for btn_sw_waiting_room and any view class there
   * passes.
   */
  public final View btnSwWaitingRoom;

  /**
   * One of three ConstraintLayout fields, with meetClPlSetTitle and rootLayout. Each is cast in
   * bind, so a different layout class at its id fails with ClassCastException.
   */
  public final ConstraintLayout clWaitingRoom;

  public final TextView descMeetingWaitingRoom;

  public final ConstraintLayout meetClPlSetTitle;

  public final ImageView meetInviteArrow;

  public final LinearLayout meetInviteLine;

  public final TextView meetInviteValue;

  public final ImageView meetIvPlistSetBack;

  /**
   * meetIvSetBg1 through meetIvSetBg5 and meetIvSetWaiting are plain Views like btnSwWaitingRoom;
   * only their presence is checked.
   */
  public final View meetIvSetBg1;

  public final View meetIvSetBg2;

  public final View meetIvSetBg3;

  public final View meetIvSetBg4;

  public final View meetIvSetBg5;

  public final View meetIvSetWaiting;

  public final ImageView meetJoinArrow;

  public final LinearLayout meetJoinLine;

  public final TextView meetJoinValue;

  public final ImageView meetShareArrow;

  public final LinearLayout meetShareLine;

  public final TextView meetShareValue;

  /**
   * The three Switch fields are cast to android.widget.Switch, so the layout must put that class
   * or a subclass at each of their ids.
   */
  public final Switch meetSwSetAllowUnmute;

  public final Switch meetSwSetMuteJoin;

  public final TextView meetTvAllawUnmute;

  public final TextView meetTvInvite;

  public final TextView meetTvJoin;

  public final TextView meetTvMuteJoin;

  public final TextView meetTvPlistSetTitle;

  public final TextView meetTvShare;

  /**
   * Bound to R.id.root, not to the root of the inflated tree; the scroll container is held in
   * rootView.
   */
  public final ConstraintLayout rootLayout;

  public final Switch swWaitingRoom;

  public final TextView titleMeetingWaitingRoom;

  public final View view1;

  /**
   * Arguments are matched only by position. Eleven are TextViews and eight are plain Views, so
   * swapping two of the same type in the call from bind would still compile; keep this parameter
   * list and that call in the same order.
   */
  private PlistSettingBinding(NestedScrollView rootView, View btnSwWaitingRoom,
      ConstraintLayout clWaitingRoom, TextView descMeetingWaitingRoom,
      ConstraintLayout meetClPlSetTitle, ImageView meetInviteArrow,
      LinearLayout meetInviteLine, TextView meetInviteValue,
      ImageView meetIvPlistSetBack, View meetIvSetBg1, View meetIvSetBg2,
      View meetIvSetBg3, View meetIvSetBg4, View meetIvSetBg5,
      View meetIvSetWaiting, ImageView meetJoinArrow,
      LinearLayout meetJoinLine, TextView meetJoinValue,
      ImageView meetShareArrow, LinearLayout meetShareLine,
      TextView meetShareValue, Switch meetSwSetAllowUnmute,
      Switch meetSwSetMuteJoin, TextView meetTvAllawUnmute,
      TextView meetTvInvite, TextView meetTvJoin, TextView meetTvMuteJoin,
      TextView meetTvPlistSetTitle, TextView meetTvShare,
      ConstraintLayout rootLayout, Switch swWaitingRoom,
      TextView titleMeetingWaitingRoom, View view1) {
    this.rootView = rootView;
    this.btnSwWaitingRoom = btnSwWaitingRoom;
    this.clWaitingRoom = clWaitingRoom;
    this.descMeetingWaitingRoom = descMeetingWaitingRoom;
    this.meetClPlSetTitle = meetClPlSetTitle;
    this.meetInviteArrow = meetInviteArrow;
    this.meetInviteLine = meetInviteLine;
    this.meetInviteValue = meetInviteValue;
    this.meetIvPlistSetBack = meetIvPlistSetBack;
    this.meetIvSetBg1 = meetIvSetBg1;
    this.meetIvSetBg2 = meetIvSetBg2;
    this.meetIvSetBg3 = meetIvSetBg3;
    this.meetIvSetBg4 = meetIvSetBg4;
    this.meetIvSetBg5 = meetIvSetBg5;
    this.meetIvSetWaiting = meetIvSetWaiting;
    this.meetJoinArrow = meetJoinArrow;
    this.meetJoinLine = meetJoinLine;
    this.meetJoinValue = meetJoinValue;
    this.meetShareArrow = meetShareArrow;
    this.meetShareLine = meetShareLine;
    this.meetShareValue = meetShareValue;
    this.meetSwSetAllowUnmute = meetSwSetAllowUnmute;
    this.meetSwSetMuteJoin = meetSwSetMuteJoin;
    this.meetTvAllawUnmute = meetTvAllawUnmute;
    this.meetTvInvite = meetTvInvite;
    this.meetTvJoin = meetTvJoin;
    this.meetTvMuteJoin = meetTvMuteJoin;
    this.meetTvPlistSetTitle = meetTvPlistSetTitle;
    this.meetTvShare = meetTvShare;
    this.rootLayout = rootLayout;
    this.swWaitingRoom = swWaitingRoom;
    this.titleMeetingWaitingRoom = titleMeetingWaitingRoom;
    this.view1 = view1;
  }

  /**
   * Returns the outer NestedScrollView; the tree to add to a window or parent is this view, not
   * rootLayout.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; the caller adds getRoot() wherever it is shown.
   */
  public static PlistSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlistSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for layout params.
    // Attachment happens once, below, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.meet_plist_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout; it does not inflate, and it reads but never
   * changes the views.
   */
  public static PlistSettingBinding bind(View rootView) {
    // Any missing view breaks out with its id so the error names it.
    int id;
    missingId: {
      // Lookups follow alphabetical order of id name, btn_sw_waiting_room first and view1 last,
      // which fixes which id an error reports. If both cl_waiting_room and view1 are absent, the
      // block is left at cl_waiting_room and only that name appears.
      id = R.id.btn_sw_waiting_room;
      View btnSwWaitingRoom = rootView.findViewById(id);
      if (btnSwWaitingRoom == null) {
        break missingId;
      }

      id = R.id.cl_waiting_room;
      ConstraintLayout clWaitingRoom = (ConstraintLayout) rootView.findViewById(id);
      if (clWaitingRoom == null) {
        break missingId;
      }

      id = R.id.desc_meeting_waiting_room;
      TextView descMeetingWaitingRoom = (TextView) rootView.findViewById(id);
      if (descMeetingWaitingRoom == null) {
        break missingId;
      }

      id = R.id.meet_cl_pl_set_title;
      ConstraintLayout meetClPlSetTitle = (ConstraintLayout) rootView.findViewById(id);
      if (meetClPlSetTitle == null) {
        break missingId;
      }

      id = R.id.meet_invite_arrow;
      ImageView meetInviteArrow = (ImageView) rootView.findViewById(id);
      if (meetInviteArrow == null) {
        break missingId;
      }

      id = R.id.meet_invite_line;
      LinearLayout meetInviteLine = (LinearLayout) rootView.findViewById(id);
      if (meetInviteLine == null) {
        break missingId;
      }

      id = R.id.meet_invite_value;
      TextView meetInviteValue = (TextView) rootView.findViewById(id);
      if (meetInviteValue == null) {
        break missingId;
      }

      id = R.id.meet_iv_plist_set_back;
      ImageView meetIvPlistSetBack = (ImageView) rootView.findViewById(id);
      if (meetIvPlistSetBack == null) {
        break missingId;
      }

      id = R.id.meet_iv_set_bg1;
      // No cast, so only absence can fail this check; the same holds for the other plain View
      // lookups.
      View meetIvSetBg1 = rootView.findViewById(id);
      if (meetIvSetBg1 == null) {
        break missingId;
      }

      id = R.id.meet_iv_set_bg2;
      View meetIvSetBg2 = rootView.findViewById(id);
      if (meetIvSetBg2 == null) {
        break missingId;
      }

      id = R.id.meet_iv_set_bg3;
      View meetIvSetBg3 = rootView.findViewById(id);
      if (meetIvSetBg3 == null) {
        break missingId;
      }

      id = R.id.meet_iv_set_bg4;
      View meetIvSetBg4 = rootView.findViewById(id);
      if (meetIvSetBg4 == null) {
        break missingId;
      }

      id = R.id.meet_iv_set_bg5;
      View meetIvSetBg5 = rootView.findViewById(id);
      if (meetIvSetBg5 == null) {
        break missingId;
      }

      id = R.id.meet_iv_set_waiting;
      View meetIvSetWaiting = rootView.findViewById(id);
      if (meetIvSetWaiting == null) {
        break missingId;
      }

      id = R.id.meet_join_arrow;
      ImageView meetJoinArrow = (ImageView) rootView.findViewById(id);
      if (meetJoinArrow == null) {
        break missingId;
      }

      id = R.id.meet_join_line;
      LinearLayout meetJoinLine = (LinearLayout) rootView.findViewById(id);
      if (meetJoinLine == null) {
        break missingId;
      }

      id = R.id.meet_join_value;
      TextView meetJoinValue = (TextView) rootView.findViewById(id);
      if (meetJoinValue == null) {
        break missingId;
      }

      id = R.id.meet_share_arrow;
      ImageView meetShareArrow = (ImageView) rootView.findViewById(id);
      if (meetShareArrow == null) {
        break missingId;
      }

      id = R.id.meet_share_line;
      LinearLayout meetShareLine = (LinearLayout) rootView.findViewById(id);
      if (meetShareLine == null) {
        break missingId;
      }

      id = R.id.meet_share_value;
      TextView meetShareValue = (TextView) rootView.findViewById(id);
      if (meetShareValue == null) {
        break missingId;
      }

      id = R.id.meet_sw_set_allow_unmute;
      // If the view at this id is not a Switch, the cast throws ClassCastException here rather
      // than the missing-view error below.
      Switch meetSwSetAllowUnmute = (Switch) rootView.findViewById(id);
      if (meetSwSetAllowUnmute == null) {
        break missingId;
      }

      id = R.id.meet_sw_set_mute_join;
      Switch meetSwSetMuteJoin = (Switch) rootView.findViewById(id);
      if (meetSwSetMuteJoin == null) {
        break missingId;
      }

      id = R.id.meet_tv_allaw_unmute;
      TextView meetTvAllawUnmute = (TextView) rootView.findViewById(id);
      if (meetTvAllawUnmute == null) {
        break missingId;
      }

      id = R.id.meet_tv_invite;
      TextView meetTvInvite = (TextView) rootView.findViewById(id);
      if (meetTvInvite == null) {
        break missingId;
      }

      id = R.id.meet_tv_join;
      TextView meetTvJoin = (TextView) rootView.findViewById(id);
      if (meetTvJoin == null) {
        break missingId;
      }

      id = R.id.meet_tv_mute_join;
      TextView meetTvMuteJoin = (TextView) rootView.findViewById(id);
      if (meetTvMuteJoin == null) {
        break missingId;
      }

      id = R.id.meet_tv_plist_set_title;
      TextView meetTvPlistSetTitle = (TextView) rootView.findViewById(id);
      if (meetTvPlistSetTitle == null) {
        break missingId;
      }

      id = R.id.meet_tv_share;
      TextView meetTvShare = (TextView) rootView.findViewById(id);
      if (meetTvShare == null) {
        break missingId;
      }

      id = R.id.root;
      // Stored as rootLayout, separate from rootView; the cast requires the view with id root to
      // be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sw_waiting_room;
      Switch swWaitingRoom = (Switch) rootView.findViewById(id);
      if (swWaitingRoom == null) {
        break missingId;
      }

      id = R.id.title_meeting_waiting_room;
      TextView titleMeetingWaitingRoom = (TextView) rootView.findViewById(id);
      if (titleMeetingWaitingRoom == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only after all 32 lookups returned non-null. rootView is cast to NestedScrollView
      // here, so bind given a root of another class throws ClassCastException even after every
      // child check has passed.
      return new PlistSettingBinding((NestedScrollView) rootView, btnSwWaitingRoom, clWaitingRoom,
          descMeetingWaitingRoom, meetClPlSetTitle, meetInviteArrow, meetInviteLine,
          meetInviteValue, meetIvPlistSetBack, meetIvSetBg1, meetIvSetBg2, meetIvSetBg3, meetIvSetBg4,
          meetIvSetBg5, meetIvSetWaiting, meetJoinArrow, meetJoinLine, meetJoinValue, meetShareArrow,
          meetShareLine, meetShareValue, meetSwSetAllowUnmute, meetSwSetMuteJoin, meetTvAllawUnmute,
          meetTvInvite, meetTvJoin, meetTvMuteJoin, meetTvPlistSetTitle, meetTvShare, rootLayout,
          swWaitingRoom, titleMeetingWaitingRoom, view1);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // expands that int into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
