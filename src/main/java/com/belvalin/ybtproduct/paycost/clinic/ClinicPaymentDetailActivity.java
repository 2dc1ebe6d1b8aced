package com.belvalin.ybtproduct.paycost.clinic;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;

/**
 * A clinic bill (extras "PersonInfo", "HospitalInfo", "PaymentInfo"). The first commit knows this screen only by its name: it opens and shows its title.
 */
public class ClinicPaymentDetailActivity extends NamedScreenActivity {
}
