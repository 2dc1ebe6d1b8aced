/*
 * Holds a data-binding object and uses its root view as the row's item view.
 */
package pub.ydl.android.recyclerview;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseBindingViewHolder<DB extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public DB binding;

    public BaseBindingViewHolder(DB db) {
        super(db.getRoot());
        binding = db;
    }

}
