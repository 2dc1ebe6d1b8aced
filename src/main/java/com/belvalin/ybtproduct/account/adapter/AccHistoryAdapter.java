package com.belvalin.ybtproduct.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;

import java.util.List;

/**
 * The login screen's drop-down of earlier accounts (masked).
 */
public class AccHistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public AccHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_acc_history_item_account, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textViewHistoryAcc)).setText(list.get(position));
        return convertView;
    }
}
