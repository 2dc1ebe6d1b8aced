package com.belvalin.ybtproduct.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The old main screen, kept as a name; HomeActivity is the app's main screen. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String title = getIntent().getStringExtra("title");
        textView.setText(title != null ? title : getClass().getSimpleName());
        setContentView(textView);
    }
}
