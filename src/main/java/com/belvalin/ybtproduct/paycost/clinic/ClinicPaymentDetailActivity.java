package com.belvalin.ybtproduct.paycost.clinic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A clinic bill (extras "PersonInfo", "HospitalInfo", "PaymentInfo"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class ClinicPaymentDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String title = getIntent().getStringExtra("title");
        textView.setText(title != null ? title : getClass().getSimpleName());
        setContentView(textView);
    }
}
