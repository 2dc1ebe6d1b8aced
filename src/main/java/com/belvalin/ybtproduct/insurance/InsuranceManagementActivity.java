package com.belvalin.ybtproduct.insurance;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * The insured persons of the account (extras "isSelectMode", "OperaterType"). The first commit
 * knows this screen only by its name: it opens and shows its title.
 */
public class InsuranceManagementActivity extends NamedScreenActivity {

    /** What the screen is opened for. */
    public enum OperaterType {
        add, modify, select
    }

    @Override
    protected String title() {
        Object type = getIntent().getSerializableExtra("OperaterType");
        return getClass().getSimpleName() + (type != null ? " " + type : "");
    }
}
