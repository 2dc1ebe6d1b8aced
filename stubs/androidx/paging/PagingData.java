// Stand-in for androidx.paging:paging-common 3.x (not served here): the items a pager has loaded.
package androidx.paging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PagingData<T> {
    private final List<T> items;

    private PagingData(List<T> items) {
        this.items = items;
    }

    public static <T> PagingData<T> from(List<T> items) {
        return new PagingData<>(Collections.unmodifiableList(new ArrayList<>(items)));
    }

    public static <T> PagingData<T> empty() {
        return new PagingData<>(Collections.emptyList());
    }

    public List<T> getItems() {
        return items;
    }
}
