/*
 * Long-press callback; the adapters here ignore its return value and consume the event.
 */
package pub.ydl.android.recyclerview;

import android.view.View;

public interface OnItemLongClickListener<T> {

    boolean onLongClick(View view, int position, T t);
}
