/*
 * Lets the user pick online meeting members and return the ticked ones to the caller. The member
 * list is read from the meeting control held by MeetingManager, keeping online members only and
 * moving the local user to the top. It is shown in a RecyclerView through MemberListAdapter2.
 * Typing in the search box filters that list by name, and clearing the box rebuilds the list and
 * adapter from the meeting control again. OK collects checked entries from the adapter and returns
 * them in a RESULT_OK intent, refusing an empty selection, while back simply closes.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meet.adapter.MemberListAdapter2;
import app.meeting.session.MeetingManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalor.cloudmeeting.meet.manager.ParticipantsMemberManager;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MemberInfo;
import com.vallalor.cloudmeeting.meet.sdk.meetingcontrol.CtsiMember;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import pub.ydl.android.util.ToastUtil;

public class MenbersCheckActivity extends BaseActivity {

    private final String TAG = MenbersCheckActivity.class.getSimpleName();
    @BindView(R2.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R2.id.meet_rv_participants_list)
    RecyclerView memberRecyclerView;
    @BindView(R2.id.et_search)
    EditText mEtSearch;
    @BindView(R2.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R2.id.tv_search_nobody)
    TextView mTvSearchNobody;
    private MemberListAdapter2 memberAdapter;
    /**
     * Full list of online members built by initMemberInfos; search filters read from it, and it is
     * the list handed to each new adapter.
     */
    private List<MemberInfo> memberInfos = new ArrayList<>();
    /**
     * Reused buffer for search hits, cleared before every filter pass and passed to
     * setDiffNewData.
     */
    private List<MemberInfo> data = new ArrayList<>();

    private void initMemberInfos() {
        // Cleared first, so a missing meeting control or an empty member list leaves the list
        // empty instead of showing stale members.
        memberInfos.clear();

        if (null == MeetingManager.getInstance().getMeetingControl()) {
            return;
        }

        List<CtsiMember> allMembersEx = MeetingManager.getInstance().getMeetingControl().getAllMembers();
        int memberSize = allMembersEx.size();
        if (memberSize == 0) {
            return;
        }

        long myUserId = MeetingManager.getInstance().getMeetingControl().getMyUserId();
        // Stays null unless an online member's userId equals myUserId; only then is it added at
        // index 0.
        MemberInfo myMemberInfo = null;
        MemberInfo memberInfo;

        for (CtsiMember ctsiMember : allMembersEx) {
            // Any status other than Online is skipped, so members A (online, me), B (offline) and
            // C (online) give the list [A, C].
            if (ctsiMember.status != CtsiMember.MemberStatus.Online) {
                continue;
            }
            memberInfo = new MemberInfo();
            memberInfo.setUserName(ctsiMember.name);
            memberInfo.setUserId(ctsiMember.userId);
            memberInfo.setIconText(ParticipantsMemberManager.getInstance().getIconText(ctsiMember.name));

            // 自己放在列表首位
            if (myUserId == ctsiMember.userId) {
                myMemberInfo = memberInfo;
            } else {
                memberInfos.add(memberInfo);
            }
        }

        if (myMemberInfo != null) {
            memberInfos.add(0, myMemberInfo);
        }
    }

    private void initRecyclerView() {
        initMemberInfos();
        // Checked again after initMemberInfos because the adapter needs the local user id; without
        // a meeting control the screen closes instead of building an adapter.
        if (null == MeetingManager.getInstance().getMeetingControl()) {
            finish();
            return;
        }
        long myUserId = MeetingManager.getInstance().getMeetingControl().getMyUserId();
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fresh adapter is built on every call, including each time the search box is cleared.
        memberAdapter = new MemberListAdapter2(this, memberInfos, myUserId);
        memberRecyclerView.setAdapter(memberAdapter);
    }

    @OnClick({R2.id.btn_back, R2.id.btn_ok, R2.id.iv_delete})
    public void onCLick(View view) {
        // One handler serves three views, told apart by id; any other id is ignored.
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_ok) {
            clickOk();
        } else if (id == R.id.iv_delete) {
            mEtSearch.setText("");
        }
    }

    public void clickOk() {
        // Shadows the field of the same name; this local list holds only the checked entries taken
        // from the adapter's data.
        ArrayList<MemberInfo> memberInfos = new ArrayList<>();
        List<MemberInfo> adapterData = memberAdapter.getData();
        for (MemberInfo memberInfo : adapterData) {
            if (memberInfo.isCheck()) {
                memberInfos.add(memberInfo);
            }
        }
        // With nothing ticked, the screen stays open and only shows a prompt, so the caller never
        // receives an empty list.
        if (memberInfos.size() == 0) {
            ToastUtil.showShortToast(ArmsUtils.getString(this, R.string.please_select_member));
            return;
        }
        Intent result = new Intent();
        // MemberInfo is Parcelable and the caller reads the list back with getParcelableArrayList
        // under the key "memberInfos".
        result.putParcelableArrayListExtra("memberInfos", memberInfos);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.meet_activity_menbers_check;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //这里设置状态栏字体和颜色
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(rl_title).init();
        initRecyclerView();
        // Animator and divider are set on the RecyclerView itself, so they stay in place when
        // later initRecyclerView calls replace the adapter.
        memberRecyclerView.setItemAnimator(new DefaultItemAnimator());
        memberRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框的内容是空
                if (TextUtils.isEmpty(s)) {
                    // Clearing the search rebuilds the MemberInfo objects and the adapter from the
                    // meeting control, so ticks placed on the earlier objects are not carried
                    // over.
                    initRecyclerView();
                    memberRecyclerView.setVisibility(View.VISIBLE);
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    data.clear();
                    //输入框的内容不是空
                    for (MemberInfo bean : memberInfos) {
                        //遍历所有数据，看有没含有该字符串的数据
                        if (bean.getUserName().contains(s)) {
                            //添加到需要显示的数据中
                            data.add(bean);
                        }
                    }
                    memberAdapter.setDiffNewData(data);
                    mIvDelete.setVisibility(View.VISIBLE);

                    // Returning here skips the final line below, so the no-result text stays
                    // visible while the list is hidden.
                    if (data.size() == 0) {
                        memberRecyclerView.setVisibility(View.GONE);
                        mTvSearchNobody.setVisibility(View.VISIBLE);
                        return;
                    }else{
                        memberRecyclerView.setVisibility(View.VISIBLE);
                    }

                }
                // Reached both for an empty query and for a search with hits, and hides the
                // no-result text in both cases.
                mTvSearchNobody.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
