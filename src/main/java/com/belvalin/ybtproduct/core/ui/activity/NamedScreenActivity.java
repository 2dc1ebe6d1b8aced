package com.belvalin.ybtproduct.core.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen that shows one text, by default its title (extra "title", else the screen's class
 * name). Screens that only open and show their title extend it; text screens give
 * their text in title().
 */
public class NamedScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(title());
        setContentView(textView);
    }

    /** The text the screen shows. */
    protected String title() {
        String title = getIntent().getStringExtra("title");
        return title != null ? title : getClass().getSimpleName();
    }
}
