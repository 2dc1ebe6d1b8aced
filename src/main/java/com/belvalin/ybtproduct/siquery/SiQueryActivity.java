package com.belvalin.ybtproduct.siquery;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Social insurance queries. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class SiQueryActivity extends NamedScreenActivity {
}
