package com.belvalin.ybtproduct.message;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Message centre. The screen opens and shows its title.
 */
public class MessageCategoryListActivity extends NamedScreenActivity {
}
