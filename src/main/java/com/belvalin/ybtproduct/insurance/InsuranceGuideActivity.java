package com.belvalin.ybtproduct.insurance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The guide to adding a first insured person, shown after a first login. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class InsuranceGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getClass().getSimpleName());
        setContentView(textView);
    }
}
