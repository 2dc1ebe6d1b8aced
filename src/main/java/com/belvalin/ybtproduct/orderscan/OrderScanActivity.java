package com.belvalin.ybtproduct.orderscan;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.orderscan.adapter.OrderScanAdapter;
import com.belvalin.ybtproduct.orderscan.data.MedStoreOrderEntity;

import java.text.MessageFormat;

/**
 * A pharmacy's medicine order found by scanning (extra "MedStoreOrderEntity"): shows the store,
 * the order number, its medicines (OrderScanAdapter) and the total.
 */
public class OrderScanActivity extends SiActivity {

    private TextView textViewStore;
    private TextView textViewOrderNo;
    private TextView textViewAmount;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_scan);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        textViewStore = (TextView) findViewById(R.id.textViewStore);
        textViewOrderNo = (TextView) findViewById(R.id.textViewOrderNo);
        textViewAmount = (TextView) findViewById(R.id.textViewAmount);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void initData() {
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, getString(R.string.order_scan_title));
        MedStoreOrderEntity order = (MedStoreOrderEntity) getIntent().getSerializableExtra("MedStoreOrderEntity");
        textViewStore.setText(MessageFormat.format(getString(R.string.order_scan_store),
                order != null ? order.getStoreName() : ""));
        textViewOrderNo.setText(MessageFormat.format(getString(R.string.order_scan_no),
                order != null ? order.getOrderNo() : ""));
        textViewAmount.setText(MessageFormat.format(getString(R.string.order_scan_amount),
                order != null ? order.getTotalPrice() : ""));
        listView.setAdapter(new OrderScanAdapter(this, order != null ? order.getItems() : null));
    }

    @Override
    protected void initEvent() {
    }
}
