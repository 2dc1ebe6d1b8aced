/*
 * Binds a list of order drug items to rows showing name, quantity and formatted price. Recycled
 * rows are reused through a ViewHolder kept in each row's tag. Positions double as item ids, and
 * only the final row shows its divider image.
 */
package com.belvalin.ybtproduct.orderscan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.adapter.BaseListAdapter;
import com.belvalin.ybtproduct.orderscan.data.MedStoreOrderItemEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单药品项适配器
 */
public class OrderScanAdapter extends BaseListAdapter<MedStoreOrderItemEntity> {
    public OrderScanAdapter(Context context, List<MedStoreOrderItemEntity> list) {
        super(context, list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, hence the suppressed lint warning; the adapter view
            // attaches the returned row itself.
            convertView = getmInflater().inflate(R.layout.view_drug_scan_item, null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) convertView.findViewById(R.id.order_item_name);
            holder.numTV = (TextView) convertView.findViewById(R.id.order_item_num);
            holder.priceTV = (TextView) convertView.findViewById(R.id.order_item_price);
            holder.lineIV = (ImageView) convertView.findViewById(R.id.order_item_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MedStoreOrderItemEntity item = getList().get(position);
        holder.nameTV.setText(item.getDrugName());
        // The quantity is cast to int before display, so a quantity of 3 shows as "X3".
        holder.numTV.setText("X" + String.valueOf((int) item.getNum()));
        holder.priceTV.setText(StrUtil.getBigDecimalStringPrice(new BigDecimal(item.getPrice())));
        // Visibility is set in both branches because a recycled row may still carry the state from
        // the position it last showed.
        if (position == getCount() - 1) {
            holder.lineIV.setVisibility(View.VISIBLE);
        } else {
            holder.lineIV.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever rows before it are added
        // or removed.
        return position;
    }

    private class ViewHolder {
        private TextView nameTV,numTV,priceTV;
        private ImageView lineIV;
    }
}
