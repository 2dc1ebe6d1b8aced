package com.belvalin.ybtproduct.settings;

import android.os.Bundle;
import android.view.View;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.function.account.LoginModel;

/**
 * App settings: the logout item (shown while logged in) unbinds push, clears the session and
 * closes the screen; the logout broadcast turns the Me tab back to the guest.
 */
public class SettingsActivity extends SiActivity {

    private View layoutLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        layoutLogout = findViewById(R.id.layoutLogout);
    }

    @Override
    protected void initData() {
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getString(R.string.accinfo_settings));
        layoutLogout.setVisibility(LoginModel.hasLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        layoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginModel.Instance(SettingsActivity.this).clearLoginInfo();
                finish();
            }
        });
    }
}
