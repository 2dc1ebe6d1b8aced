package com.belvalin.ybtproduct.getoffer;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Medicine pick-up list. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class GetOfferListActivity extends NamedScreenActivity {
}
