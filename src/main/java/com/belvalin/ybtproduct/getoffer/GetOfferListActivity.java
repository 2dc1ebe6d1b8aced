package com.belvalin.ybtproduct.getoffer;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Medicine pick-up list. The screen opens and shows its title.
 */
public class GetOfferListActivity extends NamedScreenActivity {
}
