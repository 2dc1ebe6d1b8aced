package com.belvalin.ybtproduct.siquery;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Basic social insurance query. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class SiBaseQueryActivity extends NamedScreenActivity {
}
