package com.belvalin.ybtproduct.orderscan;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * A medicine order found by scanning (extra "MedStoreOrderEntity"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class OrderScanActivity extends NamedScreenActivity {
}
