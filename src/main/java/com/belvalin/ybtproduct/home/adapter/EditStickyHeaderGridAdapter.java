/*
 * Backs a sticky-header grid of entry cells in which tapping a cell adds the entry to, or removes
 * it from, the user's edit list. Each cell, header id and header text comes from the same list
 * element, so the grid groups positions by header id. A click flips the item's checked flag and
 * calls back into the hosting DiyMainEntryActivity, so the context must be that activity.
 * Additions stop at 16 entries. After each change the grid redraws so the add and delete marks
 * follow the checked flags.
 */
package com.belvalin.ybtproduct.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.ui.stickyheadergridview.StickyGridHeadersSimpleAdapter;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.home.DiyMainEntryActivity;
import com.belvalin.ybtproduct.home.data.MainEntryModel;

import java.util.List;

public class EditStickyHeaderGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * One list serves cells, header ids and header texts, all read by the same position. The
     * caller's reference is stored as passed, so changes the caller makes to the list show up
     * here.
     */
    private List<MainEntryModel> hasHeaderIdList;

    public EditStickyHeaderGridAdapter(Context context, List<MainEntryModel> hasHeaderIdList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.hasHeaderIdList = hasHeaderIdList;
    }

    @Override
    public int getCount() {
        return hasHeaderIdList.size();
    }

    @Override
    public Object getItem(int position) {
        return hasHeaderIdList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not an entry, and changes when
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a view is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_drag_girdview_item, parent, false);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.addImg = (ImageView) convertView.findViewById(R.id.add_img);
            holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.container = convertView.findViewById(R.id.item_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MainEntryModel item = hasHeaderIdList.get(position);
        // The checked state picks the mark: a checked entry offers delete, an unchecked one offers
        // add, and exactly one of the two is visible.
        if(item.isChecked()){
            holder.deleteImg.setVisibility(View.VISIBLE);
            holder.addImg.setVisibility(View.GONE);
        } else {
            holder.deleteImg.setVisibility(View.GONE);
            holder.addImg.setVisibility(View.VISIBLE);
        }
        holder.iconImg.setImageResource(item.getIconResId());

        holder.nameTv.setText(StringUtil.get2lineChineseString(item.getTitle(), 6));

        holder.container.setBackgroundColor(context.getResources().getColor(R.color.gray_background));

        // The listener is replaced on every bind because a recycled view may now show a different
        // item; it captures the final item of this bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.isChecked()) {
                    item.setChecked(false);
                    ((DiyMainEntryActivity)context).
                            removeEntry(item);
                } else {
                    // Adding is refused once the activity's edit list holds 16 or more entries.
                    // For example, with 16 entries a tap shows the error toast and returns before
                    // the flag changes, so the item stays unchecked and no redraw happens.
                    if(((DiyMainEntryActivity)context)
                            .getEditEntryList().size()>=16) {
                        Toast.makeText(context,
                                context.getString(R.string.activity_diy_entry_err_full),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The flag is set before addEntry, so the item is already checked when the
                    // activity receives it.
                    item.setChecked(true);
                    ((DiyMainEntryActivity)context).
                    addEntry(item);
                }

                // The redraw rebinds every visible cell, so the add and delete marks match the new
                // flag.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.view_diy_total_list_header, parent, false);
            holder.textViewHeader = (TextView) convertView.findViewById(R.id.textViewHeader);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header text is the element's getDomains value at the first position of its group.
        holder.textViewHeader.setText(hasHeaderIdList.get(position).getDomains());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions returning equal ids are drawn under one shared header.
        return hasHeaderIdList.get(position).getHeaderId();
    }

    /**
     * Caches the header's title view on a recycled header view.
     */
    private static class HeaderViewHolder {
        private TextView textViewHeader;
    }


    /**
     * Caches the cell's child views so a recycled cell skips the findViewById lookups.
     */
    private static class ViewHolder {
        private ImageView deleteImg;
        private ImageView addImg;

        private ImageView iconImg;
        private TextView nameTv;
        private View container;
    }
}
