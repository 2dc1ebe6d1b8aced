package com.belvalin.ybtproduct.citydirect;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * The city-direct zone page (extras "HOME_PAGE_HTML", "HOME_PAGE_TITLE"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class CityDirectWebviewActivity extends NamedScreenActivity {

    @Override
    protected String title() {
        String title = getIntent().getStringExtra("HOME_PAGE_TITLE");
        return title != null ? title : super.title();
    }
}
