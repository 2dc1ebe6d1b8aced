/*
 * Binds the common dialog fragment's views by id into its fields in the constructor and nulls them
 * in unbind. A second unbind throws IllegalStateException.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetCommonDialogFrag_ViewBinding implements Unbinder {
  private MeetCommonDialogFrag target;

  @UiThread
  public MeetCommonDialogFrag_ViewBinding(MeetCommonDialogFrag target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentText'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirm'", TextView.class);
    // The divider fields are plain View, so they use findRequiredView, which skips the type cast
    // but still throws if the id is absent.
    target.lineVertical = Utils.findRequiredView(source, R.id.line_vertical, "field 'lineVertical'");
    target.lineHorizontal = Utils.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetCommonDialogFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.title = null;
    target.llContent = null;
    target.contentText = null;
    target.cancel = null;
    target.confirm = null;
    target.lineVertical = null;
    target.lineHorizontal = null;
  }
}
