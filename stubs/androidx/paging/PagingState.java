// Stand-in for androidx.paging:paging-common 3.x (not served here): the pages loaded so far and the
// position last read, from which a source picks its refresh key.
package androidx.paging;

import java.util.List;

public final class PagingState<Key, Value> {
    private final List<PagingSource.LoadResult.Page<Key, Value>> pages;
    private final Integer anchorPosition;

    public PagingState(List<PagingSource.LoadResult.Page<Key, Value>> pages, Integer anchorPosition) {
        this.pages = pages;
        this.anchorPosition = anchorPosition;
    }

    public Integer getAnchorPosition() {
        return anchorPosition;
    }

    /** The page holding the item at this position (counting items across the loaded pages). */
    public PagingSource.LoadResult.Page<Key, Value> closestPageToPosition(int anchorPosition) {
        if (pages.isEmpty()) {
            return null;
        }
        int start = 0;
        for (PagingSource.LoadResult.Page<Key, Value> page : pages) {
            start += page.getData().size();
            if (anchorPosition < start) {
                return page;
            }
        }
        return pages.get(pages.size() - 1);
    }
}
