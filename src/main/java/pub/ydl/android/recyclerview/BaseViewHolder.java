/*
 * Plain row holder whose findViewById looks up a child of the item view, inferring the return
 * type.
 */
package pub.ydl.android.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public final <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

}
