package com.belvalin.ybtproduct.insurance;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Shown after a first login without insured persons: tells the user to add one.
 */
public class InsuranceGuideActivity extends NamedScreenActivity {

    @Override
    protected String title() {
        return getString(R.string.insurance_guide_account);
    }
}
