package com.belvalin.ybtproduct.init;

import android.os.Bundle;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;

/**
 * The welcome page (InitialActivity.turnToWelcome): the app's welcome picture.
 */
public class WelcomeActivity extends SiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_start);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
