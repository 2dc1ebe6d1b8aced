package com.belvalin.ybtproduct.address;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Delivery addresses. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class AddressManagementActivity extends NamedScreenActivity {
}
