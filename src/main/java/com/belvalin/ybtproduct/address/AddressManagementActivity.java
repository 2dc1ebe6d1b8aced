package com.belvalin.ybtproduct.address;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Delivery addresses. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class AddressManagementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String title = getIntent().getStringExtra("title");
        textView.setText(title != null ? title : getClass().getSimpleName());
        setContentView(textView);
    }
}
