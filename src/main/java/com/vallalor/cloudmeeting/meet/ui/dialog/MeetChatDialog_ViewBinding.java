/*
 * Binds the chat dialog's view fields to views in the inflated layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type, and fails with
 * a message naming the field if a view is missing or has another type. unbind sets every field and
 * the stored target to null, so the binding can be released only once.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetChatDialog_ViewBinding implements Unbinder {
  private MeetChatDialog target;

  @UiThread
  public MeetChatDialog_ViewBinding(MeetChatDialog target, View source) {
    this.target = target;

    // Lookups use R ids, while the annotations in MeetChatDialog use R2 ids. The quoted field name
    // is used only in the error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.meet_cl_pl_title, "field 'title'", ConstraintLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.meet_iv_close, "field 'closeButton'", ImageView.class);
    target.optionButton = Utils.findRequiredViewAsType(source, R.id.meet_iv_set, "field 'optionButton'", ImageView.class);
    target.mRLChatList = Utils.findRequiredViewAsType(source, R.id.rl_chat_list, "field 'mRLChatList'", RelativeLayout.class);
    target.mRLUnread = Utils.findRequiredViewAsType(source, R.id.rl_unread, "field 'mRLUnread'", RelativeLayout.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLLChatObject = Utils.findRequiredViewAsType(source, R.id.ll_chat_object, "field 'mLLChatObject'", LinearLayout.class);
    target.mTvChatObject = Utils.findRequiredViewAsType(source, R.id.tv_chat_object, "field 'mTvChatObject'", TextView.class);
    target.mIvChatObject = Utils.findRequiredViewAsType(source, R.id.iv_chat_object, "field 'mIvChatObject'", ImageView.class);
    target.mTvChatObjectPrivate = Utils.findRequiredViewAsType(source, R.id.tv_chat_object_private, "field 'mTvChatObjectPrivate'", TextView.class);
    target.mEtChatInput = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'mEtChatInput'", EditText.class);
    target.mIvSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'mIvSend'", TextView.class);
    target.mTvDisallowParticipants = Utils.findRequiredViewAsType(source, R.id.tv_disallow_participants, "field 'mTvDisallowParticipants'", TextView.class);
    target.mLLChatPanel = Utils.findRequiredViewAsType(source, R.id.ll_chat_panel, "field 'mLLChatPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetChatDialog target = this.target;
    // Blocks a second unbind: the target is cleared first, so a repeated call finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the view references, so dialog code that runs later, such as the
    // delayed scroll in initRecyclerView, has to check for null.
    target.root = null;
    target.title = null;
    target.closeButton = null;
    target.optionButton = null;
    target.mRLChatList = null;
    target.mRLUnread = null;
    target.mTvUnread = null;
    target.mRv = null;
    target.mLLChatObject = null;
    target.mTvChatObject = null;
    target.mIvChatObject = null;
    target.mTvChatObjectPrivate = null;
    target.mEtChatInput = null;
    target.mIvSend = null;
    target.mTvDisallowParticipants = null;
    target.mLLChatPanel = null;
  }
}
