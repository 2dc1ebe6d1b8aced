package com.belvalin.ybtproduct.core.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen the first commit knows only by its name: it opens and shows its title (extra "title",
 * else the screen's class name). The named screens extend it.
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
