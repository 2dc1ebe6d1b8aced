/*
 * Binds the chat settings dialog's views. The constructor finds each view by id inside the source
 * view and stores it in the matching field of the dialog, and unbind clears those fields again.
 * Between the two calls, the dialog's view fields are non-null.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetChatSettingDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private MeetChatSettingDialog target;

  @UiThread
  public MeetChatSettingDialog_ViewBinding(MeetChatSettingDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.meet_cl_pl_set_title, "field 'title'", ConstraintLayout.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.meet_iv_plist_set_back, "field 'buttonBack'", ImageView.class);
    target.iv_allow_free = Utils.findRequiredViewAsType(source, R.id.iv_allow_free, "field 'iv_allow_free'", ImageView.class);
    target.iv_allow_public = Utils.findRequiredViewAsType(source, R.id.iv_allow_public, "field 'iv_allow_public'", ImageView.class);
    target.iv_allow_private_host = Utils.findRequiredViewAsType(source, R.id.iv_allow_private_host, "field 'iv_allow_private_host'", ImageView.class);
    target.iv_disallow_participants = Utils.findRequiredViewAsType(source, R.id.iv_disallow_participants, "field 'iv_disallow_participants'", ImageView.class);
    target.ll_allow_free = Utils.findRequiredViewAsType(source, R.id.ll_allow_free, "field 'll_allow_free'", LinearLayout.class);
    target.ll_allow_public = Utils.findRequiredViewAsType(source, R.id.ll_allow_public, "field 'll_allow_public'", LinearLayout.class);
    target.ll_allow_private_host = Utils.findRequiredViewAsType(source, R.id.ll_allow_private_host, "field 'll_allow_private_host'", LinearLayout.class);
    target.ll_disallow_participants = Utils.findRequiredViewAsType(source, R.id.ll_disallow_participants, "field 'll_disallow_participants'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetChatSettingDialog target = this.target;
    // A second unbind fails with IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to the bound views.
    target.root = null;
    target.title = null;
    target.buttonBack = null;
    target.iv_allow_free = null;
    target.iv_allow_public = null;
    target.iv_allow_private_host = null;
    target.iv_disallow_participants = null;
    target.ll_allow_free = null;
    target.ll_allow_public = null;
    target.ll_allow_private_host = null;
    target.ll_disallow_participants = null;
  }
}
