package com.belvalin.ybtproduct.insurance;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Adds or edits an insured person's details (extra "OperaterType"). The first commit knows this
 * screen only by its name: it opens and shows its title.
 */
public class InsuranceBaseInfoActivity extends NamedScreenActivity {

    @Override
    protected String title() {
        return getClass().getSimpleName();
    }
}
