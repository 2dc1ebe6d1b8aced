/*
 * Callback for a row tap, given the view, position and item.
 */
package pub.ydl.android.recyclerview;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T t);
}
