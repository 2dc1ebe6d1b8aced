// Stand-in for androidx.paging:paging-guava 3.x (not served here): a PagingSource that loads
// through a Guava ListenableFuture.
package androidx.paging;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableFuturePagingSource<Key, Value> extends PagingSource<Key, Value> {

    public abstract ListenableFuture<LoadResult<Key, Value>> loadFuture(LoadParams<Key> params);
}
