package com.belvalin.ybtproduct.aboutus;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * The app's privacy policy text.
 */
public class PoliciesActivity extends NamedScreenActivity {

    @Override
    protected String title() {
        return getString(R.string.aboutus_policies_account);
    }
}
