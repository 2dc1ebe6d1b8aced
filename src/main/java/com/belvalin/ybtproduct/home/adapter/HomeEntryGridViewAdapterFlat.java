package com.belvalin.ybtproduct.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.data.MainEntryModel;

import java.util.List;

/**
 * The flat two-column entry grid (the insurance queries of the main tab): icon beside title and
 * subtitle, no dividers. Padding entries (no title) stay empty.
 */
public class HomeEntryGridViewAdapterFlat extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MainEntryModel> mDatas;

    public HomeEntryGridViewAdapterFlat(Context context, List<MainEntryModel> mDatas) {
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
            convertView = inflater.inflate(R.layout.view_home_entry_gridview_item, parent, false);
            holder = new ViewHolder();
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            holder.textViewDesp = (TextView) convertView.findViewById(R.id.textViewDesp);
            holder.imageViewIcon = (ImageView) convertView.findViewById(R.id.imageViewIcon);
            convertView.findViewById(R.id.imageViewBg).setVisibility(View.GONE);
            convertView.findViewById(R.id.lineRight).setVisibility(View.GONE);
            convertView.findViewById(R.id.lineBottom).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MainEntryModel item = mDatas.get(position);
        if (StrUtil.isNotEmpty(item.getTitle())) {
            holder.textViewTitle.setText(item.getTitle());
            holder.textViewDesp.setText(item.getSubtitle());
            holder.imageViewIcon.setImageResource(item.getIconResId());
            holder.imageViewIcon.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) context).executeFunc(item.getEventType(), item.getEventContent(), item.getTitle());
                }
            });
        } else {
            holder.textViewTitle.setText("");
            holder.textViewDesp.setText("");
            holder.imageViewIcon.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView textViewTitle;
        private TextView textViewDesp;
        private ImageView imageViewIcon;
    }
}
