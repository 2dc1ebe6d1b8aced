package com.belvalin.ybtproduct.home.fragments;

/**
 * The second tab (HomeActivity.MAIN_TAB_POS_INTERACT). It shows the full service list: the main
 * tab's "all services" entry (function code "0") switches to it, and HomeActivity refreshes it as
 * the ServiceFragment on page 1 after the custom entries change.
 */
public class InteractFragment extends ServiceFragment {
}
