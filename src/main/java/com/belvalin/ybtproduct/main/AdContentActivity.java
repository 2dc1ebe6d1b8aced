package com.belvalin.ybtproduct.main;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Shows an advert or notice detail (extras "AdContentUrl", "title"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class AdContentActivity extends NamedScreenActivity {
}
