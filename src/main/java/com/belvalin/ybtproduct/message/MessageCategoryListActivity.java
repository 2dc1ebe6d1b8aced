package com.belvalin.ybtproduct.message;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Message centre. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class MessageCategoryListActivity extends NamedScreenActivity {
}
