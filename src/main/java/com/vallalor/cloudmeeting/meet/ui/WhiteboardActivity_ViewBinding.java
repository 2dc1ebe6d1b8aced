/*
 * Fills WhiteboardActivity's whiteboardView field from a view tree and clears it on unbind.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.meet.ui.view.WhiteboardView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public class WhiteboardActivity_ViewBinding implements Unbinder {
  private WhiteboardActivity target;

  public WhiteboardActivity_ViewBinding(WhiteboardActivity target) {
    // Without an explicit source, the lookup runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WhiteboardActivity_ViewBinding(WhiteboardActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or not a WhiteboardView.
    target.whiteboardView = Utils.findRequiredViewAsType(source, R.id.whiteboardView, "field 'whiteboardView'", WhiteboardView.class);
  }

  @Override
  public void unbind() {
    WhiteboardActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whiteboardView = null;
  }
}
