/*
 * Binds MenbersCheckActivity's views and click handling. Five fields are looked up by id, and the
 * delete icon, back button and OK button each get a listener that forwards to onCLick. Lookups
 * throw when an id is missing or the type differs, and the quoted description is used in the error
 * message. unbind clears the fields, detaches the three listeners and drops the stored views, and
 * it throws if called twice.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MenbersCheckActivity_ViewBinding implements Unbinder {
  private MenbersCheckActivity target;

  /**
   * Held only so unbind can remove the listeners; btn_back and btn_ok have no activity field of
   * their own.
   */
  private View viewIvDelete;
  private View viewBtnBack;
  private View viewBtnOk;

  @UiThread
  public MenbersCheckActivity_ViewBinding(MenbersCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenbersCheckActivity_ViewBinding(final MenbersCheckActivity target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rv_participants_list, "field 'memberRecyclerView'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // iv_delete is both a field and a click target, so it is found untyped and cast separately,
    // and its description mentions both uses.
    View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onCLick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewIvDelete = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
    // taps landing in quick succession are not all delivered to onCLick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mTvSearchNobody = Utils.findRequiredViewAsType(source, R.id.tv_search_nobody, "field 'mTvSearchNobody'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onCLick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onCLick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenbersCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.memberRecyclerView = null;
    target.mEtSearch = null;
    target.mIvDelete = null;
    target.mTvSearchNobody = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, along with
    // the views.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
