package com.belvalin.ybtproduct.insurance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;

/**
 * Shown after a first login without insured persons: tells the user to add one.
 */
public class InsuranceGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.insurance_guide_account);
        setContentView(text);
    }
}
