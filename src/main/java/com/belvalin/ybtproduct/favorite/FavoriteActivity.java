package com.belvalin.ybtproduct.favorite;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * My favourites. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class FavoriteActivity extends NamedScreenActivity {
}
