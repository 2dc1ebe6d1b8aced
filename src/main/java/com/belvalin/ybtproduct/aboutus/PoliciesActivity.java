package com.belvalin.ybtproduct.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The privacy policy. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class PoliciesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getClass().getSimpleName());
        setContentView(textView);
    }
}
