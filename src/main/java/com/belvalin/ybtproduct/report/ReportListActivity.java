package com.belvalin.ybtproduct.report;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Examination reports. The first commit knows this screen only by its name: it opens and shows its title.
 */
public class ReportListActivity extends NamedScreenActivity {
}
