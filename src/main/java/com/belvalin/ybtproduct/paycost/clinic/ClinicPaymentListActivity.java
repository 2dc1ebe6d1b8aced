package com.belvalin.ybtproduct.paycost.clinic;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.paycost.clinic.data.BalanceRichInfo;

import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The clinic bills to pay. The first commit knows this screen only by its name and its nested
 * PaymentClinicOperation: it opens and shows its title.
 */
public class ClinicPaymentListActivity extends NamedScreenActivity {

    /** 门诊缴费 */
    public interface PaymentClinicOperation {
        /** 扫码查缴费单：费用号、险种、医院 */
        @POST("/balanceinfo/v1.0/list/{siType}/{hosId}/{feeId}.do")
        void getScanClinic(@Path("feeId") String feeId, @Path("siType") String siType, @Path("hosId") String hosId, NCallback<BalanceRichInfo> callback);
    }
}
