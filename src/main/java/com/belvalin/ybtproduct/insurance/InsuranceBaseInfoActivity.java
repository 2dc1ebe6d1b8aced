package com.belvalin.ybtproduct.insurance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Adds or edits an insured person's details (extra "OperaterType"). The first commit knows this
 * screen only by its name: it opens and shows its title.
 */
public class InsuranceBaseInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getClass().getSimpleName());
        setContentView(textView);
    }
}
