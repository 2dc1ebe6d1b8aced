package com.belvalin.ybtproduct.provincedirect;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * The province-direct zone page (extra "HOME_PAGE_HTML"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class ProvinceDirectWebviewActivity extends NamedScreenActivity {
}
