/*
 * Base RecyclerView adapter whose rows are data-binding layouts: subclasses give a layout id and
 * fill each inflated binding with its item. Listeners set before a row is bound are attached to
 * that row. They report the item captured at bind time and the position read at click time.
 * setDatas swaps the list and refreshes every row, while addDatas appends to the current list.
 */
package pub.ydl.android.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsBindingAdapter<T, DB extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingViewHolder<DB>> {

    protected List<T> dataList;
    private OnItemLongClickListener<T> longClickListener;
    private OnItemClickListener<T> clickListener;

    public AbsBindingAdapter() {
    }

    public AbsBindingAdapter(List<T> list) {
        dataList = list;
    }

    /**
     * Replaces the list reference rather than copying it; a null list shows no rows.
     */
    public void setDatas(List<T> datas) {
        this.dataList = datas;
        notifyDataSetChanged();
    }

    /**
     * 需要实现的布局文件
     *
     * @return
     */
    protected abstract int getLayoutResId();

    /**
     * 数据绑定
     *
     * @param binding
     * @param item
     */
    public abstract void bindData(DB binding, T item);

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public BaseBindingViewHolder<DB> onCreateViewHolder(ViewGroup parent, int viewType) {
        DB db = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutResId(), parent, false);
        return new BaseBindingViewHolder<>(db);
    }

    @Override
    public void onBindViewHolder(BaseBindingViewHolder<DB> holder, int position) {
        final T item = dataList.get(position);
        bindData(holder.binding, item);
        // Rows bound before a listener is set get no handler until they are bound again.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(v, holder.getAdapterPosition(), item);
                }
            });
        }
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.onLongClick(v, holder.getAdapterPosition(), item);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Does nothing while the list is null. For example, 5 items plus 3 new ones notifies inserts
     * at positions 5 to 7.
     */
    public void addDatas(List<T> moreDatas) {
        if (null != dataList) {
            int start = dataList.size();
            dataList.addAll(moreDatas);
            notifyItemRangeInserted(start, moreDatas.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.longClickListener = onItemLongClickListener;
    }
}
