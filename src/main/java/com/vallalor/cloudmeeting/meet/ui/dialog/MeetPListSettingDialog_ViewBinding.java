/*
 * Copies the views of MeetPListSettingDialog's layout into that dialog's fields, and later clears
 * them. The constructor looks up each id in the given source view through ButterKnife's Utils.
 * unbind drops every reference so the dialog no longer holds the view tree, and it may run only
 * once per binding.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class MeetPListSettingDialog_ViewBinding implements Unbinder {
    private MeetPListSettingDialog target;

    /**
     * Every lookup is required: a missing id or a view of another class makes Utils throw, and the
     * quoted field text goes into that error so the failing field can be found.
     */
    public MeetPListSettingDialog_ViewBinding(MeetPListSettingDialog target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.meet_cl_pl_set_title, "field 'title'", ConstraintLayout.class);
        target.buttonBack = Utils.findRequiredViewAsType(source, R.id.meet_iv_plist_set_back, "field 'buttonBack'", ImageView.class);
        target.switchMuteJoin = Utils.findRequiredViewAsType(source, R.id.meet_sw_set_mute_join, "field 'switchMuteJoin'", Switch.class);
        target.switchAllowUnmute = Utils.findRequiredViewAsType(source, R.id.meet_sw_set_allow_unmute, "field 'switchAllowUnmute'", Switch.class);
        target.switchWaitingRoom = Utils.findRequiredViewAsType(source, R.id.sw_waiting_room, "field 'switchWaitingRoom'", Switch.class);
        // btnWaitingRoom and clWaitingRoom are fetched as plain View with no cast, so any view
        // type under these ids is accepted.
        target.btnWaitingRoom = Utils.findRequiredView(source, R.id.btn_sw_waiting_room, "field 'btnWaitingRoom'");
        target.clWaitingRoom = Utils.findRequiredView(source, R.id.cl_waiting_room, "field 'clWaitingRoom'");
        target.meetShareLine = Utils.findRequiredViewAsType(source, R.id.meet_share_line, "field 'meetShareLine'", LinearLayout.class);
        target.meetInviteLine = Utils.findRequiredViewAsType(source, R.id.meet_invite_line, "field 'meetInviteLine'", LinearLayout.class);
        target.meetJoinLine = Utils.findRequiredViewAsType(source, R.id.meet_join_line, "field 'meetJoinLine'", LinearLayout.class);
        target.tvMeetShareValue = Utils.findRequiredViewAsType(source, R.id.meet_share_value, "field 'tvMeetShareValue'", TextView.class);
        target.tvMeetInviteValue = Utils.findRequiredViewAsType(source, R.id.meet_invite_value, "field 'tvMeetInviteValue'", TextView.class);
        target.tvMeetJoinValue = Utils.findRequiredViewAsType(source, R.id.meet_join_value, "field 'tvMeetJoinValue'", TextView.class);
    }

    @Override
    public void unbind() {
        MeetPListSettingDialog target = this.target;
        // A second call throws instead of passing silently, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree be collected even while the dialog object itself
        // is still referenced.
        target.root = null;
        target.title = null;
        target.buttonBack = null;
        target.switchMuteJoin = null;
        target.switchAllowUnmute = null;
        target.switchWaitingRoom = null;
        target.btnWaitingRoom = null;
        target.clWaitingRoom = null;
        target.meetShareLine = null;
        target.meetInviteLine = null;
        target.meetJoinLine = null;
        target.tvMeetShareValue = null;
        target.tvMeetInviteValue = null;
        target.tvMeetJoinValue = null;
    }
}
