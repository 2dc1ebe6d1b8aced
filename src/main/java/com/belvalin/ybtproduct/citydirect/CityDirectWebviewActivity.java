package com.belvalin.ybtproduct.citydirect;

import android.os.Bundle;

import com.belvalin.ybtproduct.navview.WebViewActivity;

/**
 * The city-direct zone page: loads the extra "HOME_PAGE_HTML" under the title "HOME_PAGE_TITLE",
 * as WebViewActivity loads its HOME_PAGE under TITLE.
 */
public class CityDirectWebviewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(HOME_PAGE, getIntent().getStringExtra("HOME_PAGE_HTML"))
                .putExtra(TITLE, getIntent().getStringExtra("HOME_PAGE_TITLE"));
        super.onCreate(savedInstanceState);
    }
}
