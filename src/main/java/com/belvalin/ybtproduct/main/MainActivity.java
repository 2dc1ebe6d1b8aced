package com.belvalin.ybtproduct.main;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * The old main screen, kept as a name; HomeActivity is the app's main screen. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class MainActivity extends NamedScreenActivity {
}
