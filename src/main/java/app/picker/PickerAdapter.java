/*
 * Binds recent records into rows of one fixed width, padding the list with two blank rows before
 * the real records and two after them.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HistoryItemDialogBinding;

import java.util.List;

import pub.ydl.android.recyclerview.BaseBindingViewHolder;

public class PickerAdapter extends RecyclerView.Adapter<BaseBindingViewHolder<HistoryItemDialogBinding>> {
    private List<RecentRecord> items;
    private int itemWidth;

    public PickerAdapter(List<RecentRecord> items, int width) {
        this.items = items;
        this.itemWidth = width;
    }

    @NonNull
    @Override
    public BaseBindingViewHolder<HistoryItemDialogBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HistoryItemDialogBinding binding = HistoryItemDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseBindingViewHolder<HistoryItemDialogBinding>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingViewHolder<HistoryItemDialogBinding> holder, int position) {
        HistoryItemDialogBinding binding = holder.binding;
        // the first two and last two positions are empty placeholders
        if (position >= 2 && position < this.items.size() + 2) {
            binding.setBean(this.items.get(position - 2));
        } else {
            binding.setBean(new RecentRecord());
        }

        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Each bind sets the row root to the width given at construction, replacing the width from
        // the inflated layout.
        layoutParams.width = this.itemWidth;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // A null or empty list yields no rows at all, placeholders included.
        if (items == null || items.size() == 0) {
            size = 0;
        } else {
            size = items.size() + 4;
        }
        return size;
    }
}
