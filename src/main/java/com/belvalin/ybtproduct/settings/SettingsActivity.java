package com.belvalin.ybtproduct.settings;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * App settings. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class SettingsActivity extends NamedScreenActivity {
}
