package com.belvalin.ybtproduct.provincedirect;

import android.os.Bundle;

import com.belvalin.ybtproduct.navview.WebViewActivity;

/**
 * The province-direct zone page: loads the extra "HOME_PAGE_HTML" as WebViewActivity loads its
 * HOME_PAGE; the page's own title names the screen.
 */
public class ProvinceDirectWebviewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(HOME_PAGE, getIntent().getStringExtra("HOME_PAGE_HTML"));
        super.onCreate(savedInstanceState);
    }
}
