package com.belvalin.ybtproduct.hospital;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * The hospital list for registration (extras "from", "title"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class HospitalListActivity extends NamedScreenActivity {
}
