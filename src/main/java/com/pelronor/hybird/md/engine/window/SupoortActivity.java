package com.pelronor.hybird.md.engine.window;

import androidx.fragment.app.FragmentActivity;

/** Base activity of the engine: back presses go to {@link #onBackPressedSupport()}. */
public abstract class SupoortActivity extends FragmentActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }
}
