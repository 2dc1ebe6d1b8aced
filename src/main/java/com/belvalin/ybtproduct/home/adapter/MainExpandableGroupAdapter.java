/*
 * Binds a list of ServiceGroup objects into an expandable grid. Each group is a header card with a
 * name and an arrow, and each of its MainEntryModel entries is a child card placed four per row
 * when the RecyclerView uses a GridLayoutManager. Inflating views records the header and child
 * heights in fields. A header tap toggles the group and flips the arrow, then uses those heights
 * and each group's current child count to resize the outer container so it fits every header plus
 * its child rows. Child taps are forwarded to the hosting HomeActivity.
 */
package com.belvalin.ybtproduct.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.ui.expandablerecyclerview.ExpandableAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.data.MainEntryModel;
import com.belvalin.ybtproduct.home.data.ServiceGroup;

import java.util.List;

public class MainExpandableGroupAdapter extends ExpandableAdapter<MainExpandableGroupAdapter.GroupViewHolder, MainExpandableGroupAdapter.ChildViewHolder> {

    /**
     * Must be a HomeActivity, since child clicks cast it to one.
     */
    private Context context;
    private List<ServiceGroup> groupList;
    private int headerHeight;//单个group head的高度
    private int childHeight;//单个child 的高度
    /**
     * Outer view whose height is rewritten after each header tap; its layout params must allow a
     * fixed height.
     */
    private RelativeLayout container;


    /**
     * The list is kept by reference, so later changes to it show up in the counts and binds here.
     */
    public MainExpandableGroupAdapter(Context context, List<ServiceGroup> groupList, RelativeLayout container) {
        this.context = context;
        this.groupList = groupList;
        this.container = container;
        //一个group，显示4个child。
        customerCollapsedCount=4;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return groupList.get(groupPosition).getSubs().size();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return groupList.get(groupPosition).getGroupType();
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        LogUtil.d(TAG, ">>> onCreateGroupViewHolder: "+viewType);
        // The inflated layout's own params carry its fixed height, which is read before any
        // measuring.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_main_header_cv, parent, false);
        //记录头部的高度
        headerHeight=view.getLayoutParams().height;
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(final GroupViewHolder holder, final int position) {

        LogUtil.d(TAG, "onBindGroupViewHolder: "+position+" "+holder);
        holder.textViewHeader.setText(groupList.get(position).getGroupName());
        // Set on every bind because recycled holders may still show another group's arrow.
        holder.imageViewArrow.setImageResource(isExpanded(position)?R.drawable.arrow_deep_up:R.drawable.arrow_deep_dn);

        holder.layoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to choose between collapse and expand.
                if(isExpanded(position)) {
                    collapseGroup(position);
                    holder.imageViewArrow.setImageResource(R.drawable.arrow_deep_dn);
                }
                else {
                    expandGroup(position);
                    holder.imageViewArrow.setImageResource(R.drawable.arrow_deep_up);
                }
                //刷新完成后，改变外层container的高度
                int totalHeight=0;
                int groupCount=getGroupCount();
                for(int i=0;i<groupCount;i++) {
                    //加上group的高度
                    totalHeight+=headerHeight;
                    int childCount=getSafeChildCount(i);
                    // Rounds the child count up to whole rows of four: 6 children give remainder
                    // 2, so (6-2)/4+1 = 2 rows; 8 give 8/4 = 2 rows; 0 give no rows.
                    int remainder=childCount%4;
                    if(remainder>0) {
                        totalHeight+=((childCount-remainder)/4+1)*childHeight;
                    } else {
                        totalHeight+=childCount/4*childHeight;
                    }

                }
                // Reassigning the params is what makes the container lay out again at the new
                // height.
                ViewGroup.LayoutParams layoutParams=container.getLayoutParams();
                layoutParams.height=totalHeight;
                container.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d(TAG, ">>> onCreateChildViewHolder: "+viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_service_child4_cv, parent, false);
        //记录单个childHeight的高度
        childHeight=view.getLayoutParams().height;
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition) {
        LogUtil.d(TAG, "onBindChildViewHolder: "+groupPosition+":"+childPosition);
        // childPosition indexes the group's full subs list, so it must be below that list's size.
        final MainEntryModel item = groupList.get(groupPosition).getSubs().get(childPosition);
        holder.textViewTitle.setText(StringUtil.get2lineChineseString(item.getTitle(),6));
        holder.textViewDesp.setText(item.getSubtitle());
        holder.imageViewIcon.setImageResource(item.getIconResId());
        //没有可执行的点击事件时显示底部图标
        if(!StrUtil.isEmpty(item.getEventType())
                && !StrUtil.isEmpty(item.getEventContent())) {
            // Both the event type and its content must be non-empty for the entry to count as
            // actionable.
            holder.imageViewIconUnder.setVisibility(View.GONE);
        } else {
            holder.imageViewIconUnder.setVisibility(View.VISIBLE);
        }
        holder.childRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) context).executeFunc(item.getEventType(), item.getEventContent(), item.getTitle());
            }
        });
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        // With any other layout manager no span rule is set and every item takes its default
        // width.
        if(layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Child items report type 1 and take one span, so four fill a row; items of
                    // type zero or below take all four spans, giving headers a full row.
                    if(getItemViewType(position) > 0) {
                        //单跨
                        return 1;
                    }
                    else {
                        //全跨
                        return 4;
                    }
                }
            });
        }
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Always positive, so the span lookup sizes every child as a single cell.
        return 1;
    }

    /**
     * Holds the header card views; the click target is layoutHeader, not the whole card.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        private CardView headerRoot;
        private RelativeLayout layoutHeader;
        private TextView textViewHeader;
        private ImageView imageViewArrow;


        public GroupViewHolder(View view) {
            super(view);
            headerRoot = (CardView) view.findViewById(R.id.headerRoot);
            layoutHeader = (RelativeLayout) view.findViewById(R.id.layoutHeader);
            textViewHeader = (TextView) view.findViewById(R.id.textViewHeader);
            imageViewArrow = (ImageView) view.findViewById(R.id.imageViewArrow);
        }
    }

    /**
     * Holds one child card; imageViewIconUnder is the marker toggled by whether the entry has an
     * action.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        private CardView childRoot;
        private TextView textViewTitle;
        private TextView textViewDesp;
        private ImageView imageViewIcon;
        private ImageView imageViewIconUnder;

        public ChildViewHolder(View view) {
            super(view);
            childRoot = (CardView) view.findViewById(R.id.childRoot);
            textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
            textViewDesp = (TextView) view.findViewById(R.id.textViewDesp);
            imageViewIcon = (ImageView) view.findViewById(R.id.imageViewIcon);
            imageViewIconUnder = (ImageView) view.findViewById(R.id.imageViewIconUnder);
        }

    }
}
