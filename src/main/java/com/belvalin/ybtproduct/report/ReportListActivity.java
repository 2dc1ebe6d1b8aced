package com.belvalin.ybtproduct.report;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * Examination reports. The screen opens and shows its title.
 */
public class ReportListActivity extends NamedScreenActivity {
}
