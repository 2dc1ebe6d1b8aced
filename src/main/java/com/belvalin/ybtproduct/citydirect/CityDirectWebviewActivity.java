package com.belvalin.ybtproduct.citydirect;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The city-direct zone page (extras "HOME_PAGE_HTML", "HOME_PAGE_TITLE"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class CityDirectWebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String title = getIntent().getStringExtra("HOME_PAGE_TITLE");
        textView.setText(title != null ? title : getClass().getSimpleName());
        setContentView(textView);
    }
}
