package com.belvalin.ybtproduct.main;

import android.os.Bundle;

import com.belvalin.ybtproduct.navview.WebViewActivity;

/**
 * Shows an advert or notice detail: loads the extra "AdContentUrl" under the extra "title", as
 * WebViewActivity loads its HOME_PAGE under TITLE.
 */
public class AdContentActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(HOME_PAGE, getIntent().getStringExtra("AdContentUrl"))
                .putExtra(TITLE, getIntent().getStringExtra("title"));
        super.onCreate(savedInstanceState);
    }
}
