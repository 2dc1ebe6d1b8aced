/*
 * Binds four views from MeetingActivity's layout to its fields by id when constructed, and clears
 * them on unbind. The one-argument constructor looks them up under the window's decor view; a view
 * that is missing or of the wrong type makes findRequiredViewAsType fail, naming the field in its
 * message.
 */
package com.vallalor.cloudmeeting.mobile_meeting.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.meet.message.MessageListView;
import com.vallalor.cloudmeeting.meet.ui.MeetingControllerView;
import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetingActivity_ViewBinding implements Unbinder {
  private MeetingActivity target;

  public MeetingActivity_ViewBinding(MeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingActivity_ViewBinding(MeetingActivity target, View source) {
    this.target = target;

    target.meetingControllerView = Utils.findRequiredViewAsType(source, R.id.meetingControllerView, "field 'meetingControllerView'", MeetingControllerView.class);
    target.mPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'mPageIndex'", TextView.class);
    target.fmLoading = Utils.findRequiredViewAsType(source, R.id.fmLoading, "field 'fmLoading'", FrameLayout.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'messageListView'", MessageListView.class);
  }

  @Override
  public void unbind() {
    MeetingActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.meetingControllerView = null;
    target.mPageIndex = null;
    target.fmLoading = null;
    target.messageListView = null;
  }
}
