/*
 * Binds ServiceGroup objects into an expandable grid of header cards and four-per-row child cards.
 * It uses the same expand and collapse toggle and span rules as the main adapter but resizes no
 * outer container. Child taps are forwarded to the hosting HomeActivity. A private path opens
 * DiyMainEntryActivity after a LoginManager run, passing the user's custom entry list and the full
 * entry list with the custom entries marked as checked, and starts it for a result.
 */
package com.belvalin.ybtproduct.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.ui.expandablerecyclerview.ExpandableAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.function.account.LoginAgent;
import com.belvalin.ybtproduct.function.account.LoginManager;
import com.belvalin.ybtproduct.home.DiyMainEntryActivity;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.data.MainEntryModel;
import com.belvalin.ybtproduct.home.data.ServiceGroup;

import java.io.Serializable;
import java.util.List;

public class ServiceExpandableGroupAdapter extends ExpandableAdapter<ServiceExpandableGroupAdapter.GroupViewHolder,ServiceExpandableGroupAdapter.ChildViewHolder> {

    /**
     * Must be a HomeActivity; child clicks and the DIY helpers all cast it to one.
     */
    private Context context;
    /**
     * Kept by reference; the group and child counts are read from it on every call.
     */
    private List<ServiceGroup> groupList;

    public ServiceExpandableGroupAdapter(Context context, List<ServiceGroup> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The full subs size is reported; how many of them show while collapsed is left to the
        // base adapter.
        return groupList.get(groupPosition).getSubs().size();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // The group's own type becomes the header's view type, which the span lookup below checks
        // against zero.
        return groupList.get(groupPosition).getGroupType();
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d(TAG, ">>> onCreateGroupViewHolder: "+viewType);
        // Header layout includes a DIY section that is hidden again on every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_service_header_cv, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(final GroupViewHolder holder, final int position) {
        LogUtil.d(TAG, "onBindGroupViewHolder: "+position+" "+holder);
        holder.textViewHeader.setText(groupList.get(position).getGroupName());
        // Set on each bind so a recycled holder never keeps the arrow state of a previous group.
        holder.imageViewArrow.setImageResource(isExpanded(position)?R.drawable.arrow_item_up:R.drawable.arrow_item_dn);
        // The DIY block inside the header is always hidden here, whatever the group type.
        holder.layoutDiy.setVisibility(View.GONE);
        holder.layoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles through the base adapter using the bind-time position, then updates the
                // arrow by hand so the tapped holder changes at once.
                if(isExpanded(position)) {
                    collapseGroup(position);
                    holder.imageViewArrow.setImageResource(R.drawable.arrow_item_dn);
                }
                else {
                    expandGroup(position);
                    holder.imageViewArrow.setImageResource(R.drawable.arrow_item_up);
                }
            }
        });
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d(TAG, ">>> onCreateChildViewHolder: "+viewType);
        // Uses the same child card layout as the main adapter, but no height is recorded because
        // nothing here is resized.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_service_child4_cv, parent, false);

        return new ChildViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition) {
        LogUtil.d(TAG, "onBindChildViewHolder: "+groupPosition+":"+childPosition);
        // Throws if childPosition is not below the group's subs size.
        final MainEntryModel item = groupList.get(groupPosition).getSubs().get(childPosition);
        holder.textViewTitle.setText(StringUtil.get2lineChineseString(item.getTitle(),6));
        holder.textViewDesp.setText(item.getSubtitle());
        holder.imageViewIcon.setImageResource(item.getIconResId());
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
        // The span rule is set only for a GridLayoutManager; other managers keep their defaults.
        if(layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Child items return type 1 and take one span, so four share a row; types of
                    // zero or below take four spans, filling a row in a four-span grid.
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

    private void jumpToDiy() {
        // The intent is built and started inside the agent's execute, not in this method's own
        // body.
        LoginManager.run(context, new LoginAgent() {
            @Override
            public void execute() {
                Intent intent = new Intent();
                intent.setClass(context, DiyMainEntryActivity.class);
                Bundle bundle = new Bundle();
                // The casts to Serializable need both lists to be serializable at runtime, or a
                // ClassCastException is thrown here.
                bundle.putSerializable("diyEntryList", (Serializable) ((HomeActivity) context).getDiyEntryList());
                // The full list is sent only after its entries have been marked checked against
                // the custom list.
                bundle.putSerializable("totalEntryList", (Serializable) getBindedList());
                intent.putExtras(bundle);
                ((HomeActivity) context).startActivityForResult(intent, HomeActivity.RESULT_CODE_MAIN_DIY);
            }
        });
    }

    //在全部入口中勾选已加入自定义列表的项
    private List<MainEntryModel> getBindedList() {
        // Both lists come straight from HomeActivity, so the checked flags set below change the
        // activity's own entries.
        List<MainEntryModel> diyEntryList = ((HomeActivity) context).getDiyEntryList();
        List<MainEntryModel> totalEntryList = ((HomeActivity) context).getTotalEntryList();
        // Compares each custom entry with the full list in order; for d custom and t total entries
        // this makes at most d times t comparisons.
        for (MainEntryModel diyEntry : diyEntryList) {
            for (MainEntryModel totalEntry : totalEntryList) {
                if (diyEntry.compare(totalEntry)) {
                    // Flags are only ever set to true; an entry checked by an earlier run stays
                    // checked.
                    totalEntry.setChecked(true);
                    // Stops at the first match, so each custom entry marks at most one entry in
                    // the full list.
                    break;
                }
            }
        }
        return totalEntryList;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Every child gets the same positive type, so the span lookup makes each one a single
        // cell.
        return 1;
    }

    /**
     * Holds the header views plus the DIY section (layoutDiy, layoutDiyContent, buttonDiy) from
     * the header layout.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        private CardView headerRoot;
        private RelativeLayout layoutHeader;
        private TextView textViewHeader;
        private ImageView imageViewArrow;
        private RelativeLayout layoutDiy;
        private LinearLayout layoutDiyContent;
        private Button buttonDiy;

        public GroupViewHolder(View view) {
            super(view);
            headerRoot = (CardView) view.findViewById(R.id.headerRoot);
            layoutHeader = (RelativeLayout) view.findViewById(R.id.layoutHeader);
            textViewHeader = (TextView) view.findViewById(R.id.textViewHeader);
            imageViewArrow = (ImageView) view.findViewById(R.id.imageViewArrow);

            layoutDiy = (RelativeLayout) view.findViewById(R.id.layoutDiy);
            layoutDiyContent = (LinearLayout) view.findViewById(R.id.layoutDiyContent);
            buttonDiy = (Button) view.findViewById(R.id.buttonDiy);
        }
    }

    /**
     * Holds one child card; the card root is the click target for the entry's action.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        private CardView childRoot;
        private TextView textViewTitle;
        private TextView textViewDesp;
        private ImageView imageViewIcon;

        public ChildViewHolder(View view) {
            super(view);
            childRoot = (CardView) view.findViewById(R.id.childRoot);
            textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
            textViewDesp = (TextView) view.findViewById(R.id.textViewDesp);
            imageViewIcon = (ImageView) view.findViewById(R.id.imageViewIcon);
        }
    }



}
