package com.belvalin.ybtproduct.waiting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.core.adapter.BaseListAdapter;
import com.belvalin.ybtproduct.waiting.data.SeenNoDto;

import java.util.List;

/**
 * One row per queue: where, the patient's number, the number now and how many are ahead.
 */
public class WaitListAdapter extends BaseListAdapter<SeenNoDto> {

    public WaitListAdapter(Context context, List<SeenNoDto> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.view_waiting_list_item, parent, false);
            holder = new ViewHolder();
            holder.textViewPlace = convertView.findViewById(R.id.textViewPlace);
            holder.textViewYourNo = convertView.findViewById(R.id.textViewYourNo);
            holder.textViewCurrentNo = convertView.findViewById(R.id.textViewCurrentNo);
            holder.textViewWaitCount = convertView.findViewById(R.id.textViewWaitCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SeenNoDto item = getList().get(position);
        holder.textViewPlace.setText(item.getHosName() + " " + item.getDeptName());
        holder.textViewYourNo.setText(item.getYourSeenNo());
        holder.textViewCurrentNo.setText(item.getCurrentSeenNo());
        holder.textViewWaitCount.setText(String.valueOf(item.getWaitCount()));
        return convertView;
    }

    private static class ViewHolder {
        private TextView textViewPlace;
        private TextView textViewYourNo;
        private TextView textViewCurrentNo;
        private TextView textViewWaitCount;
    }
}
