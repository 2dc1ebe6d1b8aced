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
 * One page of the home menu: entries [page * pageSize, page * pageSize + pageSize) of the list,
 * icon over title. Blank padding entries (no title) show nothing and take no taps.
 */
public class HomeMenuGridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MainEntryModel> mDatas;
    private int curIndex;
    private int pageSize;

    public HomeMenuGridViewAdapter(Context context, List<MainEntryModel> mDatas, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        int rest = mDatas.size() - curIndex * pageSize;
        return Math.max(0, Math.min(rest, pageSize));
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_home_menu_gridview_item, parent, false);
            holder = new ViewHolder();
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            holder.imageViewIcon = (ImageView) convertView.findViewById(R.id.imageViewIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MainEntryModel item = mDatas.get(position + curIndex * pageSize);
        if (StrUtil.isNotEmpty(item.getTitle())) {
            holder.textViewTitle.setText(item.getTitle());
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
            holder.imageViewIcon.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView textViewTitle;
        private ImageView imageViewIcon;
    }
}
