/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and clears
 * those fields again on unbind.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.meet.ui.view.SpeakerModeView;
import com.vallalor.cloudmeeting.meet.ui.view.WhiteboardView;
import com.vallalor.cloudmeeting.meet.ui.view.memberView.GalleryMemberView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public class PIPVideoFragment_ViewBinding implements Unbinder {
  private PIPVideoFragment target;

  public PIPVideoFragment_ViewBinding(PIPVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name is included in that error.
    target.mFocusMember = Utils.findRequiredViewAsType(source, R.id.focus_member, "field 'mFocusMember'", GalleryMemberView.class);
    target.mSmallMember = Utils.findRequiredViewAsType(source, R.id.small_member, "field 'mSmallMember'", GalleryMemberView.class);
    target.mSpeakerModelView = Utils.findRequiredViewAsType(source, R.id.speakerModelView, "field 'mSpeakerModelView'", SpeakerModeView.class);
    target.whiteboardView = Utils.findRequiredViewAsType(source, R.id.whiteboardView, "field 'whiteboardView'", WhiteboardView.class);
  }

  @Override
  public void unbind() {
    PIPVideoFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFocusMember = null;
    target.mSmallMember = null;
    target.mSpeakerModelView = null;
    target.whiteboardView = null;
  }
}
