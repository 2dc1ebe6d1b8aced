package com.belvalin.ybtproduct.insurance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The insured persons of the account (extras "isSelectMode", "OperaterType"). The first commit
 * knows this screen only by its name: it opens and shows its title.
 */
public class InsuranceManagementActivity extends Activity {

    /** What the screen is opened for. */
    public enum OperaterType {
        add, modify, select
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        Object type = getIntent().getSerializableExtra("OperaterType");
        textView.setText(getClass().getSimpleName() + (type != null ? " " + type : ""));
        setContentView(textView);
    }
}
