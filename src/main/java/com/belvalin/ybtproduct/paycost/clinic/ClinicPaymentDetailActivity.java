package com.belvalin.ybtproduct.paycost.clinic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.function.hospitallist.data.HisHospitalEntity;
import com.belvalin.ybtproduct.function.payment.payment.data.OrderType;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.paycost.clinic.data.HisBalanceInfoEntity;
import com.belvalin.ybtproduct.payment.utils.PayManager;
import com.belvalin.ybtproduct.payment.wechat.WechatPayAgent;

import java.text.MessageFormat;

/**
 * A clinic bill (extras "PersonInfo", "HospitalInfo", "PaymentInfo"): shows hospital, person and
 * amount, and pays the bill (its serial number as a clinic order) by WeChat through PayManager;
 * the payment's result is shown under the bill.
 */
public class ClinicPaymentDetailActivity extends SiActivity {

    private TextView textViewHospital;
    private TextView textViewName;
    private TextView textViewAmount;
    private TextView textViewState;
    private View buttonPay;
    private HisBalanceInfoEntity payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_payment_detail);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        textViewHospital = (TextView) findViewById(R.id.textViewHospital);
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewAmount = (TextView) findViewById(R.id.textViewAmount);
        textViewState = (TextView) findViewById(R.id.textViewState);
        buttonPay = findViewById(R.id.buttonPay);
    }

    @Override
    protected void initData() {
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, getString(R.string.clinic_payment_title));
        PersonInfoEntity person = (PersonInfoEntity) getIntent().getSerializableExtra("PersonInfo");
        HisHospitalEntity hospital = (HisHospitalEntity) getIntent().getSerializableExtra("HospitalInfo");
        payment = (HisBalanceInfoEntity) getIntent().getSerializableExtra("PaymentInfo");
        textViewHospital.setText(MessageFormat.format(getString(R.string.clinic_payment_hospital),
                hospital != null ? hospital.getName() : ""));
        textViewName.setText(MessageFormat.format(getString(R.string.clinic_payment_person),
                person != null ? person.getName() : ""));
        textViewAmount.setText(MessageFormat.format(getString(R.string.clinic_payment_amount),
                payment != null ? payment.getAmount() : ""));
        // 没有缴费单时无可支付
        buttonPay.setEnabled(payment != null);
    }

    @Override
    protected void initEvent() {
        buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPay.setEnabled(false);
                PayManager.startPay(payment.getJls(), OrderType.clinic, new WechatPayAgent(ClinicPaymentDetailActivity.this) {
                    @Override
                    public void onPaySuccess(String resultNotes) {
                        textViewState.setText(R.string.clinic_payment_paid);
                    }

                    @Override
                    public void onPayToConfirm(String resultNotes) {
                        textViewState.setText(R.string.clinic_payment_confirm);
                    }

                    @Override
                    public void onPayError(String resultNotes) {
                        textViewState.setText(R.string.clinic_payment_failed);
                        buttonPay.setEnabled(true);
                    }

                    @Override
                    public void onPayCancel(String resultNotes) {
                        textViewState.setText(R.string.clinic_payment_unpaid);
                        buttonPay.setEnabled(true);
                    }
                });
            }
        });
    }
}
