// Stand-in for androidx.paging:paging-common 3.x (not served here): pairs a page size with the
// factory of fresh paging sources.
package androidx.paging;

import kotlin.jvm.functions.Function0;

public final class Pager<Key, Value> {
    final PagingConfig config;
    final Function0<PagingSource<Key, Value>> pagingSourceFactory;

    public Pager(PagingConfig config, Function0<PagingSource<Key, Value>> pagingSourceFactory) {
        this.config = config;
        this.pagingSourceFactory = pagingSourceFactory;
    }
}
