package com.belvalin.ybtproduct.home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * My orders. The screen opens and shows its title.
 */
public class OrderManagementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String title = getIntent().getStringExtra("title");
        textView.setText(title != null ? title : getClass().getSimpleName());
        setContentView(textView);
    }
}
