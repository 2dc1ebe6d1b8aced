/*
 * Hosts an invite screen that is looked up by route path and placed in the fl_invite container.
 * The meeting id, an id and the current members are passed as arguments; each member is a Friend
 * with only its nid set. The root and title views are handed to the base class through getRootView
 * and getTitleView. If the route gives no fragment, an error line is written to standard error and
 * the container stays empty.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteDialog extends MeetConfigChangeDialogFragment {

    private String mCid;
    private String mNid;
    private List<String> mNids;
    private Fragment mFragment;
    @BindView(R2.id.fl_invite)
    FrameLayout flInvite;
    @BindView(R2.id.fl_root)
    FrameLayout flRoot;

    /**
     * nids must not be null, because initView iterates it.
     */
    public InviteDialog(String cid, String nid, List<String> nids) {
        this.mCid = cid;
        this.mNid = nid;
        this.mNids = nids;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.meet_dialog_invite;
    }

    @Override
    public View getRootView() {
        return flRoot;
    }

    @Override
    public View getTitleView() {
        return flInvite;
    }

    @Override
    protected void initView() {
        super.initView();

        List<Friend> friends = new ArrayList<>();
        // One Friend per entry, in order, with duplicates kept.
        for (String nid : mNids) {
            Friend friend = new Friend();
            friend.setNid(nid);
            friends.add(friend);
        }

        // The list is an ArrayList, so the Serializable cast holds; the result of navigation is
        // cast to Fragment.
        mFragment = (Fragment) ARouter.getInstance().build("/invite/InviteHostFragment")
                .withString("cid", mCid)
                .withString("nid", mNid)
                .withSerializable("meeting_members", (Serializable) friends)
                .navigation();
        if (mFragment == null) {
            System.err.println("邀请模块缺失");
        } else {
            // replace means a repeated initView leaves only one invite fragment in the container.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_invite, mFragment).commit();
        }
    }
}
