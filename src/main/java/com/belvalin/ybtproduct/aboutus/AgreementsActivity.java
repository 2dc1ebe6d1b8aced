package com.belvalin.ybtproduct.aboutus;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * The app's user agreement text.
 */
public class AgreementsActivity extends NamedScreenActivity {

    @Override
    protected String title() {
        return getString(R.string.aboutus_agreements_account);
    }
}
