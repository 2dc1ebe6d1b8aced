/*
 * Gives typed access to the meet_include_meeting_details layout, a RelativeLayout root with
 * fourteen children bound by ID. The inflate overloads create the tree and hand its root to bind.
 * bind resolves the children in a fixed order and passes them to the private constructor. If one
 * is absent, bind throws a NullPointerException naming the first missing ID, so a returned binding
 * never holds a null field.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MeetingDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btMail;

  @NonNull
  public final Button btQrCode;

  @NonNull
  public final Button btSms;

  @NonNull
  public final Button btWechat;

  /**
   * Typed as a TextView, so the view behind btn_center_copy must be a TextView or a subclass of
   * it, or bind fails with a cast error.
   */
  @NonNull
  public final TextView btnCenterCopy;

  /**
   * Bound as a TextView, not an ImageView; bind looks up iv_copy with that type.
   */
  @NonNull
  public final TextView ivCopy;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMeetingSafe;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvMeetingId;

  @NonNull
  public final TextView tvMeetingPwd;

  @NonNull
  public final TextView tvMeetingTime;

  @NonNull
  public final TextView tvTitle;

  private MeetingDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btCopy,
      @NonNull Button btMail, @NonNull Button btQrCode, @NonNull Button btSms,
      @NonNull Button btWechat, @NonNull TextView btnCenterCopy, @NonNull TextView ivCopy,
      @NonNull ImageView ivEdit, @NonNull ImageView ivMeetingSafe, @NonNull LinearLayout ll,
      @NonNull TextView tvMeetingId, @NonNull TextView tvMeetingPwd,
      @NonNull TextView tvMeetingTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btMail = btMail;
    this.btQrCode = btQrCode;
    this.btSms = btSms;
    this.btWechat = btWechat;
    this.btnCenterCopy = btnCenterCopy;
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.ivMeetingSafe = ivMeetingSafe;
    this.ll = ll;
    this.tvMeetingId = tvMeetingId;
    this.tvMeetingPwd = tvMeetingPwd;
    this.tvMeetingTime = tvMeetingTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only provides layout parameters, then adds the root
   * itself when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static MeetingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_include_meeting_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start at bt_copy and end at tv_title; if several IDs are absent, the earliest in this
   * order is the one reported.
   */
  @NonNull
  public static MeetingDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is set before every lookup, so when a break leaves this block it identifies the view that
    // was not found.
    missingId: {
      id = R.id.bt_copy;
      Button btCopy = rootView.findViewById(id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_mail;
      Button btMail = rootView.findViewById(id);
      if (btMail == null) {
        break missingId;
      }

      id = R.id.bt_qr_code;
      Button btQrCode = rootView.findViewById(id);
      if (btQrCode == null) {
        break missingId;
      }

      id = R.id.bt_sms;
      Button btSms = rootView.findViewById(id);
      if (btSms == null) {
        break missingId;
      }

      id = R.id.bt_wechat;
      Button btWechat = rootView.findViewById(id);
      if (btWechat == null) {
        break missingId;
      }

      id = R.id.btn_center_copy;
      // findViewById takes its type from this TextView variable, so a view with this ID of an
      // unrelated class causes ClassCastException, not the missing-view error.
      TextView btnCenterCopy = rootView.findViewById(id);
      if (btnCenterCopy == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      TextView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_meeting_safe;
      ImageView ivMeetingSafe = rootView.findViewById(id);
      if (ivMeetingSafe == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_meeting_id;
      TextView tvMeetingId = rootView.findViewById(id);
      if (tvMeetingId == null) {
        break missingId;
      }

      id = R.id.tv_meeting_pwd;
      TextView tvMeetingPwd = rootView.findViewById(id);
      if (tvMeetingPwd == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time;
      TextView tvMeetingTime = rootView.findViewById(id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a RelativeLayout
      // fails this cast.
      return new MeetingDetailsBinding((RelativeLayout) rootView, btCopy, btMail, btQrCode, btSms,
          btWechat, btnCenterCopy, ivCopy, ivEdit, ivMeetingSafe, ll, tvMeetingId, tvMeetingPwd,
          tvMeetingTime, tvTitle);
    }
    // Converts the failed ID into its full resource name, for example one ending in
    // id/tv_meeting_pwd, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
