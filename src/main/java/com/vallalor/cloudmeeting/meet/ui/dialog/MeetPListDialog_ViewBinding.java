/*
 * Binds the participant-list dialog's views into the dialog's fields and releases them again. The
 * constructor looks up nineteen view ids in the given source view and stores each typed result in
 * the matching field of the target. unbind later sets every one of those fields to null and drops
 * the reference to the target, so it must follow construction and may run only once.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.tabs.TabLayout;

public class MeetPListDialog_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private MeetPListDialog target;

    /**
     * The source must be the inflated layout that holds all these ids; a missing id, or a view
     * that is not of the requested class, makes ButterKnife's required lookup throw an exception
     * whose message includes the quoted field description.
     */
    public MeetPListDialog_ViewBinding(MeetPListDialog target, View source) {
        this.target = target;

        // Each field is assigned as soon as its view is found, so if a later lookup throws, the
        // fields bound before it are already set on the target.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.meet_cl_pl_title, "field 'title'", ConstraintLayout.class);
        target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rv_participants_list, "field 'memberRecyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.meet_tl_participants, "field 'tabLayout'", TabLayout.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.meet_iv_participants_close, "field 'closeButton'", ImageView.class);
        target.cancelSearchButton = Utils.findRequiredViewAsType(source, R.id.meet_tv_search_cancel, "field 'cancelSearchButton'", TextView.class);
        target.optionButton = Utils.findRequiredViewAsType(source, R.id.meet_iv_participants_set, "field 'optionButton'", ImageView.class);
        target.textSearch = Utils.findRequiredViewAsType(source, R.id.meet_et_participants_search, "field 'textSearch'", EditText.class);
        target.buttonInvite = Utils.findRequiredViewAsType(source, R.id.meet_bt_participants_invite, "field 'buttonInvite'", Button.class);
        target.buttonInviteMember = Utils.findRequiredViewAsType(source, R.id.meet_bt_participants_invite_member, "field 'buttonInviteMember'", Button.class);
        target.buttonMuteAll = Utils.findRequiredViewAsType(source, R.id.meet_bt_participants_muteall, "field 'buttonMuteAll'", Button.class);
        target.buttonUnMuteAll = Utils.findRequiredViewAsType(source, R.id.meet_bt_participants_unmuteall, "field 'buttonUnMuteAll'", Button.class);
        target.buttonRefuseAll = Utils.findRequiredViewAsType(source, R.id.meet_bt_participants_refuse_all, "field 'buttonRefuseAll'", Button.class);
        target.textSpeakUsers = Utils.findRequiredViewAsType(source, R.id.meet_tv_talk_users, "field 'textSpeakUsers'", TextView.class);
        target.searchCleanButton = Utils.findRequiredViewAsType(source, R.id.meet_iv_participants_search_delete, "field 'searchCleanButton'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.meet_tv_part_title, "field 'textTitle'", TextView.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
        // Both waiting-room actions are bound as TextView, so the layout may hold a TextView or
        // any subclass of it, Button included, at these ids.
        target.buttonRemoveAllWaiting = Utils.findRequiredViewAsType(source, R.id.meet_bt_participants_waiting_remove, "field 'buttonRemoveAllWaiting'", TextView.class);
        target.buttonAgreeAllWaiting = Utils.findRequiredViewAsType(source, R.id.meet_bt_participants_waiting_agree, "field 'buttonAgreeAllWaiting'", TextView.class);
    }

    /**
     * Implements ButterKnife's Unbinder contract; after this runs the dialog must not touch any of
     * these fields, because each of them is null.
     */
    @Override
    public void unbind() {
        MeetPListDialog target = this.target;
        // A second call finds target already null and throws, so unbind can succeed at most once
        // per binding object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping this reference means the binding object no longer holds the dialog, even if the
        // binding itself stays reachable.
        this.target = null;

        target.root = null;
        target.title = null;
        target.memberRecyclerView = null;
        target.tabLayout = null;
        target.closeButton = null;
        target.cancelSearchButton = null;
        target.optionButton = null;
        target.textSearch = null;
        target.buttonInvite = null;
        target.buttonInviteMember = null;
        target.buttonMuteAll = null;
        target.buttonUnMuteAll = null;
        target.buttonRefuseAll = null;
        target.textSpeakUsers = null;
        target.searchCleanButton = null;
        target.textTitle = null;
        target.clBottom = null;
        target.buttonRemoveAllWaiting = null;
        target.buttonAgreeAllWaiting = null;
    }
}
