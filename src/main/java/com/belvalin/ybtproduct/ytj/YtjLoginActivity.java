package com.belvalin.ybtproduct.ytj;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Login on a self-service terminal from its scanned code (extra "ytjCode"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class YtjLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String title = getIntent().getStringExtra("title");
        textView.setText(title != null ? title : getClass().getSimpleName());
        setContentView(textView);
    }
}
