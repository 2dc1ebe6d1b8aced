/*
 * Looks up the four views that MeetingInviteActivity annotates and writes them into its fields. It
 * fails fast when an id is absent or the view has another type, and the quoted field names only
 * feed that error message. unbind reverses this by nulling the fields and the stored target.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetingInviteActivity_ViewBinding implements Unbinder {
  private MeetingInviteActivity target;

  @UiThread
  public MeetingInviteActivity_ViewBinding(MeetingInviteActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so any view in
    // the set content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingInviteActivity_ViewBinding(MeetingInviteActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.lv_menbers = Utils.findRequiredViewAsType(source, R.id.lv_menbers, "field 'lv_menbers'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingInviteActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lv_menbers = null;
    target.tv_empty = null;
    target.btn_ok = null;
  }
}
