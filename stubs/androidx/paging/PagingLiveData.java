// Stand-in for androidx.paging:paging-runtime 3.x (not served here): a pager's pages as LiveData.
package androidx.paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Loads the first page (no key, one page size) from a fresh source of the pager and posts the items
 * it holds; an error page posts an empty PagingData.
 */
public final class PagingLiveData {

    private PagingLiveData() {
    }

    public static <Key, Value> LiveData<PagingData<Value>> getLiveData(Pager<Key, Value> pager) {
        MutableLiveData<PagingData<Value>> data = new MutableLiveData<>();
        PagingSource<Key, Value> source = pager.pagingSourceFactory.invoke();
        if (!(source instanceof ListenableFuturePagingSource)) {
            return data;
        }
        ListenableFuture<PagingSource.LoadResult<Key, Value>> page = ((ListenableFuturePagingSource<Key, Value>) source)
                .loadFuture(new PagingSource.LoadParams<>(null, pager.config.pageSize));
        page.addListener(() -> {
            try {
                PagingSource.LoadResult<Key, Value> result = page.get();
                data.postValue(result instanceof PagingSource.LoadResult.Page
                        ? PagingData.from(((PagingSource.LoadResult.Page<Key, Value>) result).getData())
                        : PagingData.empty());
            } catch (Exception e) {
                data.postValue(PagingData.empty());
            }
        }, MoreExecutors.directExecutor());
        return data;
    }
}
