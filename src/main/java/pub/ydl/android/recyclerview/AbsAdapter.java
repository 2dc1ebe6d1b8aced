/*
 * Base RecyclerView adapter over a list of items: subclasses supply a layout id and bind each item
 * into a BaseViewHolder. Rows are inflated from that layout. On each bind, the adapter attaches
 * click and long-click handlers that call the optional listeners with the row's current position
 * and item. The list may be null, in which case the count is zero and the edit helpers do nothing.
 * Otherwise, edits change the list in place and send the matching notify call.
 */
package pub.ydl.android.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> dataList;
    protected OnItemClickListener<T> onItemClickListener;
    protected OnItemLongClickListener<T> onItemLongClickListener;

    public AbsAdapter() {
    }

    /**
     * Keeps the caller's list reference, so edits made here and by the caller affect the same
     * list.
     */
    public AbsAdapter(List<T> list) {
        dataList = list;
    }


    public List<T> getDataList() {
        return dataList;
    }

    /**
     * 创建子类需要实现的功能
     *
     * @return
     */
    protected abstract int getLayoutResId();

    public abstract void bindData(BaseViewHolder viewHolder, T item);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 返回布局
     *
     * @param context
     * @param parent
     * @return
     */
    protected View getLayoutView(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so that its layout params are applied.
        return LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getLayoutView(parent.getContext(), parent);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Listeners read the row's adapter position at click time so they report its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Position is NO_POSITION while a row is being removed or before layout, and using
                // it would index -1.
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, pos, dataList.get(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemLongClickListener.onLongClick(v, pos, dataList.get(pos));
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
                return false;
            }
        });
        bindData(holder, dataList.get(position));
    }

    /**
     * 删除给定的位置
     *
     * @param positon
     */
    public void removeItem(int positon) {
        if (dataList == null) {
            return;
        }

        // Out-of-range removals are ignored: with 3 items, position 3 returns without change.
        if (positon >= dataList.size()) {
            return;
        }
        dataList.remove(positon);
        notifyItemRemoved(positon);
    }

    /**
     * 给定位置添加数据
     *
     * @param positon
     * @param t
     */
    public void addItem(int positon, T t) {
        if (dataList == null) {
            return;
        }

        // The position may equal the size, which appends: with 3 items, position 3 adds a fourth
        // item at the end.
        if (positon > dataList.size()) {
            return;
        }
        dataList.add(positon, t);
        notifyItemInserted(positon);
    }

    /**
     * 清空数据域
     */
    public void clear() {
        if (dataList == null) {
            return;
        }
        dataList.clear();
        // Uses a full refresh, since every row is gone.
        notifyDataSetChanged();
    }

}
