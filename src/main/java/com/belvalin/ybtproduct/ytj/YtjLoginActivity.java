package com.belvalin.ybtproduct.ytj;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Login on a self-service terminal from its scanned code (extra "ytjCode"). The screen opens and shows its title.
 */
public class YtjLoginActivity extends NamedScreenActivity {
}
