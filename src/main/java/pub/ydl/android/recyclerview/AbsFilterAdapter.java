/*
 * Adds text filtering to AbsAdapter: the full list stays in dataList, while a second list,
 * mFilterList, holds what is shown. The Filter builds a new list from the items that isNeed
 * accepts and publishes it as mFilterList. After that, the item count, binding and click positions
 * all read the filtered list. Subclasses override isNeed to decide which items match; by default
 * every item matches.
 */
package pub.ydl.android.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsFilterAdapter<T> extends AbsAdapter<T> implements Filterable {

    private List<T> mFilterList;

    public AbsFilterAdapter(List<T> list) {
        super(list);
        // Starts as the same list object as dataList, so every item is shown before any filtering.
        this.mFilterList = list;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // android.widget.Filter runs this method on a worker thread and publishResults on
                // the main thread.
                String charString = constraint.toString();
                List<T> resultList;
                if (charString.isEmpty()) {
                    // An empty key restores the full list object itself rather than a copy.
                    resultList = dataList;
                } else {
                    List<T> filteredList = new ArrayList<>();
                    for (T item : dataList) {
                        if (isNeed(item, charString)) {
                            filteredList.add(item);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast is unchecked; values always holds the List<T> built in performFiltering
                // above.
                mFilterList = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The default keeps every item, so a non-empty key yields a new list holding all of dataList.
     */
    protected boolean isNeed(T t, String key) {
        return true;
    }

    public List<T> getFilterList() {
        return mFilterList;
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Positions and items here index the filtered list. Listeners read the row's adapter
        // position at click time so they report its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, pos, mFilterList.get(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemLongClickListener.onLongClick(v, pos, mFilterList.get(pos));
                    return true;
                }
                return false;
            }
        });
        bindData(holder, mFilterList.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates directly from getLayoutResId, so an override of getLayoutView has no effect in
        // this subclass.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        return new BaseViewHolder(itemView);
    }
}
