/*
 * Fills MeetAudioDisabilitiesActivity's member-count label, start button and problem text field
 * from a view hierarchy, and nulls them again on unbind. The one-argument constructor searches the
 * activity window's decor view, so the content view must already be set. Each lookup throws if its
 * id is missing or the view has another type.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetAudioDisabilitiesActivity_ViewBinding implements Unbinder {
  private MeetAudioDisabilitiesActivity target;

  @UiThread
  public MeetAudioDisabilitiesActivity_ViewBinding(MeetAudioDisabilitiesActivity target) {
    // The decor view is the window root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetAudioDisabilitiesActivity_ViewBinding(MeetAudioDisabilitiesActivity target,
      View source) {
    this.target = target;

    target.tvCheckNumber = Utils.findRequiredViewAsType(source, R.id.tv_check_number, "field 'tvCheckNumber'", TextView.class);
    target.tv_start_collec = Utils.findRequiredViewAsType(source, R.id.tv_start_collec, "field 'tv_start_collec'", TextView.class);
    target.ev_collec = Utils.findRequiredViewAsType(source, R.id.ev_collec, "field 'ev_collec'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetAudioDisabilitiesActivity target = this.target;
    // The target is cleared first, so unbind succeeds once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckNumber = null;
    target.tv_start_collec = null;
    target.ev_collec = null;
  }
}
