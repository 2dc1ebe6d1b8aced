/*
 * Binds a WhiteboardView to its layout with ButterKnife. The constructor looks up each required
 * view by id, stores nineteen of them in the target's fields, and attaches click listeners to
 * eight views that all call the target's onCLick with the clicked view. The eight clickable views
 * are also kept in this object so that unbind can detach their listeners later. The binding is
 * built once and unbound once: unbind clears the target's fields and the listeners, and a second
 * call throws.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class WhiteboardView_ViewBinding implements Unbinder {
  /**
   * The bound view. It is set to null by unbind and serves as the flag that detects a repeated
   * unbind.
   */
  private WhiteboardView target;

  /**
   * Held only so unbind can remove this view's click listener. The seven View fields below serve
   * the same purpose for the other clickable views.
   */
  private View btnRlPopView;

  private View btnMoreView;

  private View btnRevocationView;

  private View btnWhiteboardReformView;

  private View btnPackUpWhiteboardView;

  private View rbPenView;

  private View rbTxtView;

  private View rbGraphView;

  /**
   * Uses the target itself as the search root, so every id looked up below must be inside the
   * target's own view hierarchy.
   */
  public WhiteboardView_ViewBinding(WhiteboardView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if its id is missing. The quoted description, naming the field and method,
   * only feeds that error message.
   */
  public WhiteboardView_ViewBinding(final WhiteboardView target, View source) {
    this.target = target;

    View view;
    // btn_rl_pop is both a stored field and a click source, so it is looked up once and the same
    // view serves both roles.
    view = Utils.findRequiredView(source, R.id.btn_rl_pop, "field 'btnRlPop' and method 'onCLick'");
    // castView throws if the found view is not a RelativeLayout, so a layout change to another
    // widget type fails here instead of later.
    target.btnRlPop = Utils.castView(view, R.id.btn_rl_pop, "field 'btnRlPop'", RelativeLayout.class);
    btnRlPopView = view;
    // ButterKnife's DebouncingOnClickListener shares its enabled flag across instances, so a
    // second click on any of these eight views in the same main-thread frame is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // From here to re_info the views are only stored. findRequiredViewAsType does the lookup and
    // cast in one step, and these views get no listener.
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'reTitle'", RelativeLayout.class);
    target.llWhiteboardColorLineWidthCheck = Utils.findRequiredViewAsType(source, R.id.ll_whiteboard_color_line_width_check, "field 'llWhiteboardColorLineWidthCheck'", CardView.class);
    target.llWhiteboardColorWordSizeCheck = Utils.findRequiredViewAsType(source, R.id.ll_whiteboard_color_word_size_check, "field 'llWhiteboardColorWordSizeCheck'", CardView.class);
    target.llWhiteboardColorGraphCheck = Utils.findRequiredViewAsType(source, R.id.ll_whiteboard_color_graph_check, "field 'llWhiteboardColorGraphCheck'", CardView.class);
    target.radioGroupCheck = Utils.findRequiredViewAsType(source, R.id.radioGroup_check, "field 'radioGroupCheck'", RadioGroup.class);
    target.radioGroup_line_width_color = Utils.findRequiredViewAsType(source, R.id.radioGroup_line_width_color, "field 'radioGroup_line_width_color'", RadioGroup.class);
    target.radioGroup_txt_color = Utils.findRequiredViewAsType(source, R.id.radioGroup_txt_color, "field 'radioGroup_txt_color'", RadioGroup.class);
    target.radioGroup_graph_color = Utils.findRequiredViewAsType(source, R.id.radioGroup_graph_color, "field 'radioGroup_graph_color'", RadioGroup.class);
    target.gr_graph_check = Utils.findRequiredViewAsType(source, R.id.gr_graph_check, "field 'gr_graph_check'", RadioGroup.class);
    target.wbSurfaceView = Utils.findRequiredViewAsType(source, R.id.wbSurfaceView, "field 'wbSurfaceView'", FrameLayout.class);
    target.tv_stroke_line_size = Utils.findRequiredViewAsType(source, R.id.tv_stroke_line_size, "field 'tv_stroke_line_size'", TextView.class);
    target.zsdk_line_width_seekbar = Utils.findRequiredViewAsType(source, R.id.zsdk_line_width_seekbar, "field 'zsdk_line_width_seekbar'", SeekBar.class);
    target.tv_stroke_txt_size = Utils.findRequiredViewAsType(source, R.id.tv_stroke_txt_size, "field 'tv_stroke_txt_size'", TextView.class);
    target.zsdk_txt_seekbar = Utils.findRequiredViewAsType(source, R.id.zsdk_txt_seekbar, "field 'zsdk_txt_seekbar'", SeekBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.tv_host_tag = Utils.findRequiredViewAsType(source, R.id.tv_host_tag, "field 'tv_host_tag'", TextView.class);
    target.re_info = Utils.findRequiredViewAsType(source, R.id.re_info, "field 're_info'", RelativeLayout.class);
    // btn_more has no field in the target; it exists only as a click source.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onCLick'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_revocation, "method 'onCLick'");
    btnRevocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_whiteboard_reform, "method 'onCLick'");
    btnWhiteboardReformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pack_up_whiteboard, "method 'onCLick'");
    btnPackUpWhiteboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // The three radio buttons share the same onCLick as the toolbar buttons, so the view passed in
    // is the only thing that identifies which one was clicked.
    view = Utils.findRequiredView(source, R.id.rb_pen, "method 'onCLick'");
    rbPenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_txt, "method 'onCLick'");
    rbTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_graph, "method 'onCLick'");
    rbGraphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WhiteboardView target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views be collected even if the target object outlives
    // this binding.
    target.btnRlPop = null;
    target.reTitle = null;
    target.llWhiteboardColorLineWidthCheck = null;
    target.llWhiteboardColorWordSizeCheck = null;
    target.llWhiteboardColorGraphCheck = null;
    target.radioGroupCheck = null;
    target.radioGroup_line_width_color = null;
    target.radioGroup_txt_color = null;
    target.radioGroup_graph_color = null;
    target.gr_graph_check = null;
    target.wbSurfaceView = null;
    target.tv_stroke_line_size = null;
    target.zsdk_line_width_seekbar = null;
    target.tv_stroke_txt_size = null;
    target.zsdk_txt_seekbar = null;
    target.tv_name = null;
    target.iv_audio = null;
    target.tv_host_tag = null;
    target.re_info = null;

    // Each anonymous listener captures the target, so removing it breaks the view's reference back
    // to the target.
    btnRlPopView.setOnClickListener(null);
    btnRlPopView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnRevocationView.setOnClickListener(null);
    btnRevocationView = null;
    btnWhiteboardReformView.setOnClickListener(null);
    btnWhiteboardReformView = null;
    btnPackUpWhiteboardView.setOnClickListener(null);
    btnPackUpWhiteboardView = null;
    rbPenView.setOnClickListener(null);
    rbPenView = null;
    rbTxtView.setOnClickListener(null);
    rbTxtView = null;
    rbGraphView.setOnClickListener(null);
    rbGraphView = null;
  }
}
