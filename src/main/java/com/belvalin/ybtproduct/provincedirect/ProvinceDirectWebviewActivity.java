package com.belvalin.ybtproduct.provincedirect;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The province-direct zone page (extra "HOME_PAGE_HTML"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class ProvinceDirectWebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String title = getIntent().getStringExtra("title");
        textView.setText(title != null ? title : getClass().getSimpleName());
        setContentView(textView);
    }
}
