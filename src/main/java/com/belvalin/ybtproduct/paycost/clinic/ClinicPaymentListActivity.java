package com.belvalin.ybtproduct.paycost.clinic;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.paycost.clinic.data.BalanceRichInfo;

import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The clinic bills to pay: the screen opens and shows its title. Its nested
 * PaymentClinicOperation looks up a clinic bill by a scanned code (ScanResultModel).
 */
public class ClinicPaymentListActivity extends NamedScreenActivity {

    /** 门诊缴费 */
    public interface PaymentClinicOperation {
        /** 扫码查缴费单：费用号、险种、医院 */
        @POST("/balanceinfo/v1.0/list/{siType}/{hosId}/{feeId}.do")
        void getScanClinic(@Path("feeId") String feeId, @Path("siType") String siType, @Path("hosId") String hosId, NCallback<BalanceRichInfo> callback);
    }
}
