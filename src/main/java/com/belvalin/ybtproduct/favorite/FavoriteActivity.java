package com.belvalin.ybtproduct.favorite;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * My favourites. The screen opens and shows its title.
 */
public class FavoriteActivity extends NamedScreenActivity {
}
