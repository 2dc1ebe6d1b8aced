package com.belvalin.ybtproduct.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;

/**
 * The app's user agreement text.
 */
public class AgreementsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.aboutus_agreements_account);
        setContentView(text);
    }
}
