/*
 * Renders home entry items as grid cells in one of two styles. In the default icon style a cell
 * shows an icon, a title, a subtitle and divider lines. In the image style, set through the
 * three-argument constructor, the icon resource fills the cell as a background and text and lines
 * are hidden. A tap passes the item's event type, event content and title to
 * HomeActivity.executeFunc, so the context must be a HomeActivity.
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
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.data.MainEntryModel;

import java.util.List;

/**
 * @ClassName:HomeEntryGridViewAdapter
 */
public class HomeEntryGridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MainEntryModel> mDatas;
    /**
     * Chooses the cell style for every item. It defaults to the icon style, and the three-argument
     * constructor overrides it.
     */
    private boolean drawAtIcon = true;

    public HomeEntryGridViewAdapter(Context context, List<MainEntryModel> mDatas) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
    }

    public HomeEntryGridViewAdapter(Context context, List<MainEntryModel> mDatas, boolean drawAtIcon) {
        // Chains to the two-argument constructor first, so the inflater, context and data are set
        // before the style flag.
        this(context, mDatas);
        this.drawAtIcon = drawAtIcon;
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
            // Passing the parent with attachToRoot false applies the grid's layout params to the
            // cell without adding it to the parent; the grid adds it itself.
            convertView = inflater.inflate(R.layout.view_home_entry_gridview_item, parent, false);
            holder = new ViewHolder();
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            holder.textViewDesp = (TextView) convertView.findViewById(R.id.textViewDesp);

            holder.imageViewIcon = (ImageView) convertView.findViewById(R.id.imageViewIcon);
            holder.imageViewBg = (ImageView) convertView.findViewById(R.id.imageViewBg);
            holder.lineRight = (ImageView) convertView.findViewById(R.id.lineRight);
            holder.lineBottom = (ImageView) convertView.findViewById(R.id.lineBottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MainEntryModel item = mDatas.get(position);
        // Items with an empty title show a cleared cell and get no click listener.
        if (StrUtil.isNotEmpty(item.getTitle())) {
            holder.textViewTitle.setText(item.getTitle());
            holder.textViewDesp.setText(item.getSubtitle());
            // Every visibility is set in both branches, so a recycled cell drawn in either style
            // leaves no stray views behind.
            if (drawAtIcon) {
                holder.imageViewIcon.setImageResource(item.getIconResId());
                holder.imageViewIcon.setVisibility(View.VISIBLE);
                holder.imageViewBg.setVisibility(View.GONE);
                holder.textViewTitle.setVisibility(View.VISIBLE);
                holder.textViewDesp.setVisibility(View.VISIBLE);
                // The right divider shows only at even positions. For example, position 4 shows it
                // and position 5 hides it; INVISIBLE still reserves its space, so cell widths stay
                // equal.
                holder.lineRight.setVisibility(position % 2 == 0 ? View.VISIBLE : View.INVISIBLE);
                holder.lineBottom.setVisibility(View.VISIBLE);
            } else {
                // The image style reuses the same icon resource id, drawn into the background view
                // instead.
                holder.imageViewBg.setImageResource(item.getIconResId());
                holder.imageViewBg.setVisibility(View.VISIBLE);
                holder.imageViewIcon.setVisibility(View.GONE);
                holder.textViewTitle.setVisibility(View.GONE);
                holder.textViewDesp.setVisibility(View.GONE);
                holder.lineRight.setVisibility(View.GONE);
                holder.lineBottom.setVisibility(View.GONE);
            }
            // The listener is set again on every bind because a recycled view may now show another
            // item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) context).
                            executeFunc(item.getEventType(), item.getEventContent(), item.getTitle());
                }
            });
        } else {
            // A recycled cell can still hold the previous item's text and images, so they are
            // cleared here. The listener is removed so a tap on the blank cell does not run the
            // previous item's action.
            holder.textViewTitle.setText("");
            holder.textViewDesp.setText("");
            holder.imageViewIcon.setImageDrawable(null);
            holder.imageViewBg.setImageDrawable(null);
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Caches a cell's child views across recycling.
     */
    class ViewHolder {
        private TextView textViewTitle;
        private TextView textViewDesp;

        private ImageView imageViewIcon;
        private ImageView imageViewBg;

        private ImageView lineRight;
        private ImageView lineBottom;
    }
}
