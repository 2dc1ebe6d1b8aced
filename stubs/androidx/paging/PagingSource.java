// Stand-in for androidx.paging:paging-common 3.x (Google's Paging 3, which the registry here does
// not serve; only Paging 2 is): the members the project's paging sources use.
package androidx.paging;

import java.util.List;

/** A source of pages keyed by Key; subclasses load through ListenableFuturePagingSource.loadFuture. */
public abstract class PagingSource<Key, Value> {

    public abstract Key getRefreshKey(PagingState<Key, Value> state);

    /** What one load asks for: the page key (null for the first load) and the wanted size. */
    public static class LoadParams<Key> {
        private final Key key;
        private final int loadSize;

        public LoadParams(Key key, int loadSize) {
            this.key = key;
            this.loadSize = loadSize;
        }

        public Key getKey() {
            return key;
        }

        public int getLoadSize() {
            return loadSize;
        }
    }

    /** A load's outcome: a page of data with the keys around it, or the error that stopped it. */
    public abstract static class LoadResult<Key, Value> {

        public static final class Page<Key, Value> extends LoadResult<Key, Value> {
            private final List<Value> data;
            private final Key prevKey;
            private final Key nextKey;

            public Page(List<Value> data, Key prevKey, Key nextKey) {
                this.data = data;
                this.prevKey = prevKey;
                this.nextKey = nextKey;
            }

            public List<Value> getData() {
                return data;
            }

            public Key getPrevKey() {
                return prevKey;
            }

            public Key getNextKey() {
                return nextKey;
            }
        }

        public static final class Error<Key, Value> extends LoadResult<Key, Value> {
            private final Throwable throwable;

            public Error(Throwable throwable) {
                this.throwable = throwable;
            }

            public Throwable getThrowable() {
                return throwable;
            }
        }
    }
}
