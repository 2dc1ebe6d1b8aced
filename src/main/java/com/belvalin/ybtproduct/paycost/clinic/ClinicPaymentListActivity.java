package com.belvalin.ybtproduct.paycost.clinic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.paycost.clinic.data.BalanceRichInfo;

import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Clinic bills to pay. The first commit knows this screen only by its name and by the scan call
 * below: it opens and shows its title.
 */
public class ClinicPaymentListActivity extends Activity {

    public interface PaymentClinicOperation {
        /** The clinic bill a scanned code names: person, bill serial number and hospital code. */
        @POST("/balanceinfo/v1.0/scan/{pid}/{jls}/{hisCode}.do")
        void getScanClinic(@Path("pid") String pid, @Path("jls") String jls, @Path("hisCode") String hisCode,
                           NCallback<BalanceRichInfo> callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getClass().getSimpleName());
        setContentView(textView);
    }
}
