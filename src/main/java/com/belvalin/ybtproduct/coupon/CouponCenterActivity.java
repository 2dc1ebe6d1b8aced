package com.belvalin.ybtproduct.coupon;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Coupon centre. The screen opens and shows its title.
 */
public class CouponCenterActivity extends NamedScreenActivity {
}
