package com.belvalin.ybtproduct.siquery;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Basic social insurance query. The screen opens and shows its title.
 */
public class SiBaseQueryActivity extends NamedScreenActivity {
}
