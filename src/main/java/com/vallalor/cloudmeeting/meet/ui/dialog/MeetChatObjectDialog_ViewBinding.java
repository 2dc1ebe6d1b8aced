/*
 * Binds the dialog's view fields: the constructor looks up each id in source, casts it to the
 * field's type and assigns it, and unbind clears every field again. Each lookup is required, so a
 * missing or wrong-typed view fails during binding rather than later.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetChatObjectDialog_ViewBinding implements Unbinder {
  private MeetChatObjectDialog target;

  public MeetChatObjectDialog_ViewBinding(MeetChatObjectDialog target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.meet_cl_pl_set_title, "field 'title'", ConstraintLayout.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.meet_iv_plist_set_back, "field 'buttonBack'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mTvSearchNobody = Utils.findRequiredViewAsType(source, R.id.tv_search_nobody, "field 'mTvSearchNobody'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetChatObjectDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.buttonBack = null;
    target.mRv = null;
    target.mEtSearch = null;
    target.mIvDelete = null;
    target.mTvSearchNobody = null;
  }
}
