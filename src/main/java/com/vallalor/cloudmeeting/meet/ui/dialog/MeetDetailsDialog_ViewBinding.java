/*
 * Wires a MeetDetailsDialog to its layout: the constructor looks up each required view under the
 * given source view, assigns the typed views to the dialog's fields, and gives every clickable
 * view a listener that forwards to the dialog's single onClick. Views that get a listener are also
 * kept in private fields of this binding. That lets unbind detach their listeners even when the
 * dialog has no field for them. unbind clears the dialog's fields, removes each listener and drops
 * the target, so it can run only once per binding.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetDetailsDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; a null value marks bindings already cleared, which unbind
   * checks before doing anything.
   */
  private MeetDetailsDialog target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener; several
   * of them (the bt_ and btn_ buttons after btnCenterCopy) are reachable only through this
   * binding.
   */
  private View tvAllView;

  private View tvAudioView;

  private View tvVideoView;

  private View tvScreenSharingView;

  private View btnCenterCopyView;

  private View btnWechatView;

  private View btnCopyView;

  private View btnQrCodeView;

  private View btnMailView;

  private View btnSmsView;

  private View btnCancelView;

  private View btnMeetingDetailsView;

  private View btnNetinfoView;

  /**
   * Every lookup is required: Utils.findRequiredView and findRequiredViewAsType throw, naming the
   * quoted description, when the id is absent under source, so the layout must contain all these
   * ids.
   */
  public MeetDetailsDialog_ViewBinding(MeetDetailsDialog target, View source) {
    this.target = target;

    // Reused for every clickable view: found, optionally cast into a dialog field, remembered in
    // this binding's field, then given a listener.
    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'root'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.meet_cl_pl_set_title, "field 'title'", RelativeLayout.class);
    target.rl_meeting_details = Utils.findRequiredViewAsType(source, R.id.rl_meeting_details, "field 'rl_meeting_details'", RelativeLayout.class);
    target.ll_netinfo = Utils.findRequiredViewAsType(source, R.id.ll_netinfo, "field 'll_netinfo'", LinearLayout.class);
    // The two divider lines are stored as plain View, with no type check.
    target.line_meeting_details = Utils.findRequiredView(source, R.id.line_meeting_details, "field 'line_meeting_details'");
    target.line_netinfo = Utils.findRequiredView(source, R.id.line_netinfo, "field 'line_netinfo'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share the dialog's one onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio, "field 'tv_audio' and method 'onClick'");
    target.tv_audio = Utils.castView(view, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    tvAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClick'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen_sharing, "field 'tv_screen_sharing' and method 'onClick'");
    target.tv_screen_sharing = Utils.castView(view, R.id.tv_screen_sharing, "field 'tv_screen_sharing'", TextView.class);
    tvScreenSharingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMeetingId = Utils.findRequiredViewAsType(source, R.id.tv_meeting_id, "field 'tvMeetingId'", TextView.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
    target.tvMeetingPwd = Utils.findRequiredViewAsType(source, R.id.tv_meeting_pwd, "field 'tvMeetingPwd'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", TextView.class);
    // The button row uses id ll and is stored as an untyped View.
    target.btnLayout = Utils.findRequiredView(source, R.id.ll, "field 'btnLayout'");
    view = Utils.findRequiredView(source, R.id.btn_center_copy, "field 'btnCenterCopy' and method 'onClick'");
    // btnCenterCopy is stored uncast, so the dialog sees it only as a View.
    target.btnCenterCopy = view;
    btnCenterCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the buttons have no dialog field ("method 'onClick'" only); the local field
    // below is the only reference kept.
    view = Utils.findRequiredView(source, R.id.bt_wechat, "method 'onClick'");
    btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_copy, "method 'onClick'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_qr_code, "method 'onClick'");
    btnQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mail, "method 'onClick'");
    btnMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sms, "method 'onClick'");
    btnSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_meeting_details, "method 'onClick'");
    btnMeetingDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_netinfo, "method 'onClick'");
    btnNetinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind call hits the
    // check and throws instead of repeating the cleanup.
    MeetDetailsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields stops it from holding on to the view tree after unbinding.
    target.root = null;
    target.title = null;
    target.rl_meeting_details = null;
    target.ll_netinfo = null;
    target.line_meeting_details = null;
    target.line_netinfo = null;
    target.viewPager = null;
    target.tv_all = null;
    target.tv_audio = null;
    target.tv_video = null;
    target.tv_screen_sharing = null;
    target.ll_title = null;
    target.tvTitle = null;
    target.tvMeetingId = null;
    target.tvMeetingTime = null;
    target.tvMeetingPwd = null;
    target.ivEdit = null;
    target.iv_copy = null;
    target.btnLayout = null;
    target.btnCenterCopy = null;

    // Each listener is removed before its view reference is dropped; the listeners hold the
    // target, so leaving them attached would keep the dialog reachable from its views.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvAudioView.setOnClickListener(null);
    tvAudioView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvScreenSharingView.setOnClickListener(null);
    tvScreenSharingView = null;
    btnCenterCopyView.setOnClickListener(null);
    btnCenterCopyView = null;
    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnQrCodeView.setOnClickListener(null);
    btnQrCodeView = null;
    btnMailView.setOnClickListener(null);
    btnMailView = null;
    btnSmsView.setOnClickListener(null);
    btnSmsView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnMeetingDetailsView.setOnClickListener(null);
    btnMeetingDetailsView = null;
    btnNetinfoView.setOnClickListener(null);
    btnNetinfoView = null;
  }
}
