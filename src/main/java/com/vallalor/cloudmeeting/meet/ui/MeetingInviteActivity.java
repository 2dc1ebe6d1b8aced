/*
 * Hosts the meeting-invite screen as the View2 side of its presenter. initView supplies the
 * layout. initData styles the status bar, attaches tv_empty as the member list's empty view and
 * makes the OK button close the screen. setupActivityComponent builds an injection component from
 * the app component and this activity, and injects the presenter into it. Of the view callbacks,
 * messages become short toasts, launched intents go through ArmsUtils and killMyself finishes,
 * while the loading callbacks do nothing.
 */
package com.vallalor.cloudmeeting.meet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.meeting.invite.component.DaggerMeetingInviteComponent;
import app.meeting.mvp.SettingsContract;

import butterknife.BindView;

import com.vallalor.cloudmeeting.meet.mvp.presenter.MeetingInvitePresenter;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.mobilesdk.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import pub.ydl.android.util.ToastUtil;

public class MeetingInviteActivity extends BaseActivity<MeetingInvitePresenter> implements SettingsContract.View2 {

    @BindView(R2.id.title)
    RelativeLayout title;
    @BindView(R2.id.lv_menbers)
    ListView lv_menbers;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;
    @BindView(R2.id.btn_ok)
    TextView btn_ok;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.meet_activity_invite;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //这里设置状态栏字体和颜色
        ImmersionBar.with(this).statusBarDarkFont(true).titleBarMarginTop(title).init();
        lv_menbers.setEmptyView(tv_empty);
        btn_ok.setOnClickListener(v -> finish());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMeetingInviteComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // The @NonNull annotation is not enforced at runtime, so this check throws on a null
        // message before it reaches the toast.
        Preconditions.checkNotNull(message);
        ToastUtil.showShortToast(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
