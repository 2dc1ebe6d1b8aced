package com.belvalin.ybtproduct.address;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Delivery addresses. The screen opens and shows its title.
 */
public class AddressManagementActivity extends NamedScreenActivity {
}
