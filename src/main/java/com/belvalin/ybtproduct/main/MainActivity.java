package com.belvalin.ybtproduct.main;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * The old main screen, kept as a name; HomeActivity is the app's main screen. The screen opens and shows its title.
 */
public class MainActivity extends NamedScreenActivity {
}
