package com.belvalin.ybtproduct.coupon;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Coupon centre. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class CouponCenterActivity extends NamedScreenActivity {
}
