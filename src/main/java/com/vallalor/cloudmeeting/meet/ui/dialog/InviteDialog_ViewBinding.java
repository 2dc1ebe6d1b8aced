/*
 * Fills InviteDialog's flInvite and flRoot fields from a source view and throws if either id is
 * missing or not a FrameLayout.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;

  public InviteDialog_ViewBinding(InviteDialog target, View source) {
    this.target = target;

    target.flInvite = Utils.findRequiredViewAsType(source, R.id.fl_invite, "field 'flInvite'", FrameLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InviteDialog target = this.target;
    // unbind nulls both fields; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flInvite = null;
    target.flRoot = null;
  }
}
