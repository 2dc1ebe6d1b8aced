package com.belvalin.ybtproduct.siquery;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Social insurance queries. The screen opens and shows its title.
 */
public class SiQueryActivity extends NamedScreenActivity {
}
