/*
 * Renders home entry items in a single grid-cell layout: a title, a subtitle, the icon resource
 * drawn as a background, and left, right and bottom divider lines. Unlike HomeEntryGridViewAdapter
 * it has no icon-style switch and no blank-cell case, so every item is drawn and clickable. A tap
 * passes the item's event type, event content and title to HomeActivity.executeFunc, so the
 * context must be a HomeActivity.
 */
package com.belvalin.ybtproduct.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.data.MainEntryModel;

import java.util.List;

/**
 * @ClassName:HomeEntryGridViewAdapterSingle
 */
public class HomeEntryGridViewAdapterSingle extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MainEntryModel> mDatas;

    public HomeEntryGridViewAdapterSingle(Context context, List<MainEntryModel> mDatas) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
    }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the grid's layout params apply and
            // the grid adds the view itself.
            convertView = inflater.inflate(R.layout.view_home_entry_gridview_item_single, parent, false);
            holder = new ViewHolder();
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            holder.textViewDesp = (TextView) convertView.findViewById(R.id.textViewDesp);

            holder.imageViewBg = (ImageView) convertView.findViewById(R.id.imageViewBg);
            holder.lineLeft = (ImageView) convertView.findViewById(R.id.lineLeft);
            holder.lineRight = (ImageView) convertView.findViewById(R.id.lineRight);
            holder.lineBottom = (ImageView) convertView.findViewById(R.id.lineBottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture the item bound at this position.
        final MainEntryModel item = mDatas.get(position);
        holder.textViewTitle.setText(item.getTitle());
        holder.textViewDesp.setText(item.getSubtitle());
        holder.imageViewBg.setImageResource(item.getIconResId());

        // The left and bottom lines are always shown, so a recycled cell cannot keep a hidden
        // state.
        holder.lineLeft.setVisibility(View.VISIBLE);
        // The right divider parity is the reverse of HomeEntryGridViewAdapter: position 0 hides
        // it, position 1 shows it, and INVISIBLE keeps its space.
        holder.lineRight.setVisibility(position % 2 == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.lineBottom.setVisibility(View.VISIBLE);
        // The listener is set again on every bind because a recycled view may now show another
        // item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) context).
                        executeFunc(item.getEventType(), item.getEventContent(), item.getTitle());
            }
        });
        return convertView;
    }


    /**
     * Caches a cell's child views across recycling.
     */
    class ViewHolder {
        private TextView textViewTitle;
        private TextView textViewDesp;

        private ImageView imageViewBg;

        private ImageView lineLeft;
        private ImageView lineRight;
        private ImageView lineBottom;
    }
}
