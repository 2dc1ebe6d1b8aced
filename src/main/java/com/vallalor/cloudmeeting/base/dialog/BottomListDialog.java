/*
 * Shows a bottom sheet with a title, a height-capped list and cancel and confirm buttons. Tapping
 * a row only moves the adapter's highlighted position; confirm reports that position and its item
 * to the listener and dismisses, while cancel notifies and dismisses. The sheet skips its
 * collapsed state and opens fully expanded on start.
 */
package com.vallalor.cloudmeeting.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrozo.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallalor.cloudmeeting.meet.ui.view.MaxHeightRecyclerView;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class BottomListDialog extends BottomSheetDialog {
    /**
     * 标题文本
     */
    private String title;
    /**
     * 选择回调接口
     */
    private BottomListListener listener;
    /**
     * 适配器
     */
    private BottomListAdapter adapter;
    /**
     * 最大高度
     */
    private int maxHeight;

    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    /**
     * Initial selection handed to the adapter; after that the adapter's own field holds the live
     * selection.
     */
    private int selectedPosition;


    /**
     * selectedPosition may be -1 for no preselection, in which case confirm does nothing until a
     * row is tapped.
     */
    public BottomListDialog(Context context, String title, int maxHeight, int selectedPosition , List<? extends BottomListItem> itemList) {
        super(context, R.style.BottomSheetDialog);

        View contentView = View.inflate(getContext(), R.layout.base_bottom_list_dialog, null);
        setContentView(contentView);


        this.maxHeight = maxHeight;
        this.title = title;
        this.selectedPosition = selectedPosition;

        adapter = new BottomListAdapter(R.layout.base_item_bottom_list, itemList);
        // The cast lets the adapter take a list of any BottomListItem subtype.
        adapter.setNewData((List<BottomListItem>) itemList);
        // setSelectedPosition also refreshes the list, so the preselected row is drawn
        // highlighted.
        adapter.setSelectedPosition(this.selectedPosition);

        bindViews(contentView);
    }

    private void bindViews(View contentView) {
        MaxHeightRecyclerView mRecyclerView = contentView.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Caps the list height at the value given to the constructor.
        mRecyclerView.setmMaxHeight(maxHeight);
        mRecyclerView.setAdapter(adapter);

        cancelButton = contentView.findViewById(R.id.tv_cancel);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        titleView = contentView.findViewById(R.id.tv_title);

        titleView.setText(title);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row selected, confirm neither calls the listener nor closes the sheet.
                if(adapter.selectedPosition == -1) return;

                if(BottomListDialog.this.listener != null){
                    BottomListDialog.this.listener.onConfirm(adapter.selectedPosition,adapter.getItem(adapter.selectedPosition));
                }
                // Closes even when no listener is set.
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BottomListDialog.this.listener != null){
                    BottomListDialog.this.listener.onCancel();
                }
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only highlights the tapped row; the choice is reported when confirm is pressed.
                BottomListDialog.this.adapter.setSelectedPosition(position);
            }
        });

    }

    public void setOnSelectListener(BottomListListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = getBehavior();
        // With collapsed skipped, hiding goes straight from expanded to hidden; the next line
        // opens the sheet fully expanded.
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * 底部列表适配器
     */
    private static class BottomListAdapter extends BaseQuickAdapter<BottomListItem, BaseViewHolder> {

        /**
         * -1 means no row selected.
         */
        private int selectedPosition = -1;

        public BottomListAdapter(int layoutResId, List<? extends BottomListItem> data) {
            super(layoutResId, (List<BottomListItem>) data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BottomListItem item) {
            helper.setText(R.id.tv_item_name, item.getItemName());
            // The row whose position equals selectedPosition gets the color_0078ff text and the
            // check icon, every other row the color_333333 text and no icon; e.g. selectedPosition
            // 2 highlights only the third row.
            if (getItemPosition(item) == selectedPosition) {
                helper.setTextColor(R.id.tv_item_name, getContext().getResources().getColor(R.color.color_0078ff));
                helper.setVisible(R.id.iv_check, true);
            } else {
                helper.setTextColor(R.id.tv_item_name, getContext().getResources().getColor(R.color.color_333333));
                helper.setVisible(R.id.iv_check, false);
            }

        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinds every row so the old highlight is cleared and the new one drawn.
            notifyDataSetChanged();
        }
    }

    /**
     * 底部列表操作回调
     */
    public interface BottomListListener {
        /**
         * index is the adapter position and item the entry at that position.
         */
        void onConfirm(int index,BottomListItem item);
        void onCancel();
    }

}
